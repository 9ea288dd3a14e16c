/*
 * Lists all advice for the patient named in the bundle and opens the detail screen for a tapped
 * row. loadData sends the name with hospital and client fields as encrypted JSON to
 * Constant.advice, with no advice_type or patient id. It then decrypts the reply, replaces data
 * with its advise list and calls setAdapter. onItemClick passes the tapped row's advice time and
 * the patient name on to DocDetailActivity, which queries by exactly that pair.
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
import com.zalveno.jhyy_hospital.suffer.adapter.AdviceAdapter;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 医嘱列表
 *
 */
public class DoctorAdviceActivity extends CommListActivity<MaterialModel> {

	@Override
	public ListAdapter getListAdapter() {
		return new AdviceAdapter(DoctorAdviceActivity.this, data);
	}

	@Override
	protected void loadData() {
		// data is empty rather than null until the reply replaces it.
		data = new ArrayList<MaterialModel>();
		final HashMap<String, Object> map = new HashMap<String, Object>();		
		final HashMap<String, Object> encrymap = new HashMap<String, Object>();
		map.put("patient_name", bundle.get("patientName"));
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(this) {

			@Override
			public void onSucess(URLComplete urlComplete) {				
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				data = msg.advise;
				setAdapter();
			}
		}.LoadUrl(Constant.advice, encrymap);
	}
	
	@Override
	public void initTitleView() {
		super.initTitleView();
		title.setText("医嘱查看");
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly, so the rows must be in the same order as the list given
		// to AdviceAdapter. The time sent here is the row's own advice time, unchanged, and
		// DocDetailActivity uses it as the date filter.
		param.put("advice_time", data.get(position).getAdvice_time());
		param.put("patient_name", bundle.get("patientName"));
		startActivity(IntentTool.getIntent(this, DocDetailActivity.class, param));
	}
}
