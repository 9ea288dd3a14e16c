/*
 * Fills view_check rows from MaterialModel items through BaseQuickAdapter, which inflates that
 * layout for each item and calls convert to bind it.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.List;

public class CheckAdapter extends BaseQuickAdapter<MaterialModel, BaseViewHolder> {

    public CheckAdapter(@Nullable List<MaterialModel> data) {
        super(R.layout.view_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialModel item) {
        // Each item field goes unformatted into the view with the matching id, and getXz feeds
        // exam_xz; every field is set on each bind.
        helper.setText(R.id.charge_time, item.getCharge_time());
        helper.setText(R.id.doctor_name, item.getDoctor_name());
        helper.setText(R.id.type_name, item.getType_name());
        helper.setText(R.id.check_classname, item.getCheck_classname());
        helper.setText(R.id.exam_descript, item.getExam_descript());
        helper.setText(R.id.check_reporttext, item.getCheck_reporttext());
        helper.setText(R.id.exam_xz, item.getXz());

    }
}
