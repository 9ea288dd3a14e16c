/*
 * Serializable holder for one news image; NewsListAdapter displays its src.
 */
package com.zalveno.jhyy_hospital.column.model;

import java.io.Serializable;

/**
 * 新闻图片model
 * 
 */
@SuppressWarnings("all")
public class NewsImage implements Serializable{
	private static final long serialVersionUID = 1L;
	public String src;
	public String ref;
}
