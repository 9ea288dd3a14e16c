/*
 * Shows the detail page of one column news item, with loading and display left to the WebContent
 * base. getBeForData reads the image list and picks the detail URL from what_column: "0" gives
 * column_bay_de, "1" gives column_nurse_de, and any other value gives column_science_de. This
 * matches the choice ColumnListActivity made for the list. getUploadMap sends the hospital id and
 * the news_id extra as one encrypted JSON field. getRef and getSrc give the base class each
 * NewsImage's ref and src.
 */
package com.zalveno.jhyy_hospital.column.activity;

import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.column.model.NewsImage;
import com.zalveno.jhyy_hospital.common.activity.WebContent;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnDeActivity extends WebContent<NewsImage> {

    /**
     * Set only in getBeForData, so getUrl returns null if that has not run yet.
     */
    private String url;

    @Override
    public void initTitleView() {
        super.initTitleView();
        this.title.setText(R.string.detail);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HashMap<String, Object> getUploadMap() {

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("news_id", getIntent().getSerializableExtra("news_id"));
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);

        return encryMap;
    }

    /**
     * 获得上一个页面传过来的数据
     */
    @Override
    public void getBeForData() {
        // The cast expects the ArrayList that ColumnListActivity puts under "imgs".
        images = (ArrayList<NewsImage>) getIntent().getSerializableExtra("imgs");
        if ("0".equals(getIntent().getStringExtra("what_column"))) {
            url = Constant.column_bay_de;
        } else if ("1".equals(getIntent().getStringExtra("what_column"))) {
            url = Constant.column_nurse_de;
        } else {//科教
            url = Constant.column_science_de;
        }
    }

    @Override
    protected String getRef(NewsImage v) {
        return v.ref;
    }

    @Override
    protected String getSrc(NewsImage v) {
        return v.src;
    }
}
