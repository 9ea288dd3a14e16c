/*
 * Binds MaterialModel items to rows of view_advicedetail, showing each item's condition and advice
 * detail as plain text with no styling per item.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.List;

public class AdviceDetailAdapter extends BaseAdapterTool<CViewHolder, MaterialModel> {
    public AdviceDetailAdapter(Context context, List<MaterialModel> list) {
        super(context, list);
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        // Both ids must exist in view_advicedetail, because a failed lookup leaves a null field
        // that showView would then dereference.
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.condition);
        viewHolder.textView_2 = (TextView) view.findViewById(R.id.advice_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_advicedetail;
    }

    @Override
    public void showView(CViewHolder viewHolder, MaterialModel model) {
                // Only text is set, and each bind overwrites both fields, so none of an earlier
                // item's values stay on a reused row.
                viewHolder.textView_1.setText(model.getCondition());
        viewHolder.textView_2.setText(model.getAdvice_detail());
    }
}
