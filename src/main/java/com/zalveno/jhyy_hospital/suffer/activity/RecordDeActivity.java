/*
 * Shows a record-detail screen with a fixed title over the activity_recordde layout;
 * initContentView adds nothing to it.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

public class RecordDeActivity extends CusTomTitleActionBar {

	@Override
	public int getLayoutId() {
		return R.layout.activity_recordde;
	}

	@Override
	public void initContentView() {
		
	}
	
	public void initTitleView() {
		super.initTitleView();
		title.setText("病历详情");
	}
}
