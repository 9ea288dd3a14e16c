/*
 * Serves a list of strings to a wheel view: the item count is the list's size, and position i
 * shows element i. The list itself is kept, not copied.
 */
package com.zalveno.jhyy_hospital.notice.adapter;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 科室选择滚轮的适配器：显示科室名称
 */
public class ChoiceAdapter extends AbstractWheelTextAdapter {

	private List<String> keys;

	public ChoiceAdapter(Context context, List<String> keys) {
		super(context);
		this.keys = keys;
	}

	@Override
	public int getItemsCount() {
		return keys.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return keys.get(index);
	}
}
