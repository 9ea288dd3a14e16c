/*
 * Lists departments by name, one line each, using the platform's simple_list_item_1 layout.
 */
package com.zalveno.jhyy_hospital.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.query.model.Dept;

import java.util.List;

/**
 * 排班查询：科室列表
 */
public class ReserveNumAdapter extends BaseAdapterTool<CViewHolder, Dept> {

    public ReserveNumAdapter(Context context, List<Dept> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void showView(CViewHolder c, Dept d) {
        // Only dept_name is shown; the department id is not used here.
        c.textView_1.setText(d.getDept_name());
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder c, View view) {
        // android.R.id.text1 is the single TextView inside simple_list_item_1, so this id and the
        // layout returned above must change together.
        c.textView_1 = (TextView) view.findViewById(android.R.id.text1);
    }
}
