/*
 * Lists the advice items for one patient on one date. loadData sends the patient name and the date
 * from the launching bundle as encrypted JSON to Constant.advice_detail. It then decrypts the
 * reply, replaces data with its advise list and calls setAdapter, and getListAdapter wraps data in
 * an AdviceDetailAdapter.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.widget.ListAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.activity.CommListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.suffer.adapter.AdviceDetailAdapter;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 医嘱详情
 *
 */
public class DocDetailActivity extends CommListActivity<MaterialModel>{

	@Override
	public ListAdapter getListAdapter() {
		return new AdviceDetailAdapter(DocDetailActivity.this, data);
	}

	@Override
	protected void loadData() {
		// Starts with an empty list so that data is not null before the reply arrives.
		data = new ArrayList<MaterialModel>();
		final HashMap<String, Object> map = new HashMap<String, Object>();		
		final HashMap<String, Object> encrymap = new HashMap<String, Object>();
		// The bundle keys patient_name and advice_time match the ones
		// DoctorAdviceActivity.onItemClick puts into param.
		map.put("patient_name", bundle.get("patient_name"));
		map.put("date", bundle.get("advice_time"));
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(DocDetailActivity.this) {

			@Override
			public void onSucess(URLComplete urlComplete) {				
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				// data is reassigned before setAdapter runs, so anything setAdapter reads from
				// data gets the server's list.
				data = msg.advise;
				setAdapter();
			}
		}.LoadUrl(Constant.advice_detail, encrymap);
	}
	
	@Override
	public void initTitleView() {
		super.initTitleView();
		title.setText("医嘱");
	}

}
