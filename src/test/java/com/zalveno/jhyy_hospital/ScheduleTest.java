/*
 * Tests the department, expert and weekly schedule screens, the appointments list, and the wages
 * web page. list waits for a ListView's adapter and lays out the activity so that getChildAt
 * returns real rows. dept opens module 6 and a department row. The schedule test works out the
 * current week's Monday itself, so its dates are relative to the day it runs. The appointment test
 * follows one group through expanding, a dial confirmation and two reloads that must keep each
 * group's open or closed state.
 */
package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.appointment.activity.AppointmentActivityExpand;
import com.zalveno.jhyy_hospital.query.activity.ArrangeActivity;
import com.zalveno.jhyy_hospital.query.activity.ExpertListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleTest extends AppTest {

    /** Opens the home screen's module row and the page it starts. */
    private static ListView list(final Activity a, final int id) {
        final ListView lv = (ListView) a.findViewById(id);
        waitFor(() -> lv.getAdapter() != null);
        // Rows exist as child views only after a layout pass; without it the tests' getChildAt
        // calls would return null.
        layout(a);
        return lv;
    }

    private static ExpertListActivity dept(int row) {
        Activity depts = module(6);
        ListView lv = list(depts, R.id.allrefreshlistview);
        // Three departments; row 2 has no experts.
        assertEquals(3, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(row);
        return next(depts);
    }

    @Test
    public void departmentExpertAndThisWeeksSchedule() {
        ExpertListActivity experts = dept(0);
        assertEquals("心内科门诊", text(experts.getWindow().getDecorView(), R.id.textView1));
        ListView lv = list(experts, R.id.commonListView);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("张明", text(lv.getChildAt(0), android.R.id.text1));
        shadowOf(lv).performItemClick(0);
        ArrangeActivity arrange = next(experts);
        assertEquals("张明", text(arrange.getWindow().getDecorView(), R.id.textView1));
        ListView week = list(arrange, R.id.arrange);
        assertEquals(7, week.getAdapter().getCount());
        // Setting DAY_OF_WEEK stays inside the calendar's current week, which can land after today
        // when the week starts on Sunday. Stepping back seven days then gives the Monday on or
        // before today. For example, on a Sunday with a Sunday-first week, set lands on the next
        // day, and the step back gives the previous Monday.
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (monday.after(Calendar.getInstance())) {
            monday.add(Calendar.DATE, -7);
        }
        // 张明: Monday and Friday mornings, Wednesday afternoon
        String[] am = {"门诊", "", "", "", "门诊", "", ""};
        String[] pm = {"", "", "门诊", "", "", "", ""};
        String[] names = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        for (int i = 0; i < 7; i++) {
            View row = week.getChildAt(i);
            // Each label is the weekday name, two spaces, then MM-dd of that day.
            assertEquals(names[i] + "  " + new SimpleDateFormat("MM-dd").format(monday.getTime()), text(row, R.id.day));
            assertEquals(am[i], text(row, R.id.tv_morning));
            assertEquals(pm[i], text(row, R.id.tv_afternoon));
            monday.add(Calendar.DATE, 1);
        }
        View reused = week.getAdapter().getView(2, week.getChildAt(0), week); // Monday's row for Wednesday
        // Monday's row had morning text, so reused for Wednesday it must show an empty morning.
        // The adapter must clear cells as well as fill them.
        assertEquals("", text(reused, R.id.tv_morning));
        assertEquals("门诊", text(reused, R.id.tv_afternoon));
    }

    @Test
    public void departmentWithoutExpertsShowsEmptyView() {
        final ExpertListActivity experts = dept(2);
        assertEquals("骨科门诊", text(experts.getWindow().getDecorView(), R.id.textView1));
        waitFor(() -> experts.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void appointmentsByPatientExpandDialAndReopen() {
        final AppointmentActivityExpand page = module(7);
        final ExpandableListView lv = (ExpandableListView) page.findViewById(R.id.appointmentListview);
        waitFor(() -> lv.getExpandableListAdapter() != null);
        layout(page);
        // All groups start collapsed, so child views 0 and 2 are the first and third group
        // headers.
        assertEquals(3, lv.getExpandableListAdapter().getGroupCount());
        assertEquals("钱进", text(lv.getChildAt(0), R.id.name));
        assertEquals("2024-05-20上午", text(lv.getChildAt(0), R.id.time));
        assertEquals("2024-05-22下午", text(lv.getChildAt(2), R.id.time));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("13700000012")); // no patient data in the device log
        }

        // open the second patient: phone and address
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        layout(page);
        assertTrue(lv.isGroupExpanded(1));
        // Once group 1 is open, its detail row sits directly below its header as child view 2.
        View child = lv.getChildAt(2);
        assertEquals("13700000012", text(child, R.id.appoint_phone));
        assertEquals("杭州市拱墅区湖墅南路8号", text(child, R.id.appoint_address));

        // tapping the phone asks, and 拨打 calls it
        child.findViewById(R.id.ll_phone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打:13700000012?", shadowOf(ask).getMessage().toString());
        // Here the dial button is the negative button. Clicking it must start ACTION_CALL with a
        // tel: URI of the number.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000012", call.getDataString());

        // a reload brings a new list with the open group open again, and a closed one closed
        reload(page, lv);
        assertTrue(lv.isGroupExpanded(1));
        assertFalse(lv.isGroupExpanded(0));
        layout(page);
        // Collapsing group 1 before the second reload checks that the closed state is kept too.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        reload(page, lv);
        assertFalse(lv.isGroupExpanded(1));
    }

    private static void reload(AppointmentActivityExpand page, final ExpandableListView lv) {
        final Object before = lv.getExpandableListAdapter();
        page.onRefresh();
        // The reload counts as done only when the adapter instance changes; updating the old
        // adapter in place would not meet this condition.
        waitFor(() -> lv.getExpandableListAdapter() != before);
    }

    @Test
    public void noAppointmentsShowsEmptyView() {
        // a doctor number with no appointments at the stand-in
        SPUtils.put(RuntimeEnvironment.getApplication(), "myusername", "1009");
        final AppointmentActivityExpand page = Robolectric.buildActivity(AppointmentActivityExpand.class).setup().get();
        waitFor(() -> page.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The refresh layout is hidden while the empty view shows.
        assertEquals(View.GONE, page.findViewById(R.id.allswiperefresh).getVisibility());
    }

    @Test
    public void wagesPageOfTheUserKeepsLinksAndShowsAlerts() {
        Activity wages = module(8);
        WebView web = (WebView) wages.findViewById(R.id.wv_wages);
        // The page URL is Constant.MYWAGES followed by the user number 1001.
        assertEquals(Constant.MYWAGES + "1001", shadowOf(web).getLastLoadedUrl());
        // Returning true means the client handles the link itself, and the last loaded URL shows
        // it loaded the link into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wechat.example/month?m=5"));
        assertEquals("http://wechat.example/month?m=5", shadowOf(web).getLastLoadedUrl());

        // The JsResult gets a receiver that does nothing, so only its own result flag is observed.
        JsResult result = new JsResult(r -> { });
        // onJsAlert must return true and show a native dialog with the alert text. Pressing its
        // negative button is expected to confirm the result, which getResult then reports.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "u", "本月工资已发放", result));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("本月工资已发放", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(result::getResult);
    }
}
