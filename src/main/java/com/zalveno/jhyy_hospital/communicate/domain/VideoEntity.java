package com.zalveno.jhyy_hospital.communicate.domain;

/**
 * Plain holder for one video file; all fields are public and set by the caller.
 */
public class VideoEntity {

	public int ID;//标识
	public int size;//文件的大小
	public String title;//视频的名称（我们使用名称显示），其实是包含后缀名的
	public int duration;//时长，毫秒
	public String filePath;//视频文件的路径
}
