/*
 * Singleton around the private preferences file "saveInfo", which stores the current chat user's
 * nickname and avatar. Getters return null when nothing is saved. The setters and
 * removeCurrentUserInfo write asynchronously through apply.
 */
package com.zalveno.jhyy_hospital.communicate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalveno.jhyy_hospital.common.app.CustomApplication;

/**
 * 保存当前聊天用户的昵称和头像
 */
public class PreferenceManager {

	private static final String PREFERENCE_NAME = "saveInfo";
	private static final String SHARED_KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
	private static final String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

	private static PreferenceManager instance;
	private final SharedPreferences preferences;

	private PreferenceManager(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceManager getInstance() {
		if (instance == null) {
			// Built from CustomApplication.applicationContext, so getInstance must not run before
			// the Application's onCreate has set that field; the instance keeps the Context for
			// the life of the process.
			instance = new PreferenceManager(CustomApplication.applicationContext);
		}
		return instance;
	}

	public String getCurrentUserNick() {
		return preferences.getString(SHARED_KEY_CURRENTUSER_NICK, null);
	}

	public void setCurrentUserNick(String nick) {
		preferences.edit().putString(SHARED_KEY_CURRENTUSER_NICK, nick).apply();
	}

	public String getCurrentUserAvatar() {
		return preferences.getString(SHARED_KEY_CURRENTUSER_AVATAR, null);
	}

	public void setCurrentUserAvatar(String avatar) {
		preferences.edit().putString(SHARED_KEY_CURRENTUSER_AVATAR, avatar).apply();
	}

	public void removeCurrentUserInfo() {
		// Both keys go into one editor, so they are removed together.
		preferences.edit().remove(SHARED_KEY_CURRENTUSER_NICK).remove(SHARED_KEY_CURRENTUSER_AVATAR).apply();
	}
}
