/*
 * Lazily created process-wide singleton holding the current chat user name and one
 * UserProfileManager. getInstance and getUserProfileManager are both synchronized, so concurrent
 * first calls still create a single instance of each.
 */
package com.zalveno.jhyy_hospital.communicate;

import com.zalveno.jhyy_hospital.communicate.utils.UserProfileManager;

/**
 * 聊天帮助类：当前用户名和用户资料管理
 */
public class DemoHelper {

	private static DemoHelper instance;

	private String username;
	private UserProfileManager userProManager;

	private DemoHelper() {
	}

	public static synchronized DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	public void setCurrentUserName(String username) {
		this.username = username;
	}

	public synchronized UserProfileManager getUserProfileManager() {
		if (userProManager == null) {
			userProManager = new UserProfileManager();
		}
		return userProManager;
	}
}
