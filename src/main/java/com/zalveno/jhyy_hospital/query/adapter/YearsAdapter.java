/*
 * Shows one salary year per row in the single year cell of view_yearadapter, using the same holder
 * pattern as WagesAdapter. getViewHolder creates a CViewHolder, initViewHolder binds textView_1,
 * and showView writes the item's salary year into it.
 */
package com.zalveno.jhyy_hospital.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.query.model.Years;

import java.util.List;

public class YearsAdapter extends BaseAdapterTool<CViewHolder, Years> {

    public YearsAdapter(Context context, List<Years> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_yearadapter;
    }

    @Override
    public void showView(CViewHolder c, Years y) {
        c.textView_1.setText(y.getSalary_year());

    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();

    }

    @Override
    public void initViewHolder(CViewHolder c, View view) {
        // Only textView_1 is bound, so showView must not touch any other CViewHolder field.
        c.textView_1 = (TextView) view.findViewById(R.id.year);

    }
}
