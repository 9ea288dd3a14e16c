/*
 * Shows one notice's title, time, content and sender, all read from the bundle provided by the
 * base title-bar class.
 */
package com.zalveno.jhyy_hospital.notice.activity;

import android.widget.TextView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

/**
 * 通知详情
 */
public class NoticeDeActivity extends CusTomTitleActionBar {

    private TextView notice_title;
    private TextView notice_time;
    private TextView notice_content;
    private TextView notice_sender;

    @Override
    public void initContentView() {
        notice_title = (TextView) findViewById(R.id.notice_title);
        notice_time = (TextView) findViewById(R.id.notice_time);
        notice_content = (TextView) findViewById(R.id.notice_content);
        notice_sender = (TextView) findViewById(R.id.sender);

        // title, update_time and content must be present in the bundle, since calling toString on
        // a missing value throws NullPointerException. Only sender may be absent, which leaves its
        // view as laid out.
        notice_title.setText(bundle.get("title").toString());
        notice_time.setText(bundle.get("update_time").toString());
        notice_content.setText(bundle.get("content").toString());
        if (bundle.get("sender") != null) {
            notice_sender.setText(bundle.get("sender").toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticedetial;
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("通知详情");
    }
}
