/*
 * Shows check results through BaseListActivity, which runs the request and the list. This class
 * only supplies the title and divider, a CheckAdapter over the rows, the Constant.jianc URL, two
 * request parameters, and the parsing of the reply text into MaterialModel rows via
 * ReMessage.getChecks.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.activity.BaseListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.suffer.adapter.CheckAdapter;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InventoryActivity extends BaseListActivity<MaterialModel> {
    @Override
    protected void init() {
        title.setText("检查查询");

        addDivider();
    }

    @Override
    protected BaseQuickAdapter<MaterialModel, BaseViewHolder> getAdapter(ArrayList<MaterialModel> data) {

        return new CheckAdapter(data);
    }

    @Override
    protected List<MaterialModel> getData(String result) {
        // This class calls no decryptStr; the result string is parsed as it is given.
        ReMessage msg = GsonTool.fromJson(result, ReMessage.class);
        return msg.getChecks();
    }

    @Override
    protected String getUrl() {
        return Constant.jianc;
    }

    @Override
    protected void getRequestParam(HashMap<String, Object> map) {
        // Both numbers are copied from the launching bundle into the map supplied by the base
        // class.
        map.put("clinic_number", bundle.get("clinic_number"));
        map.put("in_hospital_number", bundle.get("in_hospital_number"));
    }

}
