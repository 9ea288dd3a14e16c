/*
 * Base screen for a single-page list: it sets up a RecyclerView inside a SwipeRefreshLayout, lets
 * the subclass build the adapter and run init, then refreshes at once. Each refresh puts the
 * hospital id and app type into a map, lets the subclass add its keys, encrypts the JSON form and
 * posts it under the key json to the subclass URL. The decrypted reply is read as a NormalMessage
 * to pick a branch by errcode. It is then handed whole to getData for the items.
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
public abstract class BaseListActivity<T> extends CusTomTitleActionBar implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView baseRv; // 列表
    private SwipeRefreshLayout baseSrl; // 刷新布局
    protected BaseQuickAdapter<T, BaseViewHolder> baseAdapter; // 适配器
    /**
     * Inflated with the RecyclerView's parent for layout params but not attached. It is set on the
     * adapter only after a reply or failure, so no empty message shows while the first request
     * runs.
     */
    private View emptyView; // 空布局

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

        // Runs after the adapter exists, so subclasses can use baseAdapter or addDivider before
        // the first load.
        init();

        // onRefresh is called directly here, so the spinner has to be switched on by hand.
        baseSrl.setRefreshing(true);
        onRefresh();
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

    @Override
    public void onRefresh() {
        // 参数
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();

        //医院ID
        map.put("hospital", Constant.hospital_id);
        // app_type
        map.put("app_type", "hospital");

        // 获取请求参数
        getRequestParam(map);

        // Subclass keys were merged in after hospital and app_type, so a subclass key with the
        // same name replaces the default.
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);

        NetWorkImpl net = new NetWorkImpl(this) {

            @Override
            public void onSucess(URLComplete urlComplete) {
                baseSrl.setRefreshing(false);
                NormalMessage normalMessage = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), NormalMessage.class);
                if (normalMessage.getErrcode() == 0) {
                    baseAdapter.setNewData(getData(Encrpt.decryptStr(urlComplete.getMessage())));
                    baseAdapter.setEmptyView(emptyView);
                } else if (normalMessage.getErrcode() == 20002) {
                    // For errcode 20002 the token is refreshed; on success the spinner shows again
                    // and the whole request repeats.
                    refreshToken(new RefreshCallBack() {

                        @Override
                        public void onSuccess() {
                            baseSrl.setRefreshing(true);
                            onRefresh();
                        }
                    });
                } else if (normalMessage.getErrcode() == 20004) {
                    // For 20004 a LogoutEvent is posted and LoginActivity is opened; the items
                    // stay as they were.
                    EventBus.getDefault().post(new LogoutEvent());
                    Intent intent = new Intent(BaseListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Any other errcode keeps the current items and only sets the empty view,
                    // which shows if the list has none.
                    baseAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFail(URLComplete urlComplete) {
                baseSrl.setRefreshing(false);
                baseAdapter.setEmptyView(emptyView);
            }
        };
        net.setSHOWDIALOG(false);
        net.LoadUrl(getUrl(), encryMap);
    }

    protected void addDivider() {
        baseRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


}
