/*
 * A support-library fragment that takes swipe-refresh callbacks but does nothing when a refresh
 * fires.
 */
package com.zalveno.jhyy_hospital.appointment.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

public class RefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    @Override
    public void onRefresh() {

    }

}
