/*
 * Lists the experts of the department chosen on the previous screen, whose id and name arrive in
 * the bundle under Constant.key_1 and Constant.key_2. loadData posts the id to
 * Constant.EXPERT_LIST. It then either builds the list through setAdapter, which takes its adapter
 * from getListAdapter, or shows the empty view. A tapped expert's id and name go to
 * ArrangeActivity as doctor_id and doctor_name, the keys that screen reads.
 */
package com.zalveno.jhyy_hospital.query.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.activity.CommListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.query.adapter.ExpertAdapter;
import com.zalveno.jhyy_hospital.query.model.Expert;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpertListActivity extends CommListActivity<Expert> {

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText(bundle.get(Constant.key_2) + "");
    }

    @Override
    protected void loadData() {
        // data starts as an empty list until the response replaces it with the experts array.
        data = new ArrayList<Expert>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap=new HashMap<String, Object>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("id", bundle.get(Constant.key_1));
        String json=Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);
        NetWorkImpl net = new NetWorkImpl(this) {

            public void onSucess(URLComplete urlComplete) {
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                data = msg.experts;
                Log.d("ReserveNumActivity", "!!" + Encrpt.decryptStr(urlComplete.getMessage()));
                // A null or empty experts array shows the empty view and sets no adapter.
                if (data != null && data.size() > 0) {
                    setAdapter();
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }
        };
        net.LoadUrl(Constant.EXPERT_LIST, encryMap);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Expert e = (Expert) parent.getItemAtPosition(position);
        // param is a shared field, so each click overwrites the same two keys before the intent is
        // built.
        param.put("doctor_id", e.getId());
        param.put("doctor_name", e.getName());
        startActivity(IntentTool.getIntent(ExpertListActivity.this, ArrangeActivity.class, param));

    }

    @Override
    public ListAdapter getListAdapter() {
        // Built from whatever data holds at call time, which after a successful load is the
        // response's experts list.
        return new ExpertAdapter(this, data);
    }
}
