/*
 * Keeps one lazily built EaseUser for the logged-in chat account, made from the chat SDK's current
 * user name plus the nick and avatar stored through PreferenceManager. setCurrentUserInfo copies
 * the doctor name and avatar from SPUtils into both the cached user and the stored preferences,
 * then sends the nick to the chat service on a separate thread. reset drops the cache and the
 * stored profile, so the next getCurrentUserInfo rebuilds it from scratch.
 */
package com.zalveno.jhyy_hospital.communicate.utils;

import android.content.Context;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.common.app.CustomApplication;

public class UserProfileManager {

	private EaseUser currentUser;

	public UserProfileManager() {

	}

	private boolean sdkInited = false;

	public synchronized boolean init(Context context) {
		if (sdkInited) {
			return true;
		}
		sdkInited = true;
		return true;
	}

	synchronized public void reset() {
		currentUser = null;
		PreferenceManager.getInstance().removeCurrentUserInfo();
	}

	/**
	 * Built on first call only; with no stored nick the user name doubles as nick, e.g. user "d1"
	 * gets nick "d1".
	 */
	public synchronized EaseUser getCurrentUserInfo() {
		if (currentUser == null) {
			String username = EMChatManager.getInstance().getCurrentUser();
			currentUser = new EaseUser(username);
			String nick = getCurrentUserNick();
			currentUser.setNick((nick != null) ? nick : username);
			currentUser.setAvatar(getCurrentUserAvatar());
		}
		return currentUser;
	}

	public void setCurrentUserInfo() {
		setCurrentUserNick((String) SPUtils.get(
				CustomApplication.applicationContext, "doctorName", ""));
		setCurrentUserAvatar((String) SPUtils.get(
				CustomApplication.applicationContext, "avatar", ""));
		// The chat service update runs off the calling thread; a false result is only logged, and
		// the locally stored nick stays as set above.
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean updatenick = EMChatManager.getInstance()
						.updateCurrentUserNick(
								(String) SPUtils.get(
										CustomApplication.applicationContext,
										"doctorName", ""));
				if (!updatenick) {
					Log.e("user", "update current user nick fail");
				}
			}
		}).start();
	}

	private String getCurrentUserNick() {
		return PreferenceManager.getInstance().getCurrentUserNick();
	}

	/**
	 * Going through getCurrentUserInfo creates the cached user first when needed, so the new nick
	 * lands on the same object later returned.
	 */
	private void setCurrentUserNick(final String nickname) {
		getCurrentUserInfo().setNick(nickname);
		PreferenceManager.getInstance().setCurrentUserNick(nickname);
	}

	private String getCurrentUserAvatar() {
		return PreferenceManager.getInstance().getCurrentUserAvatar();
	}

	private void setCurrentUserAvatar(String avatar) {
		getCurrentUserInfo().setAvatar(avatar);
		PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
	}

}
