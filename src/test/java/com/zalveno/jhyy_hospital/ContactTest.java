/*
 * Checks the contacts screen opened from home row 3. It covers the department list, going into a
 * department and back, the saved reply shown at start, pull-to-refresh, search by name, phone,
 * pinyin and initials, and the detail page that dials numbers.
 */
package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.linkman.activity.LinkDetailActivity;
import com.zalveno.jhyy_hospital.linkman.activity.LinkmanActivty;
import com.zalveno.jhyy_hospital.linkman.fragment.MainLinkFragment;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends AppTest {

    /** The rows shown now (department names or contact names). */
    private static List<String> rows(Activity a) {
        // Runs pending main-thread work first, so the rows reflect the latest data or filter.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = a.findViewById(R.id.mainlink);
        List<String> names = new ArrayList<>();
        // A missing list gives an empty result instead of failing, which lets waitFor keep
        // polling.
        for (int i = 0; lv != null && i < lv.getCount(); i++) {
            names.add(String.valueOf(lv.getItemAtPosition(i)));
        }
        return names;
    }

    private static void openRow(Activity a, String name) {
        ListView lv = a.findViewById(R.id.mainlink);
        // The name must be on screen now for the click to reach the intended row.
        int pos = rows(a).indexOf(name);
        shadowOf(lv).performItemClick(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.contact)).setText(text);
    }

    private static void back(Activity a) {
        // textView2 is the screen's back control. Inside a department it returns to the department
        // list, and at the top level it closes the screen, as the first test shows.
        a.findViewById(R.id.textView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void departmentsOpenBackAndComeFromTheSavedReply() {
        Activity home = home();
        LinkmanActivty links = open(home, 3);
        waitFor(() -> rows(links).size() == 3);
        assertTrue(rows(links).containsAll(Arrays.asList("心内科", "呼吸内科", "院办")));
        // The fetched reply is also saved under the linkman key.
        assertNotEquals("", SPUtils.get(links, "linkman", ""));
        openRow(links, "心内科");
        assertEquals(Arrays.asList("张明", "黄晓燕", "马骏"), rows(links));
        back(links);
        assertEquals(3, rows(links).size());
        openRow(links, "院办");
        // The system back key inside a department returns to the department list instead of
        // closing the screen.
        links.onBackPressed();
        assertEquals(3, rows(links).size());
        assertFalse(links.isFinishing());
        back(links);
        assertTrue(links.isFinishing());

        // a saved reply with one department is shown without asking; pulling loads all again
        SPUtils.put(home, "linkman", Encrpt.encryptStr("{\"errcode\":0,\"contacts\":{\"院办\":[{\"username\":\"何平\","
                + "\"name_pinyin\":\"heping\",\"name_pinyin_headchar\":\"hp\",\"mobile_phone\":\"13900001006\"}]}}"));
        LinkmanActivty again = open(home, 3);
        assertEquals(Arrays.asList("院办"), rows(again));
        // The department fragment is looked up so that the test can start its refresh directly.
        MainLinkFragment main = (MainLinkFragment) again.getSupportFragmentManager().findFragmentById(R.id.department);
        main.onRefresh();
        // Refresh replaces the fragment with a new instance, so the wait ends once the fragment
        // found differs from the old one.
        waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.department) != main);
        assertEquals(3, rows(again).size());
        // zm is the initials of 张明 and matches only that contact across all departments.
        search(again, "zm");
        assertEquals(Arrays.asList("张明"), rows(again));
    }

    @Test
    public void searchFiltersByNamePhonePinyinAndInitials() {
        // Standard output is captured during sign-in and loading so that the test can check that
        // contact data is never printed.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Activity home = home();
        LinkmanActivty links;
        synchronized (server) { // the stand-in answers no request while its lock is held
            links = open(home, 3);
            search(links, "黄"); // typed before the contacts have come
        }
        // Once the lock is released the server answers and the rows appear.
        waitFor(() -> !rows(links).isEmpty());
        System.setOut(out);
        assertFalse(printed.toString().contains("13900001005")); // the contacts are not printed
        search(links, "黄");
        assertEquals(Arrays.asList("黄晓燕"), rows(links));
        search(links, "13900001005");
        assertEquals(Arrays.asList("郑秀兰"), rows(links));
        search(links, "heping");
        assertEquals(Arrays.asList("何平"), rows(links));
        // Clearing the search brings back the three departments rather than a flat contact list.
        search(links, "");
        assertEquals(3, rows(links).size());
        assertTrue(rows(links).contains("院办"));

        openRow(links, "心内科");
        // Inside a department, search narrows that department's contacts; clearing it restores
        // them in their original order.
        search(links, "mj");
        assertEquals(Arrays.asList("马骏"), rows(links));
        search(links, "");
        assertEquals(Arrays.asList("张明", "黄晓燕", "马骏"), rows(links));
    }

    @Test
    public void contactShowsNumbersAndDialsThem() {
        LinkmanActivty links = module(3);
        waitFor(() -> rows(links).size() == 3);
        openRow(links, "心内科");
        ListView lv = links.findViewById(R.id.mainlink);
        // Child 2 is the third row, 马骏, in the order the first test asserts.
        lv.getChildAt(2).performClick();
        LinkDetailActivity detail = next(links);
        String[] shown = new String[5];
        int[] ids = {R.id.phone, R.id.office_phone, R.id.short_dx, R.id.short_yd, R.id.mobile_dx};
        for (int i = 0; i < 5; i++) {
            shown[i] = ((TextView) detail.findViewById(ids[i])).getText().toString();
        }
        // Numbers the contact does not have are shown as empty strings.
        assertEquals(Arrays.asList("13900001004", "0571-88001004", "61004", "", ""), Arrays.asList(shown));
        assertEquals("马骏", ((TextView) detail.findViewById(R.id.linkname)).getText().toString());

        // ll_three dials the short number and ll_two the office phone, each as an ACTION_DIAL
        // intent with a tel: URI.
        detail.findViewById(R.id.ll_three).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:61004", dial.getDataString());
        detail.findViewById(R.id.ll_two).performClick();
        assertEquals("tel:0571-88001004", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.ll_four).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
