/*
 * Wraps SPUtils for the saved username under myusername and a first-login flag under first_login.
 * The username methods use the Context given at construction, while the flag methods are static
 * and take a Context on each call.
 */
package com.zalveno.jhyy_hospital.common.utils;

import android.content.Context;

import com.zalveno.frame.utils.SPUtils;

public class UserSpUtil {

	private final Context context;

	public UserSpUtil(Context context) {
		this.context = context;
	}

	public String getUserName() {
		// Returns an empty string when no username is saved.
		return (String) SPUtils.get(context, "myusername", "");
	}

	public void setUserName(String jobId) {
		SPUtils.put(context, "myusername", jobId);
	}

	public void removeUserName() {
		SPUtils.remove(context, "myusername");
	}

	// 是否第一次登录
	public static boolean isFirstLogin(Context context) {
		// Reads true until setFirstLogin stores false; nothing here sets it back.
		return (boolean) SPUtils.get(context, "first_login", true);
	}

	public static void setFirstLogin(Context context) {
		SPUtils.put(context, "first_login", false);
	}

}
