/*
 * Shows two lists of a patient's medical advice on a two-page ViewPager, switched either by
 * swiping or by tapping the two tab labels. initContentView inflates both pages, starts two
 * requests to Constant.advice that differ only in advice_type ("1" for the left page, "2" for the
 * right), and then attaches the pager adapter. Each reply is decrypted, parsed into ReMessage, has
 * repeated advice times blanked, and is bound to its own list with its own adapter. If a reply is
 * empty, that page's empty view is shown instead. The tab colors are kept in step with the current
 * page by onPageSelected and onClick.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.suffer.adapter.AdviceAdapter;
import com.zalveno.jhyy_hospital.suffer.adapter.TemporaryAdapter;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DocAdviceActivity extends CusTomTitleActionBar implements View.OnClickListener{
	
	private ViewPager viewPager;
	private TextView tv_left;
	private TextView tv_right;
	private ListView leftListView;
	private ListView rightListView;
	private int[] rbs = {R.id.r_l_ad,R.id.r_r_ad};
	private TextView empty;
	private TextView otherempty;
	/**
	 * The page views in display order: index 0 is the left list and index 1 is the right list. The
	 * pager adapter and both tab handlers rely on this order.
	 */
	private ArrayList<View> views = new ArrayList<>();
	private ArrayList<MaterialModel> data = new ArrayList<>();
	private ArrayList<MaterialModel> otherdata = new ArrayList<>();
	private ArrayList<String> count = new ArrayList<>();
	
	@Override
	public void initContentView() {
		title.setText("医嘱查看");
		tv_left = (TextView) findViewById(R.id.r_l_ad);
		tv_right = (TextView) findViewById(R.id.r_r_ad);
		viewPager = (ViewPager) findViewById(R.id.vp_ad);
		// Both page layouts use the same ids lv_all and empty, so each lookup is made on its own
		// inflated page view rather than on the activity.
		View l_view = LayoutInflater.from(this).inflate(R.layout.view_listview, null);
		View r_view = LayoutInflater.from(this).inflate(R.layout.view_rightlistview, null);
		leftListView = (ListView) l_view.findViewById(R.id.lv_all);
		rightListView = (ListView) r_view.findViewById(R.id.lv_all);
		empty = (TextView) l_view.findViewById(R.id.empty);
		otherempty = (TextView) r_view.findViewById(R.id.empty);
		views.add(l_view);
		views.add(r_view);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		
		// Both requests start before the pager adapter exists. Each callback fills only its own
		// ListView, so the two replies may arrive in either order.
		loadData();
		loadotherData();
		PagerAdapter adapter = new PagerAdapter() {
			
			// The views are kept in the views list and are not recreated, so destroying a page
			// only detaches it from the pager.
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}
			
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));
				return views.get(position);
			}
			
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// The page object returned by instantiateItem is the view itself, so identity is
				// the match.
				return arg0 == arg1;
			}
			
			@Override
			public int getCount() {
				return views.size();
			}
		};
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Runs on a swipe, and also when onClick changes the page through setCurrentItem. It
			// recolors both tabs, so the tab that was left also gets its white text back.
			@Override
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					tv_left.setTextColor(Color.parseColor("#123455"));
					tv_right.setTextColor(Color.parseColor("#ffffff"));
					tv_left.setBackgroundResource(R.drawable.advice_button_selected);
					tv_right.setBackgroundResource(R.drawable.advice_button);
					viewPager.setCurrentItem(0);
				} else {
					tv_right.setTextColor(Color.parseColor("#123455"));
					tv_left.setTextColor(Color.parseColor("#ffffff"));
					tv_right.setBackgroundResource(R.drawable.advice_button_selected);
					tv_left.setBackgroundResource(R.drawable.advice_button);
					viewPager.setCurrentItem(1);
				}

			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	private void loadotherData() {
		final HashMap<String, Object> map = new HashMap<String, Object>();		
		final HashMap<String, Object> encrymap = new HashMap<String, Object>();
		// Patient name and id come from the launching bundle; the remaining fields fix the
		// hospital and client type.
		map.put("patient_name", bundle.get("patientName"));
		map.put("patient_id", bundle.get("patientId"));
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		map.put("advice_type", "2");
		// The parameter map is turned into JSON and encrypted, then sent as one field named
		// "json". The reply is decrypted the same way before it is parsed.
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(this) {

			@Override
			public void onSucess(URLComplete urlComplete) {				
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				// The field is replaced by the server's list, which may be null.
				otherdata = msg.advise;
				if (otherdata != null && otherdata.size() >= 1) { 
					// 相同时间只在第一条显示
					for (int i = 0; i < otherdata.size(); i++) {
						for (int j = 0; j < otherdata.size(); j++) {
							if (otherdata.get(i).getAdvice_time().equals(otherdata.get(j).getAdvice_time()) && i != j) {
								otherdata.get(j).setAdvice_time("");
							}
						}
					}
					TemporaryAdapter ad_adapter = new TemporaryAdapter(DocAdviceActivity.this, otherdata);
					rightListView.setAdapter(ad_adapter);
				} else {
					// With a null or empty list, no adapter is set and the right page shows
					// otherempty.
					rightListView.setEmptyView(otherempty);
				}
			}
		}.LoadUrl(Constant.advice, encrymap);
	}
	
	/**
	 * Same request and handling as loadotherData, except advice_type is "1", the result goes to
	 * data, and it is shown in the left list with AdviceAdapter.
	 */
	private void loadData() {		
		final HashMap<String, Object> map = new HashMap<String, Object>();		
		final HashMap<String, Object> encrymap = new HashMap<String, Object>();
		map.put("patient_name", bundle.get("patientName"));
		map.put("patient_id", bundle.get("patientId"));
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		map.put("advice_type", "1");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(this) {

			@Override
			public void onSucess(URLComplete urlComplete) {				
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
				data = msg.advise;
				if (data != null && data.size() >= 1) { 
					// 相同时间只在第一条显示
					for (int i = 0; i < data.size(); i++) {
						for (int j = 0; j < data.size(); j++) {
							if (data.get(i).getAdvice_time().equals(data.get(j).getAdvice_time()) && i != j) {
								data.get(j).setAdvice_time("");
							}
						}
					}
					AdviceAdapter ad_adapter = new AdviceAdapter(DocAdviceActivity.this, data);
					leftListView.setAdapter(ad_adapter);
				} else {
					leftListView.setEmptyView(empty);
				}
			}
		}.LoadUrl(Constant.advice, encrymap);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_docadvice;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.r_l_ad:
			viewPager.setCurrentItem(0);
			tv_left.setTextColor(Color.parseColor("#123455"));
			tv_left.setBackgroundResource(R.drawable.advice_button_selected);
			tv_right.setBackgroundResource(R.drawable.advice_button);
			break;
		case R.id.r_r_ad:
			viewPager.setCurrentItem(1);
			tv_right.setTextColor(Color.parseColor("#123455"));
			tv_right.setBackgroundResource(R.drawable.advice_button_selected);
			tv_left.setBackgroundResource(R.drawable.advice_button);
			break;
		default:
			break;
		}
	}

}
