/*
 * Tests the notice module: notices arriving by push broadcast, the notice list with its detail
 * screen and long-press delete, and composing a notice for people picked through a department
 * wheel. The push helper builds the broadcast from XGPushBaseReceiver's action and extra keys,
 * then idles the main looper so the receiver has stored the notice before the list or
 * NotificationService is read. The send test ends by reading the last request body the server
 * recorded.
 */
package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.zalveno.jhyy.notice.activity.NoticeActivity;
import com.zalveno.jhyy_hospital.notice.activity.AddNoticeActivity;
import com.zalveno.jhyy_hospital.notice.activity.NoticeDeActivity;
import com.zalveno.jhyy_hospital.notice.model.NotificationService;
import com.zalveno.jhyy_hospital.notice.model.XGNotification;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends AppTest {

    /** The push stand-in shows a notification: its broadcast as the push service sends it. */
    private static void push(String type, long id, String title, String custom) {
        // Content is always the title plus a fixed suffix, which the detail test relies on when it
        // checks the content view.
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, id);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title);
        intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, title + "的内容");
        intent.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Broadcast delivery runs on the main looper. Without idling it, the list would be checked
        // before the receiver had run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckBox person(ListView people, int pos) {
        // getChildAt counts only rows that are laid out, so pos must be a visible row, not an
        // adapter position off screen.
        return people.getChildAt(pos).findViewById(R.id.checkBox1);
    }

    @Test
    public void shownPushIsSavedAndListed() {
        NoticeActivity notice = module(2);
        ListView list = notice.findViewById(R.id.commonListView);
        // Counting first keeps the test independent of notices stored by earlier pushes.
        int before = list.getAdapter().getCount();
        push(XGPushBaseReceiver.TYPE_SHOWED, 7, "停诊通知", "{\"sender\":\"李华\",\"nid\":\"n7\"}");
        // A shown push adds exactly one row, and it appears at position 0, newest first.
        assertEquals(before + 1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("停诊通知", text(row, R.id.theme));
        assertEquals("李华", text(row, R.id.tv_name));
        XGNotification saved = NotificationService.getInstance(notice).getAlldata().get(0);
        // The nid from the custom JSON and the numeric message id are kept on the stored record,
        // with isaffair set to "0".
        assertEquals("0", saved.isaffair);
        assertEquals("n7", saved.nid);
        assertEquals(Long.valueOf(7), saved.msg_id);
        // a text message only logs
        push(XGPushBaseReceiver.TYPE_TEXT, 8, "透传", "{\"key\":\"v\"}");
        // The count is still one above the start, so the text push added no row.
        assertEquals(before + 1, list.getAdapter().getCount());
    }

    @Test
    public void listDeletesAndOpensNotices() {
        // The older notice is pushed first, so it ends up at row 1, behind the newer one at row 0.
        push(XGPushBaseReceiver.TYPE_SHOWED, 1, "旧通知", "{\"sender\":\"马骏\",\"msg_type\":\"1\"}");
        push(XGPushBaseReceiver.TYPE_SHOWED, 2, "新通知", "{\"sender\":\"何平\"}");
        NoticeActivity notice = module(2);
        ListView list = notice.findViewById(R.id.commonListView);
        int before = list.getAdapter().getCount();

        shadowOf(list).performItemClick(0);
        View detail = ((NoticeDeActivity) next(notice)).getWindow().getDecorView();
        assertEquals("新通知", text(detail, R.id.notice_title));
        assertEquals("新通知的内容", text(detail, R.id.notice_content));
        assertEquals("何平", text(detail, R.id.sender));
        // Only the time's shape, year-month-day hour:minute, is checked, since its value depends
        // on when the push arrived.
        assertTrue(text(detail, R.id.notice_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The long-click listener is called directly for row 1, the older notice, and the positive
        // button confirms. The loop below checks that the notice is gone from storage, not only
        // from the adapter.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 1, list.getAdapter().getCount());
        assertEquals("新通知", ((XGNotification) list.getAdapter().getItem(0)).title);
        for (XGNotification n : NotificationService.getInstance(notice).getAlldata()) {
            assertNotEquals("旧通知", n.title);
        }
    }

    @Test
    public void sendsNoticeToChosenPeople() {
        NoticeActivity notice = module(2);
        notice.findViewById(R.id.unset).performClick();
        final AddNoticeActivity add = next(notice);
        settle();
        // The people field starts out filled with the signed-in doctor's name.
        assertEquals("张明", ((EditText) add.findViewById(R.id.people)).getText().toString());
        View send = add.findViewById(R.id.textView3);
        send.performClick();
        // Title and content are validated before recipients. That is why the second click, with
        // both filled in, reaches the recipient message instead.
        assertEquals("请输入主题和内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.notice_title)).setText("科室会议");
        ((EditText) add.findViewById(R.id.notice_content)).setText("周五下午三点");
        send.performClick();
        assertEquals("请选择通知接收人", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.resever).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = choose.findViewById(R.id.keshi);
        ListView people = choose.findViewById(R.id.people);
        assertEquals("呼吸内科", ((TextView) wheel.getChildAt(2)).getText().toString()); // the middle row
        // The default department lists two people.
        assertEquals(2, people.getChildCount());
        assertEquals("李华", person(people, 0).getText().toString());
        person(people, 1).performClick(); // 郑秀兰
        wheel.getChildAt(3).performClick(); // 心内科
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing another department replaces the people list with three people. The person
        // ticked in the previous department stays chosen, so confirming gives two recipients in
        // the order they were ticked.
        assertEquals(3, people.getChildCount());
        assertEquals("张明", person(people, 0).getText().toString());
        person(people, 0).performClick();
        choose.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle();
        ListView chosen = add.findViewById(R.id.tzlist);
        assertEquals(2, chosen.getCount());
        assertEquals("郑秀兰", chosen.getAdapter().getItem(0).toString());

        send.performClick();
        waitFor(() -> add.isFinishing());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> sent = server.notices();
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("科室会议", last.get("title").getAsString());
        assertEquals("周五下午三点", last.get("content").getAsString());
        assertEquals("张明", last.get("sender").getAsString());
        // Recipient ids go out as a JSON array inside a string. Their order follows the chosen
        // list, so ticking in another order changes this value.
        assertEquals("[\"5\",\"1\"]", last.get("contacts").getAsString());
    }
}
