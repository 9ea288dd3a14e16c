/*
 * Base screen for a paged list with pull-to-refresh and load-more: a refresh fetches page 1 and
 * replaces the items, and each load-more fetches the next page and appends it. Both go through
 * loadData, which sends hospital, app_type, page_num and the subclass keys as encrypted JSON to
 * the subclass URL. currentPage is shared state: onRefresh resets it, load-more raises it before
 * the request, and failures roll it back. max_page from the reply's NormalMessage decides when the
 * footer reports the end.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.event.LogoutEvent;
import com.zalveno.jhyy_hospital.common.model.NormalMessage;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础list页面
 * 
 * 
 * @param <T>
 */
public abstract class BaseLoadListActivity<T> extends CusTomTitleActionBar implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView baseRv; // 列表
    private SwipeRefreshLayout baseSrl; // 刷新布局
    protected BaseQuickAdapter<T, BaseViewHolder> baseAdapter; // 适配器
    private View emptyView; // 空布局
    /**
     * Page of the latest request; it starts at 1.
     */
    private int currentPage = 1;
    /**
     * max_page from the latest successful reply.
     */
    private int totalPage;

    @Override
    public int getLayoutId() {
        return R.layout.base_list;
    }

    @Override
    public void initContentView() {
        baseRv = (RecyclerView) findViewById(R.id.rv);
        baseSrl = (SwipeRefreshLayout) findViewById(R.id.srl);

        baseSrl.setOnRefreshListener(this); // 监听

        baseRv.setHasFixedSize(true); // 固定大小(为了滑动更流畅)
        baseRv.setLayoutManager(new LinearLayoutManager(this)); // 设置线性布局

        baseAdapter = getAdapter(new ArrayList<T>());
        baseRv.setAdapter(baseAdapter); // 适配器

        emptyView = getLayoutInflater().inflate(R.layout.base_empty, (ViewGroup) baseRv.getParent(), false);

        // Load-more moves the page number forward before the request; a page answered with an
        // error is rolled back, so the retry asks for it again.
        baseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage += 1;
                loadData(false);
            }
        });

        init();

        // onRefresh is called directly here, so the spinner is switched on by hand first.
        baseSrl.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Load-more is off while page 1 is fetched, so the footer does not ask for page 2 in the
        // meantime.
        baseAdapter.setEnableLoadMore(false);
        loadData(true);

    }

    /**
     * isRefresh chooses between replacing and appending the items. It also chooses which indicator
     * is stopped: the SwipeRefreshLayout spinner for a refresh, the adapter footer for load-more.
     */
    private void loadData(final boolean isRefresh) {
        // 参数
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();

        //医院ID
        map.put("hospital", Constant.hospital_id);
        // app_type
        map.put("app_type", "hospital");

        // page_num
        map.put("page_num", currentPage);

        // 获取请求参数
        getRequestParam(map);

        // page_num is put before getRequestParam, so a subclass key of the same name replaces it.
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);

        NetWorkImpl net = new NetWorkImpl(this) {

            @Override
            public void onSucess(URLComplete urlComplete) {
                NormalMessage normalMessage = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), NormalMessage.class);
                // A reply that does not parse stops the spinner and ends load-more, and the items
                // are left unchanged.
                if (normalMessage == null) {
                    baseSrl.setRefreshing(false);
                    baseAdapter.loadMoreEnd();
                    return;
                }
                if (normalMessage.getErrcode() == 0) {
                    // A refresh replaces all items and sets the empty view; a load-more appends
                    // the page and resets the footer for the next one.
                    if (isRefresh) {
                        baseSrl.setRefreshing(false);
                        baseAdapter.setNewData(getData(Encrpt.decryptStr(urlComplete.getMessage())));
                        baseAdapter.setEmptyView(emptyView);
                    } else {
                        baseAdapter.addData(getData(Encrpt.decryptStr(urlComplete.getMessage())));
                        baseAdapter.loadMoreComplete();
                    }
                    // Example: with max_page 3 a refresh loads page 1, and two load-mores bring
                    // currentPage to 3, which equals totalPage and calls loadMoreEnd. With
                    // max_page 1, loadMoreEnd(true) hides the footer altogether.
                    totalPage = normalMessage.getData().getMax_page();
                    if (totalPage == 1) {
                        baseAdapter.loadMoreEnd(true);
                    } else {
                        if (currentPage == totalPage) {
                            baseAdapter.loadMoreEnd();
                        }
                    }
                } else if (normalMessage.getErrcode() == 20002) {
                    // On 20002 the token is refreshed and a full refresh from page 1 follows, even
                    // when the failed call was a load-more.
                    refreshToken(new RefreshCallBack() {

                        @Override
                        public void onSuccess() {
                            baseSrl.setRefreshing(true);
                            onRefresh();
                        }
                    });
                } else if (normalMessage.getErrcode() == 20004) {
                    // On 20004 a LogoutEvent is posted and LoginActivity is opened.
                    EventBus.getDefault().post(new LogoutEvent());
                    Intent intent = new Intent(BaseLoadListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Other errcodes switch load-more back on. A refresh clears the items so the
                    // empty view shows. A load-more steps currentPage back and reports failure on
                    // the footer after 300 ms.
                    baseAdapter.setEmptyView(emptyView);
                    baseAdapter.setEnableLoadMore(true);
                    if (isRefresh) {
                        baseAdapter.setNewData(null);
                        baseAdapter.setEmptyView(emptyView);
                        baseSrl.setRefreshing(false);
                    } else {
                        currentPage -= 1;
                        baseRv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baseAdapter.loadMoreFail();
                            }
                        }, 300);

                    }
                }
            }

            @Override
            public void onFail(URLComplete urlComplete) {
                // On failure during load-more the page is rolled back and the footer offers a retry.
                baseSrl.setRefreshing(false);
                // A failed refresh keeps its current items; the empty view shows only if the list
                // is empty.
                baseAdapter.setEmptyView(emptyView);
                if (!isRefresh) {
                    currentPage -= 1;
                    baseAdapter.loadMoreFail();
                }
            }
        };
        net.setSHOWDIALOG(false);
        net.LoadUrl(getUrl(), encryMap);
    }


    /**
     * 获取请求参数
     *
     * @param map 参数
     */
    protected abstract void getRequestParam(HashMap<String, Object> map);

    /**
     * 获取请求页面链接
     *
     * @return
     */
    protected abstract String getUrl();

    /**
     * 得到适配器
     *
     * @param data
     * @return
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter(ArrayList<T> data);

    /**
     * 获取数据
     *
     * @param response
     * @return
     */
    protected abstract List<T> getData(final String response);

    /**
     * 初始化
     */
    protected abstract void init();


    /**
     * Helper for subclasses that draws a divider line between rows.
     */
    protected void addDivider() {
        baseRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


}
