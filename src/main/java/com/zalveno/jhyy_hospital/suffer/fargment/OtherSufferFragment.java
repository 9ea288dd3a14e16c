/*
 * Shows a pull-to-refresh list of the patients returned for request action "other", and opens
 * PatientActivity when a row is tapped. onCreateView shows the list saved under "othersufferlist"
 * when one exists and otherwise calls loaddata; each pull gesture calls loaddata again. A
 * successful reply replaces sufferlist and the adapter together and overwrites the saved copy. The
 * click handler reads rows from sufferlist by position.
 */
package com.zalveno.jhyy_hospital.suffer.fargment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.suffer.activity.PatientActivity;
import com.zalveno.jhyy_hospital.suffer.adapter.OtherSufferAdapter;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherSufferFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private ListView listView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private OtherSufferAdapter adapter;
	/**
	 * Rows currently on screen; the click handler indexes into it, so it must be the same list the
	 * current adapter was built from.
	 */
	private ArrayList<SufferModel> sufferlist = new ArrayList<SufferModel>();
	/**
	 * Saved JSON read in onCreateView; loadLocalData parses this field, so it has to be assigned
	 * before that call.
	 */
	private String othersuffer;

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		/* 填充布局文件 */
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_swiperefresh, container, false);
		/* 获得刷新的组件 */
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swiperefresh);
		/* 设置进度条的样式 */
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_purple,// 紫色
				android.R.color.holo_blue_bright,// 蓝色
				android.R.color.holo_orange_light, android.R.color.holo_red_light);// 红色
		/* 获得ListView的组件 */
		listView = (ListView) view.findViewById(R.id.refreshlistview);
		/* 添加下拉刷新监听 */
		swipeRefreshLayout.setOnRefreshListener(this);
		
		/* 有本地缓存时先显示缓存 */
		othersuffer = (String) SPUtils.get(getActivity(), "othersufferlist", "");
		// The stored value defaults to an empty string when nothing is saved; any saved list wins,
		// so the server is only asked on a later pull.
		if (othersuffer != null && !"".equals(othersuffer)) {
			loadLocalData();
		}else {
			/* 加载数据 */
			loaddata();
		}
		/* 监听事件 */
		initListener();
		return view;
	}

	/**
	 * 点击条目进入患者详情
	 */
	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, Object> param = new HashMap<String, Object>();
				// Copies seven fields of the tapped row into the extras map; for example, position
				// 2 sends the third patient's name, ids and phone to PatientActivity.
				param.put("patientName", sufferlist.get(position)
						.getPatient_name());
				param.put("deptName", sufferlist.get(position).getDept_name());
				param.put("doctorName", sufferlist.get(position)
						.getDoctor_name());
				param.put("tele_phone", sufferlist.get(position).getTele_phone());
				param.put("patientId", sufferlist.get(position).getPatient_id());
				param.put("clinic_number", sufferlist.get(position)
						.getClinic_number());
				param.put("in_hospital_number", sufferlist.get(position)
						.getIn_hospital_number());
				startActivity(IntentTool.getIntent(getActivity(),
						PatientActivity.class, param));
			}
		});
	}

	/**
	 * 从服务器加载患者列表并缓存到本地
	 */
	private void loaddata() {
		// The plain parameters are turned into JSON, encrypted, and sent as the single "json"
		// entry of encrymap.
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> encrymap = new HashMap<String, Object>();
		String userName = (String) SPUtils.get(getActivity(), "myusername", "");
		map.put("doctor_id", userName);
		map.put("hospital", Constant.hospital_id);
		map.put("app_type", "hospital");
		map.put("act", "other");
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);

		new NetWorkImpl(getActivity()) {
			@Override
			public void onSucess(URLComplete urlComplete) {
				// Only onSucess is overridden here; the reply is decrypted before Gson parsing,
				// and a null result leaves the screen unchanged.
				ReMessage msg = GsonTool.fromJson(
						Encrpt.decryptStr(urlComplete.getMessage()),
						ReMessage.class);
				if (msg != null) {
					if (msg.getErrcode() == 0) {
						// List and adapter are replaced together so click positions keep matching
						// the rows drawn.
						sufferlist = msg.getPatients();
						adapter = new OtherSufferAdapter(getActivity(),
								sufferlist);
						listView.setAdapter(adapter);
						// The saved copy is written only after errcode 0, so the next onCreateView
						// shows this list without a request.
						SPUtils.put(getActivity(), "othersufferlist", GsonTool.toJson(sufferlist));
					} else {
						// A nonzero errcode keeps whatever list is shown and displays the server's
						// message.
						ToastTool.show(getActivity(), msg.getErrmsg());
					}
				}
			}
		}.LoadUrl(Constant.othersuffer, encrymap);
	}
	
	/**
	 * 显示本地缓存的患者列表
	 */
	public void loadLocalData(){
		sufferlist = GsonTool
				.fromJson(othersuffer, new TypeToken<ArrayList<SufferModel>>() {
				});
		adapter = new OtherSufferAdapter(getActivity(),
				sufferlist);
		listView.setAdapter(adapter);
	}

	/*
	 * 开始刷新事件
	 * 
	 * @see
	 * android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener#onRefresh
	 * ()
	 */
	@Override
	public void onRefresh() {
		/* 加载数据 */
		loaddata();
		/* 结束刷新界面 */
		swipeRefreshLayout.setRefreshing(false);
	}

}
