/*
 * Shows the logged-in doctor's appointments as an expandable list, one group per appointment.
 * loadData reads the doctor number and name stored in SPUtils and sends them with the hospital id
 * as one encrypted JSON field to Constant.RESERVATION. It then decrypts the reply, puts its
 * register list into data and rebuilds the adapter. onGroupClick records which group positions the
 * user opened in lastExpandsMap, and each successful reload expands those positions again so a
 * pull-to-refresh keeps them open. An empty or missing list hides the refresh layout and shows the
 * empty view.
 */
package com.zalveno.jhyy_hospital.appointment.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.appointment.adapter.AppointExListAdapter;
import com.zalveno.jhyy_hospital.appointment.model.Appointment;
import com.zalveno.jhyy_hospital.common.activity.RefreshExpandListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppointmentActivityExpand extends RefreshExpandListActivity<Appointment> {

    /**
     * Group positions the user has opened, stored as both key and value; read only to re-expand
     * groups after a reload.
     */
    private Map<Integer, Integer> lastExpandsMap = new HashMap<Integer, Integer>();

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("预约详情");
    }

    @Override
    protected void loadData() {
        // Reset so data is an empty non-null list until the reply replaces it in the callback.
        data = new ArrayList<Appointment>();
        // Both lookups fall back to "" when nothing was stored.
        String docNumber = (String) SPUtils.get(this, "myusername", "");
        String docName = (String) SPUtils.get(this, "doctorName", "");

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("doctor_id", docNumber);
        map.put("name", docName);
        // The request map is turned into JSON and encrypted; the server gets it as the single
        // "json" field of encryMap.
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);

        new NetWorkImpl(AppointmentActivityExpand.this) {

            @Override
            public void onSucess(URLComplete urlComplete) {
                // The reply is decrypted before parsing, and the appointments come from its
                // register field.
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                data = msg.register;
                if (data != null && data.size() > 0) {
                    // The adapter is rebuilt before re-expanding, so the remembered positions
                    // refer to the new list.
                    setAdapter();
                    if (lastExpandsMap.size() != 0) {
                        for (Map.Entry<Integer, Integer> entry : lastExpandsMap.entrySet()) {
                            // Example: if groups 0 and 3 were open before a refresh, both are
                            // expanded again afterwards.
                            appointmentlistView.expandGroup(entry.getValue());
                        }
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }.LoadUrl(Constant.RESERVATION, encryMap);
    }

    @Override
    public AppointExListAdapter getAdapter() {
        return new AppointExListAdapter(this, data);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void initContentView() {
        super.initContentView();
        top.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoad() {
        // This screen has no paging, so the load-more indicator is simply cleared.
        swipeRefreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        loadData();
        // setRefreshing(false) comes right after the loadData call, not inside the reply callback.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        String name = data.get(groupPosition).patient_name;
        // A group with no patient name consumes the click by returning true, so nothing is toggled
        // or recorded.
        if (name == null)
            return true;
        // isGroupExpanded gives the state before this click, so an open group is closing and is
        // dropped from the map, while a closed one is added.
        if (parent.isGroupExpanded(groupPosition))
            lastExpandsMap.remove(groupPosition);
        else {
            lastExpandsMap.put(groupPosition, groupPosition);
        }
        return super.onGroupClick(parent, v, groupPosition, id);
    }

}
