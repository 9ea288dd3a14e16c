/*
 * Checks the home screen after sign-in: that each module row opens its screen, and that the left
 * menu opens pages and logs out. It also covers the warning badge count, token refresh and
 * sign-out on a refused token, the update dialog and download, and password change. Results are
 * read from toasts, saved preferences and started intents.
 */
package com.zalveno.jhyy_hospital;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.Tools;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;
import com.zalveno.jhyy_hospital.main.activity.ModifyPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps a row of the left menu (touch down and up on it) and returns what it started. */
    private static <T extends Activity> T tapMenu(Activity home, int pos) {
        RecyclerView menu = home.findViewById(R.id.rv_left_menu);
        // findViewByPosition returns only rows that are laid out, so the row must already be on
        // screen.
        View row = menu.getLayoutManager().findViewByPosition(pos);
        // The touch lands at the row's centre, in the menu's own coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, form a single tap.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // settle gives the tap's callbacks and any request time to run.
        settle();
        // Row 3 logs out. Its intent is left unread so that the caller can check it with
        // assertStarted, because next would consume it.
        return pos == 3 ? null : next(home);
    }

    private static void typePasswords(Activity page, String old, String pwd, String confirm) {
        ((EditText) page.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) page.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) page.findViewById(R.id.et_confirm_pwd)).setText(confirm);
        // All three fields are set before the click, since the button stays disabled until each
        // one is filled.
        page.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void modulesOpenTheirScreens() {
        Activity home = home();
        ListView list = home.findViewById(R.id.lv_home);
        String[] pages = {"SufferActivity", "WarningActivity", "NoticeActivity", "LinkmanActivty", "NewsActivity",
                "MyColumnActivity", "ReserveNumActivity", "AppointmentActivityExpand", "MyWagesActivity"};
        // Row i must open pages[i]. Reading the started intent consumes it, so each row is checked
        // against its own intent only.
        for (int i = 0; i < pages.length; i++) {
            shadowOf(list).performItemClick(i);
            assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("." + pages[i]));
        }
    }

    @Test
    public void leftMenuOpensScreensAndLogsOut() {
        Activity home = home();
        assertTrue(tapMenu(home, 1) instanceof ModifyPwdActivity);
        // Row 2 opens a page whose textView1 reads 技术支持.
        assertEquals("技术支持", ((TextView) tapMenu(home, 2).findViewById(R.id.textView1)).getText().toString());
        tapMenu(home, 3);
        assertStarted(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", SPUtils.get(home, "password", ""));
    }

    @Test
    public void warningBadgeShowsUnconfirmedCount() {
        Activity home = signIn("1002", "654321"); // 1002 has one unconfirmed critical value
        ListView list = home.findViewById(R.id.lv_home);
        waitFor(() -> {
            // getView with no recycled view builds a fresh row on each poll, so the badge reflects
            // the current count.
            TextView badge = list.getAdapter().getView(1, null, list).findViewById(R.id.unread_msg_number);
            return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString());
        });
    }

    @Test
    public void tokenIsRefreshedOnStart() {
        LoginActivity login = launch();
        typeLogin(login, "1001", "123456");
        waitFor(login::isFinishing);
        // The token saved by sign-in, read before the home screen starts.
        String token = (String) SPUtils.get(app, "token", "");
        next(login);
        // Starting the home screen must replace that token with a different, non-empty one.
        waitFor(() -> !token.equals(SPUtils.get(app, "token", "")));
        assertNotEquals("", SPUtils.get(app, "token", ""));
    }

    @Test
    public void refusedTokenSignsOut() {
        // With a saved user, password and an unknown token, the launch screen goes straight on to
        // the next screen without the form.
        SPUtils.put(app, "myusername", "1001");
        SPUtils.put(app, "password", "123456");
        SPUtils.put(app, "token", "unknown");
        Activity home = next(launch());
        // The refused token shows this toast, starts sign-in again and clears the saved password.
        waitFor(() -> "token无效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertStarted(home, LoginActivity.class);
        assertEquals("", SPUtils.get(app, "password", ""));
    }

    @Test
    public void updateDownloadsOnceStorageIsGrantedAndRefusesAForeignFile() {
        Activity home = home();
        // Waits until the latest dialog is the update dialog, recognised by its version view.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.version) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本 1.1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.descr_content)).getText().toString().contains("支持分页"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Confirming asks for write access to external storage before any download starts.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        assertArrayEquals(storage, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Robolectric shows no system prompt, so the grant is recorded and the result callback is
        // delivered by hand.
        shadowOf(app).grantPermissions(storage); // the user allows it in the system prompt
        home.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The download reaches 100 percent yet ends with 下载失败, and nothing is left in external
        // storage.
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, progress.getProgress());
        assertEquals(0, Environment.getExternalStorageDirectory().list().length);
    }

    @Test
    public void sameVersionShowsNoUpdate() {
        // Setting the installed versionCode to 2 makes the app count as current, so the latest
        // dialog has no version view.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        home();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.version));
    }

    @Test
    public void passwordChangeChecksItsFields() {
        ModifyPwdActivity page = tapMenu(home(), 1);
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_old_pwd)).setText("123456");
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled()); // until all three are filled
        typePasswords(page, "123456", "abc", "abd");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The old password is checked against the saved one before any request is sent; 111111
        // differs from the one saved at sign-in.
        typePasswords(page, "111111", "abc", "abc");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        SPUtils.put(page, "password", "111111"); // as if changed elsewhere: the server refuses it
        typePasswords(page, "111111", "abc", "abc");
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordChangeIsAccepted() {
        ModifyPwdActivity page = tapMenu(signIn("1002", "654321"), 1);
        typePasswords(page, "654321", "abc123", "abc123");
        waitFor(page::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The saved password becomes Tools.encryptMD5 of the new password.
        assertEquals(Tools.encryptMD5("abc123"), SPUtils.get(app, "password", ""));
        // Without the saved user name the next launch shows the form, so the old password can be
        // tried there.
        SPUtils.remove(app, "myusername");
        typeLogin(launch(), "1002", "654321");
        // The old password is now refused.
        waitFor(() -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        page = tapMenu(signIn("1002", "abc123"), 1);
        typePasswords(page, "abc123", "654321", "654321"); // back, for the other tests
        waitFor(page::isFinishing);
    }
}
