/*
 * Shows a paged news list (category "2") from the announcement endpoint, with pull-to-refresh and
 * load-more. loadData fetches the first page and replaces data, and onLoad fetches the page after
 * the last loaded news_id and appends it. Both encrypt their parameters into a single "json" field
 * and decrypt the reply before parsing. A page shorter than 20 items clears canloading, so no more
 * pages are asked for until onRefresh sets it back.
 */
package com.zalveno.jhyy_hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.column.adapter.NewsListAdapter;
import com.zalveno.jhyy_hospital.column.model.NewsList;
import com.zalveno.jhyy_hospital.common.activity.RefreshListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsActivity extends RefreshListActivity<NewsList> {

    @Override
    public ListAdapter getListAdapter() {
        return new NewsListAdapter(this, data);
    }

    @Override
    protected void loadData() {
        // The list is cleared at once and refilled only when the reply arrives.
        data = new ArrayList<NewsList>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap = new HashMap<String, Object>();
        map.put(Constant.HOSPITALS_ID, Constant.hospital_id);
        map.put(Constant.HOSPITALS_TYPE, Constant.hospital_type);
        map.put("category", "2");
        final String json = Encrpt.encryptStr(GsonTool
                .toJson(map));
        encryMap.put("json", json);
        NetWorkImpl net = new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                swipeRefreshLayout.setRefreshing(false);
                ReMessage msg = GsonTool.fromJson(Encrpt
                        .decryptStr(urlComplete.getMessage()), ReMessage.class);
                // A missing news array becomes an empty list, so the size check and the adapter
                // still work.
                data = msg.getNews() != null ? msg.getNews() : new ArrayList<NewsList>();
                // 20 serves as the page size: a reply of 20 items may have more behind it, while
                // 13 marks the last page.
                if (data.size() < 20) {
                    swipeRefreshLayout.canloading = false;
                }
                setAdapter();
            }

            @Override
            public void onFail(URLComplete urlComplete) {
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        // The progress dialog is turned off because the swipe indicator already shows progress.
        net.setSHOWDIALOG(false);
        net.LoadUrl(Constant.announcement, encryMap);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // NewsDetailActivity reads these back under the same "imgs" and "news_id" keys.
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("imgs", data.get(arg2).img);
        intent.putExtra("news_id", data.get(arg2).news_id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Paging is re-enabled before the reload, so a full first page allows loading more again.
        swipeRefreshLayout.canloading = true;
        loadData();
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText(R.string.dianzi);
    }

    @Override
    public void onLoad() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap = new HashMap<String, Object>();
        map.put(Constant.HOSPITALS_ID, Constant.hospital_id);
        map.put(Constant.HOSPITALS_TYPE, Constant.hospital_type);
        map.put("category", "2");
        // The last item's news_id is the paging cursor, so onLoad needs data to hold at least one
        // item.
        map.put("max_id", data.get(data.size() - 1).news_id);
        final String json = Encrpt.encryptStr(GsonTool
                .toJson(map));
        encryMap.put("json", json);
        NetWorkImpl net = new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                swipeRefreshLayout.setLoading(false);
                ReMessage msg = GsonTool.fromJson(Encrpt
                        .decryptStr(urlComplete.getMessage()), ReMessage.class);
                if (msg.getNews() == null) { // an error reply: the next scroll asks again
                    return;
                }
                // The same 20-item rule as loadData ends paging.
                if (msg.getNews().size() < 20) {
                    swipeRefreshLayout.canloading = false;
                }
                try {
                    data.addAll(msg.getNews());
                    ((NewsListAdapter) reflistView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(URLComplete urlComplete) {
                swipeRefreshLayout.setLoading(false);
            }
        };
        net.LoadUrl(Constant.announcement, encryMap);
    }

}
