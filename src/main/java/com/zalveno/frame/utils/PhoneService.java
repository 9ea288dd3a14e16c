/*
 * Fetches the LayoutInflater system service from a Context; BaseAdapterTool inflates its rows with
 * it.
 */
package com.zalveno.frame.utils;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 系统服务
 */
public class PhoneService {

    public static LayoutInflater getLayoutInflaterService(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
