/*
 * Base activity that sets up the shared title bar from R.layout.mdctitle and offers refreshToken
 * to the list screens. initTitleView binds the bar's views and makes the back text finish the
 * activity. refreshToken sends the stored token and hospital id, encrypted, to
 * Constant.REFRESHTOKEN. It saves the new token and calls back on success, and posts LogoutEvent
 * otherwise.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.frame.activity.impl.MainActivity;
import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.event.LogoutEvent;
import com.zalveno.jhyy_hospital.common.model.ReMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义标题栏
 * 
 * 
 */
public abstract class CusTomTitleActionBar extends MainActivity {
	protected ImageButton backButton;
	protected ImageButton searchView;
	protected TextView backTextView;
	protected TextView title;
	protected TextView send;
	protected TextView rightpress;
	protected ImageView add;
	protected ImageView down;
	protected ImageView up;
	protected ImageView unset;

	@Override
	public void initTitleView() {
		add = (ImageView) findViewById(R.id.imageView2);
		backTextView = (TextView) findViewById(R.id.textView2);
		title = (TextView) findViewById(R.id.textView1);
		send = (TextView) findViewById(R.id.textView3);
		down = (ImageView) findViewById(R.id.down);
		up = (ImageView) findViewById(R.id.up);
		unset = (ImageView) findViewById(R.id.unset);
		backTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public int getTitleLayout() {
		return R.layout.mdctitle;
	}

	// 刷新token，成功后回调，失败则发送登出事件
	public void refreshToken(final RefreshCallBack refreshCallBack) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> encryMap = new HashMap<String, Object>();
		// The token is read from SPUtils under the key token, with an empty string when none is
		// stored.
		map.put("token", SPUtils.get(this, "token", ""));
		map.put("hospital", Constant.hospital_id);
		String json = Encrpt.encryptStr(GsonTool.toJson(map));
		encryMap.put("json", json);
		NetWorkImpl net = new NetWorkImpl(this) {

			@Override
			public void onSucess(URLComplete urlComplete) {
				ReMessage msg;
				try {
					msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
					// Only errcode 0 saves the new token and calls back, so callers such as
					// BaseListActivity retry only once a new token is stored.
					if (msg.errcode == 0) {
						SPUtils.put(CusTomTitleActionBar.this, "token", msg.getToken());
						refreshCallBack.onSuccess();
					} else {
						EventBus.getDefault().post(new LogoutEvent());
					}
				} catch (Exception e) {
					// Any exception here also posts LogoutEvent, whether it comes from parsing a
					// null or unreadable reply or from the callback itself.
					EventBus.getDefault().post(new LogoutEvent());
				}

			};

		};
		net.LoadUrl(Constant.REFRESHTOKEN, encryMap);

	}

	/**
	 * Callback for refreshToken; it runs only after the new token is saved.
	 */
	public interface RefreshCallBack {
		void onSuccess();
	}

}
