/*
 * Binds each NewsList entry to a row of R.layout.view_newslist for the BaseAdapterTool list.
 * getViewHolder makes an empty CViewHolder, initViewHolder fills it with the row's image, title
 * and date views, and showView writes one item into those views.
 */
package com.zalveno.jhyy_hospital.column.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.frame.utils.ImageLoaderTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.column.model.NewsList;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新闻适配器
 * 
 */
public class NewsListAdapter extends BaseAdapterTool<CViewHolder, NewsList> {
	public NewsListAdapter(Context context, List<NewsList> data) {
		super(context, data);
	}

	@Override
	public CViewHolder getViewHolder() {
		return new CViewHolder();
	}

	@Override
	public void initViewHolder(CViewHolder t, View convertView) {
		t.imageView_1 = (ImageView) convertView.findViewById(R.id.news_image);
		t.textView_1 = (TextView) convertView.findViewById(R.id.news_title);
		t.textView_2 = (TextView) convertView.findViewById(R.id.news_date);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_newslist;
	}

	@Override
	public void showView(CViewHolder t, NewsList v) {
		// 显示图片
		if (v.img.size() == 0) {
			t.imageView_1.setVisibility(View.GONE);
		} else {
			t.imageView_1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(v.img.get(0).src,
					t.imageView_1, ImageLoaderTool.getDisplayImageOptions(),
					ImageLoaderTool.getAnimateFirstDisplayListener());

		}
		// 设置标题、时间
		t.textView_1.setText(v.title);
		t.textView_2.setText(v.time);
	}
}
