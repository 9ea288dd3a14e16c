/*
 * Shows the warning-detail layout under the shared title bar and fills no views itself.
 */
package com.zalveno.jhyy_hospital.notice.activity;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

public class WarningDeActivity extends CusTomTitleActionBar {
    @Override
    public int getLayoutId() {
        return R.layout.activity_warningde;
    }

    @Override
    public void initContentView() {

    }
}
