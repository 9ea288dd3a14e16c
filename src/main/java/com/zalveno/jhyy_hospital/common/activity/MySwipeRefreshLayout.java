/*
 * Swipe-to-refresh container that also triggers load-more. After layout it finds the first list
 * view inside it and listens to its scrolling. When the list has been scrolled to its last item,
 * it calls the OnLoadListener. isLoading blocks repeat calls until the caller clears it with
 * setLoading(false), and setting canloading to false stops further loading.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 类说明：下拉刷新 + 上拉加载更多（包住 ListView / ExpandableListView）
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * 是否还可以加载更多，没有更多数据时置为 false
     */
    public boolean canloading = true;

    private AbsListView listView;
    private OnLoadListener onLoadListener;
    private boolean isLoading = false;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout until a list is found and then stops. It replaces any
        // scroll listener already set on that list.
        if (listView == null) {
            listView = findListView(this);
            if (listView != null) {
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Depth-first: returns the first AbsListView in child order, searching each ViewGroup's
     * children before moving on to its next sibling.
     */
    private AbsListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            } else if (child instanceof ViewGroup) {
                AbsListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 列表已滚动（不在顶部）且最后一项可见时加载更多
        if (totalItemCount > 0 && firstVisibleItem > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // E.g. 20 items with 8 visible from index 12 gives 12 + 8 >= 20. A list that fits on
            // one screen keeps firstVisibleItem at 0 and never loads more.
            loadData();
        }
    }

    private void loadData() {
        if (onLoadListener != null && !isLoading && canloading) {
            // Set before onLoad so that repeated onScroll calls at the bottom do not start a
            // second load; it stays true until the caller resets it.
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        onLoadListener = loadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
