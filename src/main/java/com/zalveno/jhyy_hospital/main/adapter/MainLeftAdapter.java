/*
 * Binds side-menu rows from MainLeftModel items with BaseQuickAdapter, showing a title, an icon
 * and an unread badge drawn on the title view. Callers change a row's badge count through
 * setUnReadNum, which redraws the list.
 */
package com.zalveno.jhyy_hospital.main.adapter;

import android.support.annotation.Nullable;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.main.model.MainLeftModel;

import java.util.List;

public class MainLeftAdapter extends BaseQuickAdapter<MainLeftModel, BaseViewHolder> {

    public MainLeftAdapter(@Nullable List<MainLeftModel> data) {
        super(R.layout.view_leftmenu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainLeftModel item) {
        helper.setText(R.id.des, item.getTitle());
        helper.setImageResource(R.id.header, item.getImage());
        BGABadgeTextView textView = helper.getView(R.id.des);
        // Zero or negative counts hide the badge explicitly, so a reused row never keeps a badge
        // from an earlier item.
        if (item.getUnReadNumber() > 0) {
            textView.showTextBadge("" + item.getUnReadNumber());
        } else {
            textView.hiddenBadge();
        }
    }

    /**
     * Sets the unread count of the item at position i and redraws every row. i must be a valid
     * index into the adapter data, or List.get throws.
     */
    public void setUnReadNum(int no_confirmed, int i) {
        getData().get(i).setUnReadNumber(no_confirmed);
        notifyDataSetChanged();
    }
}
