package com.zalveno.jhyy_hospital.common.interfaces;

import java.util.HashMap;

/**
 * 类说明：图文详情web界面相关方法
 */

public interface WebInterface {

	/**
	 * 获取网络地址
	 * 
	 * @return
	 */
	String getUrl();

	/**
	 * 获取点击传值参数
	 * 
	 * @return
	 */
	HashMap<String, Object> getUploadMap();

	/**
	 * 获取前一个界面传值
	 */
	void getBeForData();
}
