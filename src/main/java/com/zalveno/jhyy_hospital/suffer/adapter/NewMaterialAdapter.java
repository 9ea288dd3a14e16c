/*
 * Renders SufferModel test results in material_item rows. convert picks the result's text colour
 * and the row background from three tests: whether the description is empty, whether it equals
 * "H", and, when flag is false, whether the row is at layout position 0. It then fills the name,
 * the result, the reference range with an optional unit, and the description.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

import java.util.List;

public class NewMaterialAdapter extends BaseQuickAdapter<SufferModel, BaseViewHolder> {
    /**
     * When false, a row at layout position 0 with a non-empty description gets its own background
     * instead of the H/other colours.
     */
    private final boolean flag;

    public NewMaterialAdapter(@Nullable List<SufferModel> data, boolean flag) {
        super(R.layout.material_item, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SufferModel item) {
        if (TextUtils.isEmpty(item.getResult_description())) {
            helper.setTextColor(R.id.itemresult, mContext.getResources().getColor(android.R.color.secondary_text_dark));
            // Every branch sets both the text colour and the background, so a row bound earlier
            // with other values is fully overwritten.
            helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.itemresult, Color.parseColor("#EE2C2C"));
            if (!flag) {
                if (helper.getLayoutPosition() == 0) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#fdfbf3"));
                } else {
                    if ("H".equals(item.getResult_description())) {
                        helper.itemView.setBackgroundColor(Color.parseColor("#fdf6f4"));
                    } else {
                        helper.itemView.setBackgroundColor(Color.parseColor("#effaff"));
                    }
                }
            } else {
                if ("H".equals(item.getResult_description())) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#fdf6f4"));
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#effaff"));
                }
            }
        }
        helper.setText(R.id.itemname, item.getItem_name());
        helper.setText(R.id.itemresult, item.getItem_result());
        // A unit counts as missing when it is empty or the literal string "null". Otherwise it
        // goes on a second line, so ref "3.5-5.5" with unit "mmol/L" gives "3.5-5.5\nmmol/L".
        if (TextUtils.isEmpty(item.getItem_unit()) || "null".equals(item.getItem_unit())) {
            helper.setText(R.id.itemref, item.getItem_ref());
        } else {
            helper.setText(R.id.itemref, item.getItem_ref()
                    + "\n" + item.getItem_unit());
        }
        helper.setText(R.id.resultdes, item.getResult_description());
    }
}
