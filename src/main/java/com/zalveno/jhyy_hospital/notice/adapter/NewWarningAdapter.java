/*
 * Binds each Warning to one row of a BaseQuickAdapter list. convert fills the row's text fields
 * from the warning, then uses is_confirmed to choose between two states: a handled state that
 * shows the confirming doctor, or an unhandled state that shows the clickable undeal button.
 */
package com.zalveno.jhyy_hospital.notice.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.notice.model.Warning;

import java.util.List;

public class NewWarningAdapter extends BaseQuickAdapter<Warning, BaseViewHolder> {

    public NewWarningAdapter(@Nullable List<Warning> data) {
        super(R.layout.item_warning, data);
    }

    /**
     * Each branch below sets every toggled view explicitly because row views are reused, so a row
     * last bound to a confirmed warning is fully reset when bound to an unconfirmed one.
     */
    @Override
    protected void convert(BaseViewHolder helper, Warning item) {
        //设置监听
        helper.addOnClickListener(R.id.undeal);
        //填充数据
        helper.setText(R.id.sendtime,item.getCreate_time());//通知时间
        helper.setText(R.id.name,item.getPatient_name());//姓名
        helper.setText(R.id.bednumber,item.getInbed_number());//床号
        helper.setText(R.id.lesion,item.getDept_name());//病区
        helper.setText(R.id.patientid,item.getPatient_id());//ID
        // String concatenation turns a null item_name or item_value into the text null; an
        // item_value of 3.9(L) shows as the item name, the full-width colon, then 3.9(L).
        helper.setText(R.id.detail, item.getItem_name() + "：" + item.getItem_value());//检验结果
        helper.setText(R.id.tv_ref, "（" + item.getItem_description() + "）");//参考值
        // Only 1 counts as confirmed; 0 or any other number shows the undeal button and hides the
        // doctor and handled marks.
        if (1 == item.getIs_confirmed()) {
            helper.setVisible(R.id.tv_doctor,true);
            if(TextUtils.isEmpty(item.getConfirm_name())) {
                // An empty confirm_name is written as an empty string rather than skipped, so no
                // doctor name from a reused row remains.
                helper.setText(R.id.tv_doctor, "");
            }else {
                helper.setText(R.id.tv_doctor, item.getConfirm_name());//医生
            }
            helper.setVisible(R.id.dealed, true);
            helper.setVisible(R.id.undeal, false);

        } else {
            helper.setVisible(R.id.tv_doctor,false);
            helper.setVisible(R.id.dealed, false);
            helper.setVisible(R.id.undeal, true);
        }
    }

}
