/*
 * A department's id and name; the class declares no setters.
 */
package com.zalveno.jhyy_hospital.query.model;

/**
 * 科室
 */
public class Dept {

	private String id; // 科室ID
	private String dept_name; // 科室名称

	public String getId() {
		return id;
	}

	public String getDept_name() {
		return dept_name;
	}

}
