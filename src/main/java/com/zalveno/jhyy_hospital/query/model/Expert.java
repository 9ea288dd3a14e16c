/*
 * An expert's id and name; the class declares no setters.
 */
package com.zalveno.jhyy_hospital.query.model;

/**
 * 专家
 */
public class Expert {

	private String id; // 医生ID
	private String name; // 医生姓名

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
