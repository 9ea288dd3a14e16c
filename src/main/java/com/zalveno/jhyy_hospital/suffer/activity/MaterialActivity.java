/*
 * Lists test results for the clinic number in the bundle and opens a detail screen for a tapped
 * row. loadData sends the clinic number with hospital and client fields as encrypted JSON to
 * Constant.check. It then decrypts the reply, replaces data with its checks list and calls
 * setAdapter, and getListAdapter wraps data in a SkillAdapter. onItemClick forwards the tapped
 * row's sample number to NewMaterialDetActivity.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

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
import com.zalveno.jhyy_hospital.suffer.adapter.SkillAdapter;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.HashMap;

/**
 * 检验查询
 *
 */
public class MaterialActivity extends CommListActivity<MaterialModel>{

	@Override
	public ListAdapter getListAdapter() {
		return new SkillAdapter(MaterialActivity.this, data);
	}

	@Override
	protected void loadData() {
		ll.setVisibility(View.VISIBLE);
		final HashMap<String, Object> map = new HashMap<String, Object>();		
		final HashMap<String, Object> encrymap = new HashMap<String, Object>();
		map.put("clinic_number", bundle.get("clinic_number"));
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(MaterialActivity.this) {

			@Override
			public void onSucess(URLComplete urlComplete) {				
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				// Unlike the advice screens, this reads the checks list from ReMessage, not
				// advise.
				data = msg.getChecks();
				setAdapter();
			}
		}.LoadUrl(Constant.check, encrymap);
	}
	
	@Override
	public void initTitleView() {
		super.initTitleView();
		title.setText("检验查询");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The model's sample_no is passed on under the key "sampleNo", and position indexes data
		// directly.
		param.put("sampleNo", data.get(position).getSample_no());
		startActivity(IntentTool.getIntent(this, NewMaterialDetActivity.class, param));
	}
}
