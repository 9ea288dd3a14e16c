/*
 * Supplies BaseAdapterTool with the row layout, a new CViewHolder, the three TextViews to look up,
 * and the binding of each XGNotification's title, time and sender into them.
 */
package com.zalveno.jhyy_hospital.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.notice.model.XGNotification;

import java.util.List;

public class NoticeAdapter extends BaseAdapterTool<CViewHolder, XGNotification> {
	
	public NoticeAdapter(Context context, List<XGNotification> data) {
		super(context, data);
	}

	@Override
	public CViewHolder getViewHolder() {
		return new CViewHolder();
	}

	@Override
	public void initViewHolder(CViewHolder t, View view) {
		t.textView_1 = (TextView) view.findViewById(R.id.theme);
		t.textView_3 = (TextView) view.findViewById(R.id.time);
		t.textView_4 = (TextView) view.findViewById(R.id.tv_name);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_notice;
	}

	@Override
	public void showView(CViewHolder t, XGNotification v) {
		t.textView_1.setText(v.title);
		// update_time is the local time the notification was shown, written by MessageReceiver as
		// yyyy-MM-dd HH:mm.
		t.textView_3.setText(v.update_time);
		// filepath carries the sender, because MessageReceiver stores the push message's sender
		// field in it.
		t.textView_4.setText(v.filepath);	// 发送方
	}
}
