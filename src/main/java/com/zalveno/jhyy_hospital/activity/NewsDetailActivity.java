/*
 * Shows one news article through the inherited WebContent screen. It supplies the detail endpoint,
 * an encrypted request body carrying news_id, and the article's image list. Both values come from
 * NewsActivity's intent extras "news_id" and "imgs".
 */
package com.zalveno.jhyy_hospital.activity;

import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.column.model.NewsImage;
import com.zalveno.jhyy_hospital.common.activity.WebContent;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsDetailActivity extends WebContent<NewsImage> {

    @Override
    public String getUrl() {
        return Constant.announcementDetail;
    }

    @Override
    public HashMap<String, Object> getUploadMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap = new HashMap<String, Object>();
        map.put(Constant.HOSPITALS_ID, Constant.hospital_id);
        map.put(Constant.HOSPITALS_TYPE, Constant.hospital_type);
        // The id is passed through as it came in the intent and is null if the extra is absent.
        map.put("news_id", getIntent().getSerializableExtra("news_id"));
        final String json = Encrpt.encryptStr(GsonTool
                .toJson(map));
        encryMap.put("json", json);
        return encryMap;
    }

    @Override
    public void getBeForData() {
        // An unchecked cast: the extra must be an ArrayList of NewsImage, as NewsActivity puts the
        // item's img field.
        images = (ArrayList<NewsImage>) getIntent().getSerializableExtra(
                "imgs");
    }

    /**
     * getRef and getSrc give the base class each image's ref and src fields.
     */
    @Override
    protected String getRef(NewsImage v) {
        return v.ref;
    }

    @Override
    protected String getSrc(NewsImage v) {
        return v.src;
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText(R.string.newDetali);
    }
}
