/*
 * Base screen for a list inside a swipe-to-refresh layout. initContentView binds the views and
 * registers this activity for refresh, load-more, item-click and network callbacks, then calls
 * onRefresh, which hands off to the subclass's loadData. A subclass fills data and calls
 * setAdapter. setAdapter attaches the empty text view only when data is null or empty, and it
 * requires a non-null adapter from getListAdapter. onSucess, onFail and onItemClick do nothing
 * here, so subclasses override them to handle replies and taps.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.listview.inter.AdapterListener;
import com.zalveno.frame.net.inter.DecryptionListener;
import com.zalveno.frame.net.inter.URLCallBack;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.jhyy_hospital.R;

import java.util.List;

/**
 * 类说明：带refreshlayout的列表界面
 */

public abstract class RefreshListActivity<T> extends CusTomTitleActionBar implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        AdapterListener, DecryptionListener, URLCallBack, MySwipeRefreshLayout.OnLoadListener {

    /**
     * List, refresh layout, empty-state text and top bar, all looked up in initContentView from
     * activity_swiperefresh.
     */
    protected ListView reflistView;
    protected MySwipeRefreshLayout swipeRefreshLayout;
    protected TextView empty;
    protected LinearLayout top;

    @Override
    public void initContentView() {
        // These ids must exist in the layout returned by getLayoutId, or the later calls on these
        // fields fail with a null reference.
        empty = (TextView) findViewById(R.id.empty);
        top = (LinearLayout) findViewById(R.id.lltop);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.allswiperefresh);
        reflistView = (ListView) findViewById(R.id.allrefreshlistview);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The same activity handles both pull-down refresh and load-more; onLoad is left to
        // subclasses.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadListener(this);
        reflistView.setOnItemClickListener(this);
        // isEncrypt defaults to true. The inherited netWork is then given this activity as its
        // DecryptionListener, so replies can pass through decrypt below.
        if (isEncrypt()) {
            netWork.setEncrpt(true, this);
        }
        netWork.setCallBack(this);
        // The spinner is turned on through post so it is set after the layout is attached; setting
        // it directly during setup may not show it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // setRefreshing only shows the spinner and does not fire the listener, so the first load
        // is started here by hand.
        onRefresh();

    }

    /**
     * 布局id
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_swiperefresh;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onSucess(URLComplete urlComplete) {

    }

    @Override
    public void onFail(URLComplete urlComplete) {

    }

    @Override
    public String decrypt(String mw) {
        return Encrpt.decryptStr(mw);
    }

    /**
     * 给listview设置适配器
     */
    public void setAdapter() {

        // The empty view is attached only if data is empty at this moment; once attached, the
        // ListView shows or hides it by adapter count.
        if (data == null || data.size() == 0) {
            reflistView.setEmptyView(empty);
        }
        ListAdapter adapter = getListAdapter();
        // A null adapter aborts with a RuntimeException whose message asks the subclass to
        // override getListAdapter.
        if (adapter == null) {
            throw new RuntimeException("重写getListAdapter()方法，为listview设置适配器");
        }
        reflistView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 是否需要解密
     *
     * @return
     */
    public boolean isEncrypt() {
        // Override and return false to skip the netWork.setEncrpt call in initContentView.
        return true;
    }

    /**
     * Rows filled by the subclass; in this class it is read only to decide on the empty view.
     */
    protected List<T> data;

    /**
     * 加载访问数据
     */
    protected abstract void loadData();


}
