/*
 * Base screen for a ListView with a search box, an empty view and a more button. The activity
 * itself is the item click and long-click listener, the network callback and the decryptor.
 * initContentView finds the views, wires the listeners, registers with the inherited netWork and
 * then calls the subclass's loadData. setAdapter attaches the adapter that the subclass supplies.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.listview.inter.AdapterListener;
import com.zalveno.frame.net.inter.DecryptionListener;
import com.zalveno.frame.net.inter.URLCallBack;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.jhyy_hospital.R;

import java.util.List;

/**
 * 通用列表活动
 * 
 * 
 * @param <T>
 */
public abstract class CommListActivity<T> extends CusTomTitleActionBar implements AdapterView.OnItemClickListener, AdapterListener, AdapterView.OnItemLongClickListener, DecryptionListener,
		URLCallBack {
	protected ListView commonListView; // listview视图
	protected EditText search; // 搜索栏
	protected TextView empty; // 空视图
	protected Button moreMaterial; // 更多
	protected List<T> data; // 数据

	protected LinearLayout jiany;
	protected LinearLayout ll;

	@Override
	public void initContentView() {
		commonListView = (ListView) findViewById(R.id.commonListView);
		moreMaterial = (Button) findViewById(R.id.morem);
		search = (EditText) findViewById(R.id.search);
		empty = (TextView) findViewById(R.id.empty);
		ll = (LinearLayout) findViewById(R.id.myll);
		jiany = (LinearLayout) findViewById(R.id.jiany);

		commonListView.setOnItemClickListener(this);
		commonListView.setOnItemLongClickListener(this);

		// With isEncrypt true, which is the default, this activity is registered with netWork as
		// the decryptor.
		if (isEncrypt()) {
			netWork.setEncrpt(true, this); // 设置加解密
		}
		netWork.setCallBack(this); // 设置网络通信回调接口
		// loadData runs last, after the callback is set, so its replies reach this activity's
		// onSucess and onFail.
		loadData();

	}

	@Override
	public int getLayoutId() {
		return R.layout.commonlistview;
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	/**
	 * 是否加解密,true为加解密
	 * 
	 * @return
	 */
	public boolean isEncrypt() {
		return true;
	}

	@Override
	public String decrypt(String mw) {
		// Replies are decrypted with the same Encrpt helper that the other screens use.
		return Encrpt.decryptStr(mw);
	}

	/**
	 * listview设置适配器
	 */
	public void setAdapter() {
		// The empty TextView shows whenever the adapter has no items.
		commonListView.setEmptyView(empty); // 设置空空视图
		ListAdapter adapter = getListAdapter();
		// getListAdapter has to return an adapter; null throws a RuntimeException.
		if (adapter == null) {
			throw new RuntimeException("重写getListAdapter()方法，为listview设置适配器");
		}
		commonListView.setAdapter(adapter); // 设置适配器
	}

}
