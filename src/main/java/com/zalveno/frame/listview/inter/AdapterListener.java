/*
 * Supplies the ListAdapter that a list-holding component should display.
 */
package com.zalveno.frame.listview.inter;

import android.widget.ListAdapter;

/**
 * 提供列表的适配器
 */
public interface AdapterListener {
    ListAdapter getListAdapter();
}
