/*
 * Entry screen of the query chain. It loads the hospital's department list from Constant.DEPT_LIST
 * with setSHOWDIALOG(false) and no list paging. A tapped department opens ExpertListActivity with
 * its id under Constant.key_1 and its name under Constant.key_2. The whole list comes from the
 * single request in loadData.
 */
package com.zalveno.jhyy_hospital.query.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.activity.RefreshListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.query.adapter.ReserveNumAdapter;
import com.zalveno.jhyy_hospital.query.model.Dept;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 排班查询
 */
public class ReserveNumActivity extends RefreshListActivity<Dept> {

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("排班查询");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dept dept = (Dept) parent.getItemAtPosition(position);
        // ExpertListActivity reads these keys: key_1 becomes its request id and key_2 its title.
        param.put(Constant.key_1, dept.getId());
        param.put(Constant.key_2, dept.getDept_name());
        startActivity(IntentTool.getIntent(ReserveNumActivity.this, ExpertListActivity.class, param));

    }

    @Override
    protected void loadData() {
        data = new ArrayList<Dept>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap = new HashMap<String, Object>();

        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("register_type", 6);
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);
        NetWorkImpl net = new NetWorkImpl(ReserveNumActivity.this) {

            public void onSucess(URLComplete urlComplete) {
                // Both the success and failure callbacks stop the refresh spinner, so it does not
                // keep spinning after a reply.
                swipeRefreshLayout.setRefreshing(false);
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                // Unlike the expert list, there is no empty check here: setAdapter is given
                // whatever depts holds.
                data = msg.depts;
                setAdapter();

            }

            public void onFail(URLComplete urlComplete) {
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        net.setSHOWDIALOG(false);
        net.LoadUrl(Constant.DEPT_LIST, encryMap);

    }

    @Override
    public ListAdapter getListAdapter() {
        return new ReserveNumAdapter(this, data);
    }

    @Override
    public void onLoad() {
        // Clearing canloading and the loading flag when load-more fires means no further pages are
        // ever requested.
        swipeRefreshLayout.canloading=false;
        swipeRefreshLayout.setLoading(false);
    }
}
