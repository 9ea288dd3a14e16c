/*
 * Covers the patient screens: the two-tab patient list and its cache, a patient's details, and the
 * exams, lab tests, advice and records screens reached from a patient. The local helpers find the
 * list inside each ViewPager page, click rows through adapter-built views, and open a patient from
 * a row of the first tab, waiting until the name has text. Several tests feed a row view returned
 * by getView back into it. This checks that a recycled row is fully rebound for its new item.
 */
package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.suffer.activity.DoctorAdviceActivity;
import com.zalveno.jhyy_hospital.suffer.activity.PatientActivity;
import com.zalveno.jhyy_hospital.suffer.activity.SufferActivity;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatientTest extends AppTest {

    private static Activity patientList(Activity home) {
        // Module 0 of the home screen is the patient list; settle lets its load finish before the
        // pages are read.
        Activity suffer = open(home, 0);
        settle();
        return suffer;
    }

    private static ListView page(Activity suffer, int i) {
        // Each page is taken as the pager's i-th child view, so this relies on the pager having
        // added its children in tab order.
        return (ListView) ((ViewPager) suffer.findViewById(R.id.suffviewp)).getChildAt(i).findViewById(R.id.refreshlistview);
    }

    private static void clickRow(ListView list, int pos) {
        // The row view is built fresh from the adapter, and the position is passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Opens the given row of "my patients" and waits for the patient to load. */
    private static PatientActivity patient(int row) {
        Activity suffer = patientList(home());
        clickRow(page(suffer, 0), row);
        final PatientActivity patient = next(suffer);
        // A non-empty name is taken as the sign that the patient's details have been bound.
        waitFor(() -> ((TextView) patient.findViewById(R.id.patient_name)).getText().length() > 0);
        return patient;
    }

    private static ListView loaded(Activity activity) {
        final ListView list = (ListView) activity.findViewById(R.id.commonListView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static int bg(RecyclerView rv, int row) {
        // The row background is cast to ColorDrawable; any other drawable type throws
        // ClassCastException.
        return ((ColorDrawable) rv.getChildAt(row).getBackground()).getColor();
    }

    @Test
    public void patientListTabsCacheAndRefresh() {
        Activity home = home();
        Activity suffer = patientList(home);
        // The first tab holds 4 patients and the second 3.
        assertEquals(4, page(suffer, 0).getAdapter().getCount());
        assertEquals(3, page(suffer, 1).getAdapter().getCount());
        ViewPager pager = (ViewPager) suffer.findViewById(R.id.suffviewp);
        // Clicking the right button moves the pager to page 1, and moving the pager back checks
        // the left button. The buttons and the pager must therefore follow each other in both
        // directions.
        suffer.findViewById(R.id.sufferright).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) suffer.findViewById(R.id.sufferleft)).isChecked());

        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity again = patientList(home);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // shown from the cache, no request
        ListView mine = page(again, 0);
        Object cached = mine.getAdapter();
        Fragment my = ((SufferActivity) again).getSupportFragmentManager().getFragments().get(0);
        ((SwipeRefreshLayout.OnRefreshListener) my).onRefresh(); // the pull-down's listener
        settle();
        // The refresh swaps in a new adapter even though the count stays 4. That swap is how the
        // test tells fresh data was bound.
        assertNotSame(cached, mine.getAdapter());
        assertEquals(4, mine.getAdapter().getCount());
    }

    @Test
    public void reusedRowsShowTheirOwnPatientsDate() {
        Activity suffer = patientList(home());
        for (int tab = 0; tab < 2; tab++) {
            ListView list = page(suffer, tab);
            ((SufferModel) list.getAdapter().getItem(0)).setClinic_time(null); // no clinic time
            View row = list.getAdapter().getView(0, null, list);
            // With no clinic time, the date view is hidden.
            assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
            row = list.getAdapter().getView(1, row, list); // the row reused for the next patient
            // The recycled row must be made visible again and show a 5-character date for patient
            // 1. The adapter must therefore unhide the view as well as hide it.
            assertEquals(View.VISIBLE, row.findViewById(R.id.content).getVisibility());
            assertEquals(5, text(row, R.id.content).length());
        }
    }

    @Test
    public void listErrorShowsServerMessage() {
        Activity home = home();
        SPUtils.put(home, "myusername", "9999"); // a number the server does not know
        patientList(home);
        assertEquals("医生不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOpensPatientAndUnknownIdShowsMessage() {
        PatientActivity patient = patient(1);
        View v = patient.getWindow().getDecorView();
        // Row 1's name, department, doctor and phone are joined with spaces and compared as one
        // string.
        assertEquals("刘淑芬 心内科 张明 13800000002", text(v, R.id.patient_name) + " " + text(v, R.id.depart_classic)
                + " " + text(v, R.id.doctor_name) + " " + text(v, R.id.contact_number));
        ImageView avatar = (ImageView) patient.findViewById(R.id.patient_aventar);
        // The avatar must show the patient_default resource.
        assertEquals(R.drawable.patient_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // P9999 is an id the server does not know; the toast must be the server's message.
        Intent intent = new Intent(patient, PatientActivity.class).putExtra("patientId", "P9999");
        Robolectric.buildActivity(PatientActivity.class, intent).setup();
        settle();
        assertEquals("病人不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examsOfPatient() {
        PatientActivity patient = patient(0);
        patient.findViewById(R.id.layout_2).performClick();
        Activity exams = next(patient);
        final RecyclerView rv = (RecyclerView) exams.findViewById(R.id.rv);
        // A RecyclerView has no child views until a layout pass. Hence the wait for exactly 2
        // items, then the layout, before getChildAt is used.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        layout(exams);
        assertEquals("心脏彩超", text(rv.getChildAt(0), R.id.type_name));
    }

    @Test
    public void labTestsAndTintedResults() {
        PatientActivity patient = patient(0);
        patient.findViewById(R.id.layout_3).performClick();
        Activity lab = next(patient);
        ListView list = loaded(lab);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Clicking the button of row 0 relabels it. Recycled for row 1, the view must show the
        // plain label and be clickable again, and rebound to row 0 it must show the issued label
        // again. The issued state is therefore kept per test item, not on the view.
        row.findViewById(R.id.aaa).performClick();
        assertEquals("已下达", text(row, R.id.aaa));
        row = list.getAdapter().getView(1, row, list); // the row reused for the other test
        assertEquals("下达", text(row, R.id.aaa));
        assertTrue(row.findViewById(R.id.aaa).isClickable());
        assertEquals("已下达", text(list.getAdapter().getView(0, row, list), R.id.aaa));
        clickRow(list, 1);
        Activity detail = next(lab);
        final RecyclerView rv = (RecyclerView) detail.findViewById(R.id.rv);
        // The result screen for lab test 1 has five items.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        layout(detail);
        assertEquals("葡萄糖", text(rv.getChildAt(0), R.id.itemname));
        assertEquals(0xfffdf6f4, bg(rv, 0)); // H
        assertEquals(0xffeffaff, bg(rv, 1)); // L
        assertEquals(0xffffffff, bg(rv, 2));
        // Row 1's result text also gets its own colour, on top of the row background.
        assertEquals(0xffee2c2c, ((TextView) rv.getChildAt(1).findViewById(R.id.itemresult)).getCurrentTextColor());
    }

    @Test
    public void adviceTabs() {
        PatientActivity patient = patient(0);
        patient.findViewById(R.id.layout_4).performClick();
        Activity advice = next(patient);
        ViewPager pager = (ViewPager) advice.findViewById(R.id.vp_ad);
        final ListView longTerm = (ListView) pager.getChildAt(0).findViewById(R.id.lv_all);
        final ListView temporary = (ListView) pager.getChildAt(1).findViewById(R.id.lv_all);
        waitFor(() -> longTerm.getAdapter() != null && temporary.getAdapter() != null);
        assertEquals(5, longTerm.getAdapter().getCount());
        assertEquals(3, temporary.getAdapter().getCount());
        String times = "";
        for (int i = 0; i < 5; i++) {
            times += text(longTerm.getAdapter().getView(i, null, longTerm), R.id.tv_time) + ";";
        }
        // Only the first and fourth long-term entries carry a time; the other rows must come out
        // empty rather than showing a stale one.
        assertEquals("2024-05-10 10:00;;;2024-05-11 08:30;;", times);
        View first = longTerm.getAdapter().getView(0, null, longTerm);
        // The first entry's detail text has its own colour.
        assertEquals(0xff1e88e5, ((TextView) first.findViewById(R.id.tv_detail)).getCurrentTextColor());
        advice.findViewById(R.id.r_r_ad).performClick();
        // Clicking r_r_ad switches the pager to the second tab.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void adviceOfPatientWithoutAnyShowsEmptyView() {
        // Row 3 of my patients has no advice, so the first tab must show its empty view.
        PatientActivity patient = patient(3);
        patient.findViewById(R.id.layout_4).performClick();
        Activity advice = next(patient);
        final View empty = ((ViewPager) advice.findViewById(R.id.vp_ad)).getChildAt(0).findViewById(R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recordsOfPatient() {
        PatientActivity patient = patient(0);
        patient.findViewById(R.id.layout_5).performClick();
        Activity records = next(patient);
        ListView list = loaded(records);
        assertEquals(2, list.getAdapter().getCount());
        clickRow(list, 1);
        Activity detail = next(records);
        // The record detail is matched on its opening words only.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.record_detail).startsWith("病程记录"));
    }

    @Test
    public void doctorAdviceOpensAdviceOfThatDate() {
        Activity home = home();
        // The activity is started directly, with only a patient name in the intent.
        Intent intent = new Intent(home, DoctorAdviceActivity.class).putExtra("patientName", "王建国");
        Activity advice = Robolectric.buildActivity(DoctorAdviceActivity.class, intent).setup().get();
        ListView list = loaded(advice);
        // Eight dated entries; row 5 opens that date's advice, which has two rows.
        assertEquals(8, list.getAdapter().getCount());
        clickRow(list, 5);
        Activity detail = next(advice);
        ListView rows = loaded(detail);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("急查心肌酶谱", text(rows.getAdapter().getView(1, null, rows), R.id.advice_detail));
    }
}
