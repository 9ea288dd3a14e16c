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

	public void setId(String id) {
		this.id = id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
}
