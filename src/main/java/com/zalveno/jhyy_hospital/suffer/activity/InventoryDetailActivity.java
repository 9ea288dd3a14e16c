/*
 * Loads a list of detail rows when the content view is set up and shows two values per row. The
 * reply is read as a list of string-keyed maps, and a SimpleAdapter binds each map to one
 * inventory_item row.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 清单详情
 */
public class InventoryDetailActivity extends CusTomTitleActionBar {

    private ListView detail_list;
    private ArrayList<HashMap<String, Object>> mList;

    @Override
    public void initContentView() {
        title.setText("清单详情");
        detail_list = (ListView) findViewById(R.id.inventory_list);
        new NetWorkImpl(InventoryDetailActivity.this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // The reply is parsed as a list of generic maps.
                mList = GsonTool.fromJson(urlComplete.getMessage(), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                });
                // The two arrays pair by position: the value under "xmmc" goes to inven_project
                // and the value under "ze" goes to inven_total. A missing key shows as empty text.
                // Gson reads untyped numbers as Double, so a numeric 12 appears as "12.0".
                SimpleAdapter adapter = new SimpleAdapter(InventoryDetailActivity.this, mList, R.layout.inventory_item, new String[]{"xmmc",
                        "ze"}, new int[]{R.id.inven_project, R.id.inven_total});

                detail_list.setAdapter(adapter);
            }
        }.LoadUrl("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory;

    }

}
