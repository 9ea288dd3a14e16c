/*
 * Lists a patient's case records fetched from the server and opens the text of a tapped one.
 * loadData starts from an empty list and posts the encrypted patient query. On success it replaces
 * data with the reply's cases and calls setAdapter.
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
import com.zalveno.jhyy_hospital.suffer.adapter.RecordAdapter;
import com.zalveno.jhyy_hospital.suffer.model.Record;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordActivity extends CommListActivity<Record> {

	@Override
	public ListAdapter getListAdapter() {
		return new RecordAdapter(this, data);
	}

	@Override
	protected void loadData() {
		// data is replaced as a whole on success, not appended to.
		data = new ArrayList<Record>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> encrymap = new HashMap<String, Object>();
		// Key set by PatientActivity when it opens this screen.
		map.put("patient_id", bundle.get("patient_id"));
        map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(RecordActivity.this) {
			public void onSucess(URLComplete urlComplete) {
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				data = msg.getCases();
				setAdapter();
			}
		}.LoadUrl(Constant.RECORD, encrymap);
	}

	@Override
	public void initTitleView() {
		super.initTitleView();
		title.setText("病历查询");
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes the same data list the adapter was built from; RecordDetailActivity
		// shows this value from the "detail" extra.
		param.put("detail", data.get(position).getHjnr());
		startActivity(IntentTool.getIntent(RecordActivity.this, RecordDetailActivity.class,param));
	}
}
