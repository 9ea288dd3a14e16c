/*
 * Binds MaterialModel items to view_temporary rows with the advice time and detail, tinting the
 * detail from the model's colour code. Apart from the layout, it matches the doctor-advice adapter
 * except that the text is set before the colour.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.List;

public class TemporaryAdapter extends BaseAdapterTool<CViewHolder, MaterialModel> {
    public TemporaryAdapter(Context context, List<MaterialModel> list) {
        super(context, list);
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.textView_2 = (TextView) view.findViewById(R.id.tv_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_temporary;
    }

    @Override
    public void showView(CViewHolder viewHolder, MaterialModel model) {
        viewHolder.textView_1.setText(model.getAdvice_time());
        viewHolder.textView_2.setText(model.getAdvice_detail());
        // Drops the first two characters of getYzzh and prefixes '#'. If the rest is not a hex
        // colour, parseColor throws, after both texts have already been set.
        viewHolder.textView_2.setTextColor(Color.parseColor("#" + model.getYzzh().substring(2)));
    }
}
