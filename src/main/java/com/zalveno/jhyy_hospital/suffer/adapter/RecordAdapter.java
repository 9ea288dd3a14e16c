/*
 * Shows each Record's getZxsj value as the only text of a view_record row; initViewHolder fills
 * only textView_1, the one holder field that showView reads.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.suffer.model.Record;

import java.util.List;

public class RecordAdapter extends BaseAdapterTool<CViewHolder, Record> {

    public RecordAdapter(Context context, List<Record> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_record;
    }

    @Override
    public void showView(CViewHolder viewHolder, Record record) {
        // The value is shown as it is, with no formatting of its own.
        viewHolder.textView_1.setText(record.getZxsj());
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.tv_time_record);
    }
}
