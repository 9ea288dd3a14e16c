/*
 * Displays the case-record text passed in the "detail" extra, as RecordActivity sends on an item
 * tap; without that extra the text view keeps its layout text.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.widget.TextView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

public class RecordDetailActivity extends CusTomTitleActionBar{

	private TextView tv;
	@Override
	public int getLayoutId() {
		return R.layout.activity_redetail;
	}

	@Override
	public void initContentView() {
		title.setText("病历详情");
		tv = (TextView) findViewById(R.id.record_detail);
		if(bundle.get("detail") != null){
			tv.setText(bundle.get("detail").toString());
		}
	}
}
