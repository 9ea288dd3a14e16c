/*
 * Shows the items of one lab sample. The screen can be opened from a warning or with only a sample
 * number. getAdapter parses the "warning" extra into the warning field, and that field then drives
 * the rest. getRequestParam takes the sample number from the warning or from the "sampleNo" extra,
 * getData swaps the warned item to the top, and init shows the patient link and the confirmation
 * line. The request URL, the parameters and the parsing of the response are all supplied through
 * these overrides.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.BaseListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.notice.model.Warning;
import com.zalveno.jhyy_hospital.suffer.adapter.NewMaterialAdapter;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检验详情
 */

public class NewMaterialDetActivity extends BaseListActivity<SufferModel> {

    private ImageView ivDetail;
    /**
     * Parsed from the "warning" extra in getAdapter; null when no warning was passed.
     */
    private Warning warning;

    @Override
    protected void init() {
        title.setText("检验详情");
        addDivider();
        ivDetail = (ImageView) findViewById(R.id.iv_detail);
        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the warned patient's id, so PatientActivity loads that patient from the
                // server instead of building it from extras.
                param.put("patientId", warning.getPatient_id());
                startActivity(IntentTool.getIntent(NewMaterialDetActivity.this, PatientActivity.class, param));
            }
        });
        LinearLayout llConfirmContainer = (LinearLayout) findViewById(R.id.ll_confirm_container);
        // Without a warning, the detail icon and the confirmation row keep their visibility from
        // the layout.
        if (warning != null) {
            ivDetail.setVisibility(View.VISIBLE);
            if (warning.getIs_confirmed() == 1) { //检验确认，显示确认人，时间
                llConfirmContainer.setVisibility(View.VISIBLE);
                TextView tvConfirmName = (TextView) findViewById(R.id.tv_confirm_doctor);
                TextView tvConfirmTime = (TextView) findViewById(R.id.tv_confirm_time);
                tvConfirmName.setText(warning.getConfirm_name());
                // Shows the confirm time followed by the literal suffix "已确认".
                tvConfirmTime.setText(warning.getConfirm_time() + "已确认");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_detail;
    }

    @Override
    protected BaseQuickAdapter<SufferModel, BaseViewHolder> getAdapter(ArrayList<SufferModel> data) {
        String json = (String) bundle.get("warning");
        warning = GsonTool.fromJson(json, Warning.class);
        // The adapter gets true only when no warning was passed.
        return new NewMaterialAdapter(data, warning == null);
    }

    @Override
    protected List<SufferModel> getData(String result) {
        ReMessage msg = GsonTool.fromJson(result, ReMessage.class);
        List<SufferModel> list = msg.details;
        // Gets the result by swapping, not shifting: for items [A, B, C] with C warned, the result
        // is [C, B, A]. Only the first match moves; with no match or an empty list the order is
        // unchanged.
        if (warning != null) { //预警定位：把预警项目移到第一位
            for (int i = 0; i < list.size(); i++) {
                if (warning.getItem_name().equals(list.get(i).getItem_name())) {
                    SufferModel model = list.get(0);
                    list.set(0, list.get(i));
                    list.set(i, model);
                    return list;
                }
            }
            return list;
        } else {
            return list;
        }
    }

    @Override
    protected String getUrl() {
        return Constant.checkdetail;
    }

    @Override
    protected void getRequestParam(HashMap<String, Object> map) {
        // The warning's sample number takes precedence over any "sampleNo" extra.
        if (warning != null) {
            map.put("sample_no", warning.getSample_no());
        } else {
            map.put("sample_no", bundle.get("sampleNo"));
        }
    }

}
