/*
 * Shows one Linkman passed as the serializable extra "linkdetail" by copying its name, department,
 * position and phone fields into TextViews, and opens the dialer when a phone row is tapped.
 * callclick reads the numbers back from those TextViews rather than from the Linkman, so it
 * depends on initContentView having filled them first.
 */
package com.zalveno.jhyy_hospital.linkman.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

/**
 * 联系人详细信息展示页面
*/ 
public class LinkDetailActivity extends CusTomTitleActionBar{
	private TextView username, mobile_phone, dept, position,mobile_dx, short_dx,
			short_yd ,office_phone;
	/**
	 * Shared by every branch of callclick; each tap overwrites them with the latest dial request.
	 */
	private Intent intent;
	private Uri data;
	
	@Override
	public void initContentView() {
		username = (TextView) findViewById(R.id.linkname);
		mobile_phone = (TextView) findViewById(R.id.phone);
		dept = (TextView) findViewById(R.id.depart);
		position = (TextView) findViewById(R.id.zhic);
		mobile_dx = (TextView)findViewById(R.id.mobile_dx);
		short_dx = (TextView) findViewById(R.id.short_dx);
		short_yd = (TextView)findViewById(R.id.short_yd);
		office_phone = (TextView)findViewById(R.id.office_phone);
		// The caller must put a Linkman under "linkdetail"; its fields go straight into setText
		// with no further checks.
		Linkman linkman = (Linkman) getIntent().getSerializableExtra("linkdetail");
		username.setText(linkman.username);
		mobile_phone.setText(linkman.mobile_phone);
		dept.setText(linkman.dept);
		position.setText(linkman.position);
		mobile_dx.setText(linkman.mobile_dx);
		short_dx.setText(linkman.short_dx);
		short_yd.setText(linkman.short_yd);
		office_phone.setText(linkman.office_phone);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_linkdetail;
	}
	
	@Override
	public void initTitleView() {
		super.initTitleView();	
		title.setText("详情");
	}
	
	
	/**
	 * 点击电话
	*/ 
	public void callclick(View v) {
		// Row ids map to fields as ll_one mobile_phone, ll_two office_phone, ll_three short_dx,
		// ll_four short_yd, ll_five mobile_dx.
		switch (v.getId()) {
		case R.id.ll_one:
			// ACTION_DIAL only opens the dialer with the number filled in and places no call; e.g.
			// a text of 12345 becomes the URI tel:12345.
			if(mobile_phone.getText()!=null&&!"".equals(mobile_phone.getText())){
				intent = new Intent(Intent.ACTION_DIAL);
				data = Uri.parse("tel:" + mobile_phone.getText());
				intent.setData(data);
				startActivity(intent);
			}
			
			break;
		case R.id.ll_two:
			if(office_phone.getText()!=null&&!"".equals(office_phone.getText())){
				intent = new Intent(Intent.ACTION_DIAL);
				data = Uri.parse("tel:" + office_phone.getText());
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.ll_three:
			if(short_dx.getText()!=null&&!"".equals(short_dx.getText())){
				intent = new Intent(Intent.ACTION_DIAL);
				data = Uri.parse("tel:" + short_dx.getText());
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.ll_four:
			if(short_yd.getText()!=null&&!"".equals(short_yd.getText())){
				intent = new Intent(Intent.ACTION_DIAL);
				data = Uri.parse("tel:" + short_yd.getText());
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.ll_five:
			if(mobile_dx.getText()!=null&&!"".equals(mobile_dx.getText())){
				intent = new Intent(Intent.ACTION_DIAL);
				data = Uri.parse("tel:" + mobile_dx.getText());
				intent.setData(data);
				startActivity(intent);
			}
			break;

		default:
			break;
		}

	}
}
