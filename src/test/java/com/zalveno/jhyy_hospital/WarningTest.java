package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy.notice.activity.WarningActivity;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;
import com.zalveno.jhyy_hospital.notice.model.Warning;
import com.zalveno.jhyy_hospital.suffer.activity.NewMaterialDetActivity;
import com.zalveno.jhyy_hospital.suffer.activity.PatientActivity;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WarningTest extends AppTest {

    private static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rv);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Activity a) {
        return ((BaseQuickAdapter<T, ?>) rv(a).getAdapter()).getData();
    }

    /** The laid-out row at the position, scrolled into view. */
    private static View row(Activity a, int pos) {
        rv(a).scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv(a).getLayoutManager().findViewByPosition(pos);
    }

    /** The load-more footer's text, with the list scrolled to its end. */
    private static String footer(Activity a) {
        return ((TextView) row(a, rv(a).getAdapter().getItemCount() - 1)).getText().toString();
    }

    /** A finger's tap on the view inside the list, as the quick adapter's listener sees it. */
    private static void tap(RecyclerView rv, View v) {
        Rect r = new Rect();
        v.getDrawingRect(r);
        rv.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
    }

    private static int firstUnconfirmed(Activity a) {
        List<Warning> list = data(a);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_confirmed() != 1) {
                return i;
            }
        }
        throw new AssertionError("all confirmed");
    }

    private static void confirm(WarningActivity w, int pos) {
        tap(rv(w), row(w, pos).findViewById(R.id.undeal));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pagesLoadUntilTheLast() {
        WarningActivity w = module(1);
        waitFor(() -> data(w).size() == 10);
        footer(w);
        waitFor(() -> data(w).size() == 14);
        assertEquals("没有更多数据", footer(w));
        settle();
        assertEquals(14, data(w).size());
    }

    @Test
    public void singlePageHidesTheFooter() {
        WarningActivity w = open(signIn("1002", "654321"), 1);
        waitFor(() -> data(w).size() == 2);
        assertEquals(2, rv(w).getAdapter().getItemCount());
    }

    @Test
    public void failedPagesFailTheFooterForRetryAndEmptyTheList() {
        WarningActivity w = module(1);
        waitFor(() -> data(w).size() == 10);
        server.setDown(true); // a network failure, then an error reply
        try {
            footer(w);
            waitFor(() -> "加载失败，请点我重试".equals(footer(w)));
            server.setDown(false);
            server.setBusy(true);
            row(w, 10).performClick();
            waitFor(() -> "加载失败，请点我重试".equals(footer(w)));
            server.setBusy(false);
            row(w, 10).performClick();
            waitFor(() -> data(w).size() == 14);
            assertEquals("没有更多数据", footer(w));

            server.setBusy(true);
            w.onRefresh();
            waitFor(() -> data(w).isEmpty());
            assertEquals("暂无数据", ((TextView) ((ViewGroup) row(w, 0)).getChildAt(0)).getText());
        } finally {
            server.setDown(false);
            server.setBusy(false);
        }
    }

    @Test
    public void confirmingIsSentRecordedAndShown() {
        WarningActivity w = module(1);
        waitFor(() -> data(w).size() == 10);
        int pos = firstUnconfirmed(w);
        Warning warning = (Warning) data(w).get(pos);
        confirm(w, pos);
        waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = row(w, pos);
        assertEquals("张明", ((TextView) row.findViewById(R.id.tv_doctor)).getText());
        assertTrue(row.findViewById(R.id.dealed).isShown());
        assertFalse(row.findViewById(R.id.undeal).isShown());
        assertNotNull(warning.getConfirm_time());

        w.onRefresh();
        waitFor(() -> data(w).get(pos) != warning);
        Warning saved = (Warning) data(w).get(pos);
        assertEquals(warning.getNid(), saved.getNid());
        assertEquals(1, saved.getIs_confirmed());
        assertEquals("张明", saved.getConfirm_name());

        // refused: the stand-in's message is shown and the row stays to confirm
        server.expireTokens();
        int next = firstUnconfirmed(w);
        confirm(w, next);
        waitFor(() -> "token已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(w, next).findViewById(R.id.undeal).isShown());
    }

    @Test
    public void rowOpensItsSampleWarnedItemFirstAndThePatient() {
        WarningActivity w = module(1);
        waitFor(() -> data(w).size() == 10);
        int pos = 0;
        while (((Warning) data(w).get(pos)).getNid() != 8) {
            pos++;
        }
        tap(rv(w), row(w, pos));
        NewMaterialDetActivity detail = next(w);
        waitFor(() -> data(detail).size() == 5);
        assertEquals("钠", ((SufferModel) data(detail).get(0)).getItem_name());
        assertEquals("葡萄糖", ((SufferModel) data(detail).get(2)).getItem_name());
        assertEquals("张明", ((TextView) detail.findViewById(R.id.tv_confirm_doctor)).getText().toString());
        assertEquals("2024-05-11 10:50已确认", ((TextView) detail.findViewById(R.id.tv_confirm_time)).getText().toString());

        detail.findViewById(R.id.iv_detail).performClick();
        PatientActivity patient = next(detail);
        waitFor(() -> "刘淑芬".equals(((TextView) patient.findViewById(R.id.patient_name)).getText().toString()));
    }

    @Test
    public void expiredTokenIsRefreshedAndUnknownTokenSignsOut() {
        Activity home = home();
        settle();
        String token = (String) SPUtils.get(home, "token", "");
        server.expireTokens();
        WarningActivity w = open(home, 1);
        waitFor(() -> data(w).size() == 10);
        assertNotEquals(token, SPUtils.get(home, "token", ""));

        SPUtils.put(home, "token", "unknown");
        WarningActivity again = open(home, 1);
        waitFor(home::isFinishing);
        assertEquals("", SPUtils.get(home, "myusername", ""));
        assertStarted(again, LoginActivity.class);
        assertStarted(home, LoginActivity.class);
    }
}
