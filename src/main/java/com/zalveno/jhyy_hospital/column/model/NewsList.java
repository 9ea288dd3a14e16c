/*
 * Serializable news list entry with id, title, summary, time and images; NewsListAdapter shows the
 * first image, the title and the time.
 */
package com.zalveno.jhyy_hospital.column.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻列表model
 * 
 * 
 */
public class NewsList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String salary_year;
	public String news_id;
	public String title;
	public String summary;
	public String time;
	public ArrayList<NewsImage> img;

	public String getSalary_year() {
		return salary_year;
	}

	public void setSalary_year(String salary_year) {
		this.salary_year = salary_year;
	}
}
