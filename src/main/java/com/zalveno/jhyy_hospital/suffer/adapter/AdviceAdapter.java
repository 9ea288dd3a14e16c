/*
 * Binds MaterialModel items to rows of view_doc_advice, showing the advice time and detail with
 * the detail tinted by the model's colour code. showView writes to the holder fields that
 * initViewHolder fills, so it needs a holder that has gone through initViewHolder.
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

public class AdviceAdapter extends BaseAdapterTool<CViewHolder, MaterialModel> {
    public AdviceAdapter(Context context, List<MaterialModel> list) {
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
        return R.layout.view_doc_advice;
    }

    @Override
    public void showView(CViewHolder viewHolder, MaterialModel model) {
        // The first two characters of getYzzh are dropped and '#' is prefixed, so the rest must
        // parse as a hex colour; otherwise parseColor throws before either text is set.
        viewHolder.textView_2.setTextColor(Color.parseColor("#" + model.getYzzh().substring(2)));
        viewHolder.textView_1.setText(model.getAdvice_time());
        viewHolder.textView_2.setText(model.getAdvice_detail());
    }
}
