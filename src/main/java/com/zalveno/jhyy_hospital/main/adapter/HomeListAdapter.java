/*
 * Binds home-page list rows. Each AdapterModel supplies an icon resource, a label and a count. The
 * base adapter asks this class for the row layout, a fresh holder, the holder's view lookups and
 * the binding step.
 */
package com.zalveno.jhyy_hospital.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.AdapterModel;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;

import java.util.List;

public class HomeListAdapter extends BaseAdapterTool<CViewHolder, AdapterModel> {

    public HomeListAdapter(Context context, List<AdapterModel> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_item;
    }

    @Override
    public void showView(CViewHolder cViewHolder, AdapterModel adapterModel) {
        cViewHolder.imageView_1.setImageResource(adapterModel.image);
        cViewHolder.textView_1.setText(adapterModel.key);
        // A count of zero or below hides the number. INVISIBLE rather than GONE keeps its space,
        // so the label does not shift between rows with and without a count. Both branches set
        // visibility, so a holder bound earlier with a count is reset.
        if (adapterModel.count > 0) {
            cViewHolder.textView_2.setText(String.valueOf(adapterModel.count));
            cViewHolder.textView_2.setVisibility(View.VISIBLE);
        } else {
            cViewHolder.textView_2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder cViewHolder, View v) {
        cViewHolder.imageView_1 = (ImageView) v.findViewById(R.id.header);
        cViewHolder.textView_1 = (TextView) v.findViewById(R.id.des);
        cViewHolder.textView_2 = (TextView) v.findViewById(R.id.unread_msg_number);
    }
}
