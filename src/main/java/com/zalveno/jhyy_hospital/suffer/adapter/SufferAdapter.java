/*
 * Lists visiting patients in view_sufferer rows with name, department, bed, clinic date and
 * avatar, binding the same way as the other-patient list but without a doctor name. showView hides
 * the date view when there is no clinic time. It uses a bundled drawable when the avatar is null
 * and otherwise loads the URL through the shared ImageLoader.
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

/**
 * @Description： 就诊患者列表adapter
 */

public class SufferAdapter extends BaseAdapterTool<CViewHolder, SufferModel> {
    public SufferAdapter(Context context, List<SufferModel> list) {
        super(context, list);
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        // textView_2 is never assigned or read here; the other four fields must all resolve in
        // view_sufferer, since showView writes to each.
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.pname); // 患者名
        viewHolder.textView_3 = (TextView) view.findViewById(R.id.ks);    // 科室
        viewHolder.textView_4 = (TextView) view.findViewById(R.id.content); // 日期
        viewHolder.imageView_1 = (ImageView) view.findViewById(R.id.imageView1);
        viewHolder.textView_5 = (TextView) view.findViewById(R.id.bed); //　床位

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sufferer;
    }

    @Override
    public void showView(CViewHolder viewHolder, SufferModel model) {
        if (model.getClinic_time() != null) {
            // Keeps characters 5 to 9 of the clinic time, so yyyy-MM-dd HH:mm becomes MM-dd; fewer
            // than 10 characters throws StringIndexOutOfBoundsException.
            String date= model.getClinic_time().substring(5, 10);
            viewHolder.textView_4.setText(date);
            viewHolder.textView_4.setVisibility(View.VISIBLE);
        } else {
            // Hidden here and shown again above, since rows are recycled.
            viewHolder.textView_4.setVisibility(View.GONE);
        }
        // Only null picks the default drawable; an empty avatar string is still passed to
        // ImageLoader.
        if (model.getAvatar() == null) {
            viewHolder.imageView_1.setImageResource(R.drawable.patient_default);
        } else {
            ImageLoader.getInstance().displayImage(model.getAvatar(), viewHolder.imageView_1,
                    ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
        }
        viewHolder.textView_1.setText(model.getPatient_name());
        viewHolder.textView_3.setText(model.getDept_name());
        viewHolder.textView_5.setText(model.getBed_number());
    }
}
