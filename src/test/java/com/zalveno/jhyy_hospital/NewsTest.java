/*
 * Exercises the news module and the columns module against the server object inherited from
 * AppTest. It covers paging the news list, pull-to-refresh, the column menu, opening articles, a
 * busy server and an unknown article. Rows are read through the adapter's NewsList items, and
 * articles through the HTML last handed to the detail screen's WebView by loadDataWithBaseURL. The
 * assertions therefore check generated markup rather than a rendered page.
 */
package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.jhyy_hospital.activity.NewsActivity;
import com.zalveno.jhyy_hospital.column.activity.ColumnDeActivity;
import com.zalveno.jhyy_hospital.column.activity.ColumnListActivity;
import com.zalveno.jhyy_hospital.column.activity.MyColumnActivity;
import com.zalveno.jhyy_hospital.column.model.NewsList;
import com.zalveno.jhyy_hospital.common.activity.MySwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    /**
     * The adapter item is cast to NewsList, so an adapter holding another item type throws
     * ClassCastException here.
     */
    private static String title(ListView list, int pos) {
        return ((NewsList) list.getAdapter().getItem(pos)).title;
    }

    private static String page(final Activity detail) {
        final WebView web = detail.findViewById(R.id.webview);
        // The detail HTML arrives later, so this waits until the WebView shadow has recorded a
        // loadDataWithBaseURL call. Reading .data before that would dereference null.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsPagesAndOpensArticle() {
        final NewsActivity news = module(4);
        final ListView list = news.findViewById(R.id.allrefreshlistview);
        MySwipeRefreshLayout swipe = news.findViewById(R.id.allswiperefresh);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds 20 of the 23 items, newest first, so row 0 is issue 23.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("医院公告第23期：信息系统升级通知", title(list, 0));

        // Selecting row 19, the last of the first page, asks for the next page. A count of 23
        // means the second page brought the remaining 3, and canloading turning false shows that
        // no further page will be asked for.
        list.setSelection(19);
        waitFor(() -> list.getCount() == 23);
        assertEquals("医院公告第1期：医疗质量月报", title(list, 22));
        assertFalse(swipe.canloading);

        // A refresh drops back to the first page of 20 and turns loading back on.
        news.onRefresh();
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertTrue(swipe.canloading);

        shadowOf(list).performItemClick(2);
        // After the refresh, row 2 is issue 21 (23, 22, 21). Its HTML starts with title, author
        // and body, then an image tag whose src first points at the bundled loading.png.
        String html = page(next(news));
        assertTrue(html.startsWith("<h3>医院公告第21期：医疗质量月报</h3><p>院办</p><p>医院公告第21期：医疗质量月报。</p>"
                + "<img id=\"mypic0\" src =\"file:///android_asset/loading.png\""));
        // The real image address is the server URL with its /v2 suffix replaced by the image path,
        // and is assigned in script to obj0.src.
        assertTrue(html.contains("obj0.src = \"" + server.url().replace("/v2", "/images/news_21.png\"")));
    }

    @Test
    public void columnsListAndOpenArticles() {
        MyColumnActivity columns = module(5);
        ListView menu = columns.findViewById(R.id.commonListView);
        // The menu has three rows. Row 1 is checked for both its label and the resource id its
        // header drawable was created from.
        assertEquals(3, menu.getAdapter().getCount());
        View row = menu.getAdapter().getView(1, null, menu);
        assertEquals("护理服务", ((TextView) row.findViewById(R.id.des)).getText().toString());
        assertEquals(R.drawable.column_huli, shadowOf(((ImageView) row.findViewById(R.id.header)).getDrawable()).getCreatedFromResId());

        shadowOf(menu).performItemClick(1);
        final ColumnListActivity column = next(columns);
        final ListView list = column.findViewById(R.id.allrefreshlistview);
        assertEquals("护理服务", ((TextView) column.findViewById(R.id.textView1)).getText().toString());
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        assertEquals("护士分层培训安排", title(list, 0)); // the nursing column, as its detail screen maps it
        // Only 3 articles come back, fewer than a full page, so loading more stays off.
        assertFalse(((MySwipeRefreshLayout) column.findViewById(R.id.allswiperefresh)).canloading);

        shadowOf(list).performItemClick(0);
        String html = page(next(column));
        assertTrue(html.startsWith("<h3>护士分层培训安排</h3>"));
        // The article's image path carries its own news id, 303.
        assertTrue(html.contains("/images/news_303.png"));
    }

    @Test
    public void errorRepliesLeaveTheListsUsable() {
        Activity home = home();
        NewsActivity news = open(home, 4);
        final ListView list = news.findViewById(R.id.allrefreshlistview);
        waitFor(() -> list.getAdapter() != null);
        MyColumnActivity columns = open(home, 5);
        // While the server is busy, asking for the next news page keeps the 20 rows already shown.
        // A column opened meanwhile still gets an adapter, just an empty one.
        server.setBusy(true);
        try {
            list.setSelection(19);
            settle();
            assertEquals(20, list.getCount());
            shadowOf((ListView) columns.findViewById(R.id.commonListView)).performItemClick(0);
            ColumnListActivity column = next(columns);
            final ListView empty = column.findViewById(R.id.allrefreshlistview);
            waitFor(() -> empty.getAdapter() != null);
            assertEquals(0, empty.getCount());
        } finally {
            // Kept in finally so a failed assertion inside the try cannot leave the server busy.
            server.setBusy(false);
        }
        list.setSelection(18); // scrolled again: the page is asked for again
        // Reaching 23 shows the failed page request did not stop a later one.
        waitFor(() -> list.getCount() == 23);
    }

    @Test
    public void unknownArticleShowsServerMessage() {
        // 999 is an id the server has no article for. The toast must carry the server's own
        // message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnDeActivity.class)
                .putExtra("news_id", "999").putExtra("what_column", "1");
        Robolectric.buildActivity(ColumnDeActivity.class, intent).setup();
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
