/*
 * Plain data holder with three public string fields and no behavior, so the counts are kept as
 * text rather than numbers.
 */
package com.zalveno.jhyy_hospital.query.model;

/**
 * 排班信息
 *
 */
public class Arrange {
	public String work_time;
	public String rigiter_count;
	public String appointment_count;
}
