/*
 * Lists contacts as checkboxes and keeps the user's choice in two places at once: each Linkman's
 * isSelect flag and the selectedList the caller passes in. The checkbox listener adds to and
 * removes from selectedList directly, so the caller sees selections without asking the adapter.
 */
package com.zalveno.jhyy_hospital.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

import java.util.ArrayList;
import java.util.List;

public class PeopleListAdapter extends BaseAdapter {

	/** 联系人列表 */
	private List<Linkman> list;
	private LayoutInflater mInflater;
	/**
	 * Owned by the caller and changed in place; ArrayList.add here does not check for duplicates,
	 * and remove drops the first element equal to the contact.
	 */
	private ArrayList<Linkman> selectedList; // 选中的列表

	public PeopleListAdapter(Context context, List<Linkman> list, ArrayList<Linkman> choise_list) {
		this.list = list;
		selectedList = choise_list;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so the new CheckBox has no listener yet when
		// setChecked restores isSelect, and restoring adds nothing to selectedList; attaching the
		// listener before setChecked would re-add a selected contact each time its row is drawn.
		convertView = mInflater.inflate(R.layout.view_notice_choice, parent,false);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
		final Linkman linkman = list.get(position);
		checkBox.setChecked(linkman.isSelect);
		checkBox.setText(linkman.username);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					linkman.isSelect = true;
					selectedList.add(linkman);
				} else {
					linkman.isSelect = false;
					selectedList.remove(linkman);
				}
			}
		});
		return convertView;
	}

}
