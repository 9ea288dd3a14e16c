/*
 * Fills one salary row per Wages item in the four cells of view_wsges: month, total, deductions
 * and net pay. getViewHolder creates a CViewHolder and initViewHolder binds its four TextViews.
 * showView then writes each item's values into them.
 */
package com.zalveno.jhyy_hospital.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.query.model.Wages;

import java.util.List;

public class WagesAdapter extends BaseAdapterTool<CViewHolder, Wages> {

    public WagesAdapter(Context context, List<Wages> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_wsges;
    }

    @Override
    public void showView(CViewHolder c, Wages wages) {

        // A month value of 999 marks the summary row and shows 总计; any other month is shown as its
        // number, so 3 shows "3".
        if (wages.getSalary_month() == 999) {
            c.textView_1.setText("总计");
        } else {
            c.textView_1.setText(wages.getSalary_month() + "");
            
        }
        
        // Adding "" turns each value into a String before setText, whatever its numeric type.
        c.textView_2.setText(wages.getTotal_sum() + "");
        c.textView_3.setText(wages.getTotal_deductions() + "");
        c.textView_4.setText(wages.getNet_pay() + "");
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder c, View v) {
        c.textView_1 = (TextView) v.findViewById(R.id.tv_month);
        c.textView_2 = (TextView) v.findViewById(R.id.tv_all);
        c.textView_3 = (TextView) v.findViewById(R.id.tv_ko);
        c.textView_4 = (TextView) v.findViewById(R.id.tv_real);
    }

}
