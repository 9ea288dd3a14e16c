/*
 * Base screen for an ExpandableListView inside a MySwipeRefreshLayout. The activity is the
 * refresh, load and group click listener, the network callback and the decryptor. initContentView
 * binds the views, sets the spinner colours and listeners, registers with the inherited netWork
 * and calls the subclass's loadData. setAdapter then attaches the AppointExListAdapter from
 * getAdapter. onRefresh, onSucess and onFail do nothing here.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveno.frame.net.inter.DecryptionListener;
import com.zalveno.frame.net.inter.URLCallBack;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.appointment.adapter.AppointExListAdapter;

import java.util.List;

/**
 * 可刷新的折叠列表页面
 * 
 */
public abstract class RefreshExpandListActivity<T> extends CusTomTitleActionBar implements SwipeRefreshLayout.OnRefreshListener, DecryptionListener, URLCallBack, MySwipeRefreshLayout.OnLoadListener,
		ExpandableListView.OnGroupClickListener {
	protected MySwipeRefreshLayout swipeRefreshLayout; // 获取刷新view
	protected ExpandableListView appointmentlistView; // 获取listview
	protected List<T> data; // listitem获取数据
	protected TextView empty; // 空布局
	protected LinearLayout top;

	@SuppressLint("InlinedApi")
	@Override
	public void initContentView() {
		empty = (TextView) findViewById(R.id.empty);
		top = (LinearLayout) findViewById(R.id.lltop);
		swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.allswiperefresh);
		appointmentlistView = (ExpandableListView) findViewById(R.id.appointmentListview);
		swipeRefreshLayout
				.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
						android.R.color.holo_green_light); // 刷新样式
		swipeRefreshLayout.setOnRefreshListener(this); // 下拉刷新接口
		// Both pull-down refresh and load events of MySwipeRefreshLayout are sent to this
		// activity.
		swipeRefreshLayout.setOnLoadListener(this);
		appointmentlistView.setOnGroupClickListener(this);
		// When encryption is on, this activity is registered with netWork to decrypt replies.
		if (isEncrypt()) { // 默认true
			netWork.setEncrpt(true, this); // 加解密
		}
		netWork.setCallBack(this); // 网络接口
		loadData(); // 加载数据
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_swiperefresh_expand;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {

	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	@Override
	public void onSucess(URLComplete urlComplete) {
	}

	@Override
	public void onFail(URLComplete urlComplete) {
	}

	@Override
	public String decrypt(String mw) {
		return Encrpt.decryptStr(mw);
	}

	/**
	 * listview设置适配器
	 */
	public void setAdapter() {
		AppointExListAdapter adapter = getAdapter();
		if (adapter == null) {
			// getAdapter has to return an adapter; null throws a RuntimeException.
			throw new RuntimeException("重写getListAdapter()方法，为listview设置适配器");
		}
		appointmentlistView.setAdapter(adapter); // 设置适配器
	}

	public abstract AppointExListAdapter getAdapter();

	public boolean isEncrypt() {
		return true;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

}
