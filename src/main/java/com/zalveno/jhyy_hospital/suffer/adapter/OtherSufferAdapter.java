/*
 * Lists patients in view_othersuffer rows, showing patient, doctor, department, bed, a clinic date
 * and an avatar. showView fills the text fields from the model and hides the date view when there
 * is no clinic time. It uses a bundled drawable when the avatar is null, and otherwise loads it
 * through the shared ImageLoader with ImageLoaderTool's options and listener.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.frame.utils.ImageLoaderTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OtherSufferAdapter extends BaseAdapterTool<CViewHolder, SufferModel> {

    public OtherSufferAdapter(Context context, List<SufferModel> list) {
        super(context, list);
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        // showView writes to all six fields, so each of these ids must be found in
        // view_othersuffer.
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.pname); // 患者名
        viewHolder.textView_2 = (TextView) view.findViewById(R.id.dname); // 医生名
        viewHolder.textView_3 = (TextView) view.findViewById(R.id.ks);    // 科室
        viewHolder.textView_4 = (TextView) view.findViewById(R.id.content); // 日期
        viewHolder.imageView_1 = (ImageView) view.findViewById(R.id.imageView1);
        viewHolder.textView_5 = (TextView) view.findViewById(R.id.bed); //　床位

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_othersuffer;
    }

    @Override
    public void showView(CViewHolder viewHolder, SufferModel model) {
        if (model.getClinic_time() != null) {
            // Keeps characters 5 to 9, so a value shaped like yyyy-MM-dd HH:mm shows as MM-dd; a
            // value shorter than 10 characters throws StringIndexOutOfBoundsException.
            String date= model.getClinic_time().substring(5, 10);
            viewHolder.textView_4.setText(date);
            viewHolder.textView_4.setVisibility(View.VISIBLE);
        } else {
            // Hidden here and shown again above, since rows are recycled.
            viewHolder.textView_4.setVisibility(View.GONE);
        }
        // Only null selects the bundled default; an empty avatar string is still handed to
        // ImageLoader.
        if (model.getAvatar() == null) {
            viewHolder.imageView_1.setImageResource(R.drawable.patient_default);
        } else {
            ImageLoader.getInstance().displayImage(model.getAvatar(), viewHolder.imageView_1,
                    ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
        }
        viewHolder.textView_1.setText(model.getPatient_name());
        viewHolder.textView_2.setText(model.getDoctor_name());
        viewHolder.textView_3.setText(model.getDept_name());
        viewHolder.textView_5.setText(model.getBed_number());
    }
}
