/*
 * Four public float amounts and four public strings, with no methods or checks; the percentage
 * fields are stored as text.
 */
package com.zalveno.jhyy_hospital.query.model;

public class Income {

	public float total;
	public float drugIncome;
	public float admissionIncome;
	public float otherIncome;
	public String dataIncome;
	public String drugpercent;
	public String admissionpercent;
	public String otherpercent;
}
