/*
 * Holds one row of pay data: a month number and three float amounts, all set together by the
 * constructor and changeable afterwards through setters. Nothing here ties net_pay to total_sum
 * minus total_deductions, so the caller must supply all three values consistently.
 */
package com.zalveno.jhyy_hospital.query.model;

/**
 * 工资列表项
 *
 */
public class Wages {

	private int salary_month; //月份	
	private float total_sum; //应发	
	private float total_deductions; //扣除	
	private float net_pay; //实发

	/**
	 * Argument order follows the field order, month first; the three float amounts can be swapped
	 * by mistake without any compile error.
	 */
	public Wages(int salary_month, float total_sum, float total_deductions,
			float net_pay) {
		super();
		this.salary_month = salary_month;
		this.total_sum = total_sum;
		this.total_deductions = total_deductions;
		this.net_pay = net_pay;
	}

	public float getNet_pay() {
		return net_pay;
	}

	public void setNet_pay(float net_pay) {
		this.net_pay = net_pay;
	}

	public float getTotal_sum() {
		return total_sum;
	}

	public void setTotal_sum(float total_sum) {
		this.total_sum = total_sum;
	}

	public float getTotal_deductions() {
		return total_deductions;
	}

	public void setTotal_deductions(float total_deductions) {
		this.total_deductions = total_deductions;
	}

	public int getSalary_month() {
		return salary_month;
	}

	public void setSalary_month(int salary_month) {
		this.salary_month = salary_month;
	}

}
