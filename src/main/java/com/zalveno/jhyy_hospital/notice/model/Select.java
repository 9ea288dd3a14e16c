/*
 * Named selectable option whose toString returns the name for display.
 */
package com.zalveno.jhyy_hospital.notice.model;

public class Select {

	public String name;
	public boolean isSelect = false;
	@Override
	public String toString() {
		return name;
	}
}
