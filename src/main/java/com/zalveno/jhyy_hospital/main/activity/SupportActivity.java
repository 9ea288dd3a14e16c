/*
 * Supplies a layout and a title for the technical-support screen; everything else comes from the
 * shared title-bar base class.
 */
package com.zalveno.jhyy_hospital.main.activity;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

public class SupportActivity extends CusTomTitleActionBar {

    @Override
    public int getLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    public void initContentView() {
        title.setText("技术支持");
    }
}
