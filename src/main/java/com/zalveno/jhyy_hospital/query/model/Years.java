/*
 * Holds a single year value as a String, with a plain getter and setter.
 */
package com.zalveno.jhyy_hospital.query.model;

/**
 * 年份类
 *
 */
public class Years {

	private String salary_year; //年份
	
	public String getSalary_year() {
		return salary_year;
	}

	public void setSalary_year(String salary_year) {
		this.salary_year = salary_year;
	}
}
