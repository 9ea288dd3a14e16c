/*
 * Shows one doctor's schedule for the current week. initContentView builds a request from the
 * doctor_id in the bundle and sends it through NetWorkImpl. On success it turns the response's
 * schedule map into one list entry per name in R.array.week, each entry being that day's am/pm map
 * or null. The list goes to NewArrangeAdapter together with the date labels from getWeekDay. Those
 * dates are counted from Monday, so they only match the day names if the array starts with Monday.
 */
package com.zalveno.jhyy_hospital.query.activity;

import android.widget.ListView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.query.adapter.NewArrangeAdapter;
import com.zalveno.jhyy_hospital.query.model.Arrange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 排班查询
 */
public class ArrangeActivity extends CusTomTitleActionBar {
    private ListView arrangelist;
    /**
     * One slot per week name, in array order; a slot is null when the server sent nothing for that
     * day.
     */
    private ArrayList<HashMap<String, Arrange>> relist = new ArrayList<HashMap<String, Arrange>>();
    private HashMap<String, Arrange> map = new HashMap<String, Arrange>();
    /**
     * Holds the response's schedule, keyed by the same day names as R.array.week, each mapping to
     * an "am"/"pm" map.
     */
    private HashMap<String, HashMap<String, Arrange>> reMap = new HashMap<String, HashMap<String, Arrange>>();
    private NewArrangeAdapter adapter;

    @Override
    public void initContentView() {
        final String[] week = getResources().getStringArray(R.array.week);
        arrangelist = (ListView) findViewById(R.id.arrange);
        HashMap<String, Object> demap = new HashMap<String, Object>();
        HashMap<String, Object> encrymap = new HashMap<String, Object>();
        demap.put("doctor_id", bundle.get("doctor_id"));
        demap.put("hospital", Constant.hospital_id);
        demap.put("app_type", "hospital");
        // The parameters are serialized to JSON, passed through Encrpt.encryptStr and sent as the
        // single "json" field; onSucess reverses this with Encrpt.decryptStr before parsing.
        String json = Encrpt.encryptStr(GsonTool.toJson(demap));
        encrymap.put("json", json);

        NetWorkImpl net = new NetWorkImpl(ArrangeActivity.this) {

            public void onSucess(URLComplete urlComplete) {
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                reMap = msg.schedule;
                if (reMap != null) {
                    // Looking days up by name keeps the list as long as week even when days are
                    // missing: a schedule naming only two days still yields seven entries, five of
                    // them null.
                    for (int i = 0; i < week.length; i++) {

                        if (reMap.get(week[i]) == null) {
                            map = null;
                        } else {
                            map = reMap.get(week[i]);
                        }
                        relist.add(map);
                    }
                } else {
                    // With no schedule at all every slot is still filled with null, so the adapter
                    // shows a full week of empty rows.
                    for (int i = 0; i < week.length; i++) {
                        relist.add(null);
                    }
                }

                // The adapter indexes the labels by row position, so getWeekDay must return at
                // least as many labels as relist has entries.
                adapter = new NewArrangeAdapter(ArrangeActivity.this, relist, getWeekDay());
                arrangelist.setAdapter(adapter);

            }
        };
        net.LoadUrl(Constant.arrang, encrymap);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrange;
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText(bundle.get("doctor_name") + "");
    }

    public String[] getWeekDay() {
        String[] week = getResources().getStringArray(R.array.week);
        Calendar calendar = Calendar.getInstance();
        // Walks back from today to this week's Monday; on a Monday the loop does not run, and on a
        // Wednesday it steps back two days.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        // Always builds seven labels from week[0] to week[6], so R.array.week needs at least seven
        // entries.
        String[] dates = new String[7];
        for (int i = 0; i < 7; i++) {
            // Each label is the day name, two spaces, then the month and day, after which the
            // calendar moves on one day.
            dates[i] = week[i] + "  " + new SimpleDateFormat("MM-dd").format(calendar.getTime());//获取日期并格式化
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }
}
