/*
 * Shows a hospital contact directory: department keys feed a MainLinkFragment list, tapping a
 * department swaps in a ContentFragment with that group, and typing in the search box filters
 * whichever fragment is shown. Contacts come from the encrypted copy stored under "linkman" in
 * SPUtils, or, when none is stored, from an encrypted request to Constant.people whose reply is
 * decrypted, shown and stored for next time. The groups, flat lists and keys live in fields shared
 * by loading, filtering, clicks and refresh. fm is static and set in initContentView, so the
 * static fragment helpers work only after it.
 */
package com.zalveno.jhyy_hospital.linkman.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.linkman.fragment.ContentFragment;
import com.zalveno.jhyy_hospital.linkman.fragment.MainLinkFragment;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录模块主界面
*/ 
public class LinkmanActivty extends CusTomTitleActionBar implements
		MainLinkFragment.onClick, TextWatcher,
		MainLinkFragment.OnFragmentRefreshListener {

	/**
	 * Static so the static changeFragment helpers can reach it; it holds the manager of the most
	 * recently created instance.
	 */
	public static FragmentManager fm;
	private MainLinkFragment fragment;
	/**
	 * Department names in map iteration order; a row position from the main fragment is looked up
	 * here to find its group in item.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private HashMap<String, List<Linkman>> item = new HashMap<String, List<Linkman>>();
	/**
	 * temp holds every contact sorted by name_pinyin and is the source for filtering; temp1 is the
	 * working list handed to adapters and is cleared and refilled on each text change.
	 */
	private List<Linkman> temp = new ArrayList<Linkman>();
	private List<Linkman> temp1 = new ArrayList<Linkman>();
	/**
	 * Copy of the group last opened by click, used to put the department list back when the search
	 * text is emptied.
	 */
	private List<Linkman> list_t;

	

	@Override
	public void initContentView() {
		EditText editText = (EditText) findViewById(R.id.contact);
		editText.addTextChangedListener(this);

		fm = getSupportFragmentManager();
		fragment = new MainLinkFragment();
		fragment.setOnclick(this);
		String linkmaninfo = (String) SPUtils.get(this, "linkman", "");
		if (linkmaninfo != null && !"".equals(linkmaninfo)) {
	
			initLocalData(linkmaninfo);
		} else {
			initData();
		}
	}

	
	/**
	 * 取出加密数据并解密
	*/ 
	private void initLocalData(String linkmaninfo) {
		// The stored string is the still encrypted server reply, so it is decrypted and parsed
		// exactly like a fresh download.
		ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(linkmaninfo),
				ReMessage.class);
		item = msg.contacts;
		for (Map.Entry<String, List<Linkman>> mm : item.entrySet()) {
			temp1.addAll(mm.getValue());
			keys.add(mm.getKey());
		}
		fragment.setKey(keys);
		initFragment(fragment);
		// Only the flat search list is sorted, by plain String order of name_pinyin, e.g. "li"
		// before "wang"; temp then takes a copy so filtering can reuse temp1.
		Collections.sort(temp1, new Comparator<Linkman>() {
			@Override
			public int compare(Linkman o1, Linkman o2) {
				return o1.name_pinyin.compareTo(o2.name_pinyin);
			}
		});
		temp.addAll(temp1);
	}

	/**
	 * 加密上传下载加密数据
	*/ 
	private void initData() {
		// The request body is one "json" parameter whose value is the encrypted JSON of app_type
		// and hospital id.
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> encrymap = new HashMap<String, Object>();
		map.put("app_type", "hospital");
		map.put("hospital", Constant.hospital_id);
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encrymap.put("json", json);
		new NetWorkImpl(this) {

			@Override
			public void onSucess(URLComplete urlComplete) {
				ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()),
						ReMessage.class);
				item = msg.contacts;
				for (Map.Entry<String, List<Linkman>> mm : item.entrySet()) {
					temp1.addAll(mm.getValue());
					keys.add(mm.getKey());
				}
				fragment.setKey(keys);
				initFragment(fragment);
				// The message is saved still encrypted, so later launches read it through
				// initLocalData and skip the request.
				SPUtils.put(LinkmanActivty.this, "linkman",
						urlComplete.getMessage());
				Collections.sort(temp1, new Comparator<Linkman>() {
					@Override
					public int compare(Linkman o1, Linkman o2) {
						return o1.name_pinyin.compareTo(o2.name_pinyin);
					}
				});
				temp.addAll(temp1);
			}

		}.LoadUrl(Constant.people, encrymap);
	}

	/**
	 * 更换界面相关
	*/ 
	public static void changeFragment(Fragment f) {
		changeFragment(f, false);
	}

	public static void initFragment(Fragment f) {
		changeFragment(f, true);
	}

	/**
	 * Both public helpers replace whatever sits in the department container; only a non-init
	 * change goes on the back stack, so back can return from a department list while the first
	 * fragment cannot be popped.
	 */
	private static void changeFragment(Fragment f, boolean init) {
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.department, f);
		if (!init)
			ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_linkman;
	}

	/**
	 * 按输入内容过滤联系人
	*/ 
	@SuppressLint("DefaultLocale")
	@Override
	public void afterTextChanged(Editable s) {

		String str = s.toString();
		Fragment f = fm.findFragmentById(R.id.department);
		// A copy of temp is filtered, so temp itself keeps every contact.
		List<Linkman> list = new ArrayList<Linkman>();
		list.addAll(temp);
		if (str.length() > 0) {
			temp1.clear();
			for (int i = 0; i < list.size(); i++) {
				// Matching is a case-sensitive substring test on name, mobile number, pinyin
				// initials and full pinyin; e.g. typing "zs" keeps a contact whose initials field
				// contains "zs".
				if (list.get(i).username.indexOf(str) >= 0
						|| list.get(i).mobile_phone.indexOf(str) >= 0
						|| list.get(i).name_pinyin_headchar.indexOf(str) >= 0
						|| list.get(i).name_pinyin.indexOf(str) >= 0) {
					temp1.add(list.get(i));
					
				}

			}
		} else {
			// With an empty box a department view gets back the group saved by click, while the
			// main view restores its own adapter and returns early.
			temp1.clear();
			if (f instanceof ContentFragment) {
				temp1.addAll(list_t);
			}
			if (f instanceof MainLinkFragment) {
				((MainLinkFragment)f).setMainLinkAdapter();
				return;
			}
			
		}

		// The filter runs over all contacts, so inside a department view the results can include
		// people from other departments.
		if (f instanceof ContentFragment) {
			((ContentFragment) f).setadapter(temp1);
		}
		if (f instanceof MainLinkFragment) {
			((MainLinkFragment) f).setadapter(temp1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void click(AdapterView<?> parent, View view, int position, long id) {

		ArrayList<Linkman> list_o = new ArrayList<Linkman>();
		// position indexes keys, so it must match the order the main fragment was given through
		// setKey.
		list_o.addAll(item.get(keys.get(position)));
		// A separate copy, so the search box can restore the whole group after filtering has
		// replaced the shown list.
		list_t = new ArrayList<Linkman>();
		list_t.addAll(list_o); 
		ContentFragment f = new ContentFragment();
		f.setList(list_o);
		changeFragment(f);
	}

	
	/**
	 * 返回按钮功能
	 */
	@Override
	public void initTitleView() {
		backTextView = (TextView) findViewById(R.id.textView2);
		title = (TextView) findViewById(R.id.textView1);
		backTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back from a department view returns to the main fragment instead of closing;
				// that replace also goes on the back stack.
				Fragment f = fm.findFragmentById(R.id.department);
				if (f == null) {
					finish();
				} else if (f.getClass() == ContentFragment.class) {
					changeFragment(fragment);
				} else {
					finish();
				}
			}
		});
		title.setText("通讯录");
	}

	
	/**
	 * 下拉刷新功能
	 */
	@Override
	public void OnFragmentRefresh() {
		// All shared lists are emptied first because initData appends to them rather than
		// replacing them.
		temp1.clear();
		temp.clear();
		keys.clear();
		// initFragment would not rebuild the fragment already shown, so the groups go to a new one.
		fragment = new MainLinkFragment();
		fragment.setOnclick(this);
		// The download also overwrites the copy stored under "linkman".
		initData();
	
	}
}
