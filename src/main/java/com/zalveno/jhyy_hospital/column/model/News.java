/*
 * Reply holder for one news item: errcode, errmsg and the NewsDetail.
 */
package com.zalveno.jhyy_hospital.column.model;

/**
 * 新闻详情model
 * 
 * 
 */
@SuppressWarnings("all")
public class News {
	public int errcode;
	public String errmsg;
	public NewsDetail news;
}
