/*
 * Plain holder for one list row's widgets, kept so they need not be looked up again. Nothing is
 * set here; whichever adapter fills it decides which fields are used.
 */
package com.zalveno.jhyy_hospital.common.model;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类说明：建立一个类用来保存布局中的组件
 *
 */

public final class CViewHolder {
    public TextView textView_1;
    public TextView textView_2;
    public TextView textView_3;
    public ImageView imageView_1;
    public LinearLayout layout;
    public TextView textView_4;
    public TextView textView_5;
    public TextView textView_6;
    public TextView textView_seven;
    public TextView textView_eight;
    public CheckBox checkBox;
    public Button button;
}
