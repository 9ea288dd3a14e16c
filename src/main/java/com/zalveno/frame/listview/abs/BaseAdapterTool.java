/*
 * Base list adapter using the view-holder pattern. When there is no recycled row, getView inflates
 * the row layout, builds a holder through getViewHolder and initViewHolder, and stores it in the
 * row's tag. On every call it hands the holder and the item to showView.
 */
package com.zalveno.frame.listview.abs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalveno.frame.utils.PhoneService;

import java.util.List;

/**
 * 列表适配器基类
 *
 * @param <H> 行的ViewHolder
 * @param <T> 行的数据
 */
public abstract class BaseAdapterTool<H, T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseAdapterTool(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks for items from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = PhoneService.getLayoutInflaterService(context).inflate(getLayoutId(), parent, false);
            holder = getViewHolder();
            initViewHolder(holder, convertView);
            // The tag is what lets a recycled row skip inflation and view lookups on later calls.
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so showView must set every view, or values from
        // the row's previous item stay visible.
        showView(holder, getItem(position));
        return convertView;
    }

    /**
     * 行布局id
     */
    public abstract int getLayoutId();

    /**
     * 新建ViewHolder
     */
    public abstract H getViewHolder();

    /**
     * 把行布局里的视图绑定到ViewHolder
     */
    public abstract void initViewHolder(H holder, View view);

    /**
     * 显示一行的数据
     */
    public abstract void showView(H holder, T data);
}
