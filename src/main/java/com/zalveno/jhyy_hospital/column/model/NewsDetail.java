/*
 * Plain holder for a news item's title, author and content.
 */
package com.zalveno.jhyy_hospital.column.model;

/**
 * 新闻详情model
 * 
 * 
 */
@SuppressWarnings("all")
public class NewsDetail {
	public String title;
	public String author;
	public String content;
}
