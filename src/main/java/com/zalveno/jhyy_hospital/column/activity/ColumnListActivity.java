/*
 * Lists the news of one column with pull-to-refresh and paging. MyColumnActivity passes the column
 * title under key_1 and its index under key_2 in bundle. loadData turns that index into a category
 * and list URL, fetches the first page and rebuilds the adapter. onLoad asks the same URL for the
 * next page by sending the last item's news_id as max_id and appends the result. A page shorter
 * than 20 turns canloading off until onRefresh turns it back on, and tapping an item opens
 * ColumnDeActivity.
 */
package com.zalveno.jhyy_hospital.column.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.column.adapter.NewsListAdapter;
import com.zalveno.jhyy_hospital.column.model.NewsList;
import com.zalveno.jhyy_hospital.common.activity.RefreshListActivity;
import com.zalveno.jhyy_hospital.common.model.ReMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnListActivity extends RefreshListActivity<NewsList> {

    /**
     * Kept so onLoad can notify it after appending; getListAdapter replaces it each time it runs.
     */
    private NewsListAdapter adapter;

    /**
     * url and category are set in loadData and reused by onLoad, so paging relies on loadData
     * having run first.
     */
    private String url;

    private String category;

    @Override
    public ListAdapter getListAdapter() {
        return adapter = new NewsListAdapter(this, data);
    }

    @Override
    protected void loadData() {
        // An empty list until the success callback replaces it.
        data = new ArrayList<NewsList>();


        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");

        // "1" requests category "5" from column_nurse, "0" requests "4" from column_bay, and any
        // other value requests "3" from column_science, as ColumnDeActivity maps what_column.
        // category and url are kept for onLoad.
        if ("1".equals(bundle.get(Constant.key_2).toString())) {//护理
            category = "5";
            url = Constant.column_nurse;
        } else if ("0".equals(bundle.get(Constant.key_2).toString())) {
            category = "4";
            url = Constant.column_bay;
        } else {//科教
            category = "3";
            url = Constant.column_science;
        }
        map.put("category", category);
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);

        NetWorkImpl net = new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // The refresh spinner is stopped on both success and failure.
                swipeRefreshLayout.setRefreshing(false);
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                // A refresh replaces the whole list, dropping any pages loaded earlier; an error
                // reply without a list leaves it empty.
                data = msg.getNews() != null ? msg.getNews() : new ArrayList<NewsList>();
                setAdapter();
                if (data.size() < 20) { // less than a full page: nothing more to load
                    // Example: a first page of 12 items turns load-more off, while exactly 20
                    // leaves it on, and if the next onLoad then returns an empty page, that page
                    // turns it off.
                    swipeRefreshLayout.canloading = false;
                }

            }

            @Override
            public void onFail(URLComplete urlComplete) {
                swipeRefreshLayout.setRefreshing(false);

            }
        };
        // The refresh layout has its own spinner, so the network helper's dialog is turned off for
        // refreshes; onLoad leaves this setting unchanged.
        net.setSHOWDIALOG(false);
        net.LoadUrl(url, encryMap);

    }

    @Override
    public void onRefresh() {
        // Paging is turned back on before reloading, since an earlier short page may have turned
        // it off; loadData turns it off again if the new first page is short.
        swipeRefreshLayout.canloading = true;
        loadData();

    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        // The title is the column name MyColumnActivity stored under key_1.
        title.setText(bundle.get(Constant.key_1).toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, ColumnDeActivity.class);
        // These extras are what ColumnDeActivity reads: "imgs", "news_id" and "what_column", where
        // what_column is the key_2 index as a string, so 1 becomes "1".
        intent.putExtra("imgs", data.get(position).img);
        intent.putExtra("news_id", data.get(position).news_id);
        intent.putExtra("column_title", bundle.get(Constant.key_1).toString());
        intent.putExtra("what_column", bundle.get(Constant.key_2).toString());
        startActivity(intent);
    }

    @Override
    public void onLoad() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("category", category);
        // The paging cursor is the news_id of the last loaded item; with an empty data list the
        // index would be -1 and get() would throw.
        map.put("max_id", data.get(data.size() - 1).news_id);
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);
        new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // The loading indicator is cleared first, so it also stops on the early return
                // below.
                swipeRefreshLayout.setLoading(false);
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                if (msg.getNews() == null) { // an error reply: the next scroll asks again
                    return;
                }
                if (msg.getNews().size() < 20) { // less than a full page: nothing more to load
                    swipeRefreshLayout.canloading = false;
                }
                // New items are appended to data and the adapter is notified to redraw.
                data.addAll(msg.getNews());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(URLComplete urlComplete) {
                // On failure only the indicator stops and canloading is unchanged, so the next
                // scroll tries again.
                swipeRefreshLayout.setLoading(false);
            }
        }.LoadUrl(url, encryMap);
    }
}
