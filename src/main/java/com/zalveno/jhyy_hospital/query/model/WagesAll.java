/*
 * Pairs one summary Wages row with the list of per-month rows; both fields stay null until set,
 * and getList hands back the held list itself.
 */
package com.zalveno.jhyy_hospital.query.model;

import java.util.ArrayList;

/**
 * 工资列表所有项
 *
 */
public class WagesAll {	

	private Wages sum;
	private ArrayList<Wages> list;

	public Wages getSum() {
		return sum;
	}

	public void setSum(Wages sum) {
		this.sum = sum;
	}

	public ArrayList<Wages> getList() {
		return list;
	}

	public void setList(ArrayList<Wages> list) {
		this.list = list;
	}

}
