/*
 * Binds a list of Linkman contacts into rows built from view_content, showing each contact's
 * username and mobile phone, and makes each row's click area open LinkDetailActivity for that
 * contact. The four overrides are the hooks the BaseAdapterTool base asks for: creating a holder,
 * filling it with the row's views, naming the row layout, and binding one item into a holder.
 */
package com.zalveno.jhyy_hospital.linkman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.linkman.activity.LinkDetailActivity;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;

import java.util.List;

public class ContentAdapter extends BaseAdapterTool<CViewHolder,Linkman>{

	public ContentAdapter(Context context,List<Linkman> list) {
		super(context,list);
		
	}

	@Override
	public CViewHolder getViewHolder() {
		return new CViewHolder();
	}

	@Override
	public void initViewHolder(CViewHolder t, View v) {
		t.imageView_1=(ImageView) v.findViewById(R.id.manpho);
		t.textView_1=(TextView) v.findViewById(R.id.manname);
		t.textView_2=(TextView) v.findViewById(R.id.manphone);
		t.layout=(LinearLayout) v.findViewById(R.id.myclick);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_content;
	}

	@Override
	public void showView(CViewHolder t,final Linkman v) {
		t.textView_1.setText(v.username);
		t.textView_2.setText(v.mobile_phone);
		// The listener is set anew on every bind, so a reused row always opens the contact it
		// currently shows.
		t.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,LinkDetailActivity.class);
				intent.putExtra("linkdetail", v);
				context.startActivity(intent);
			}
		});
		
	}

}
