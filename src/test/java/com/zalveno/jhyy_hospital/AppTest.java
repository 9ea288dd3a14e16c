package com.zalveno.jhyy_hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.jhyy_hospital.login.activity.LoginActivity;

import hospital.api.StandInServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in API server, which starts once per sandbox
 * before Constant reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The server is started in a static field so it is running before the static block below reads
     * its address.
     */
    protected static final StandInServer server = StandInServer.start(0);

    static {
        // The property is set once, when this class is first loaded, which is before any test
        // launches the app.
        System.setProperty("hospital.api", server.url());
    }

    /** Runs the main looper until the condition holds, while the requests' threads answer. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The limit is 10 s. Each round idles the main looper and then sleeps 20 ms, which gives
        // at most about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition fails the test at once. It is not retried.
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the pending requests answer, then runs their callbacks. */
    protected static void settle() {
        // This waits a fixed time, about 35 rounds of 20 ms. Use it when there is no condition to
        // poll, for example to check that something did not appear.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher activity, as the app starts. */
    protected static LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the user name and password on the sign-in screen and presses the button. */
    protected static void typeLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.log_login).performClick();
    }

    /** Signs in from the app's start and returns the home screen it opens. */
    protected static Activity signIn(String user, String password) {
        final LoginActivity login = launch();
        typeLogin(login, user, password);
        // The sign-in screen finishes itself once sign-in succeeds. Only then is the home screen's
        // intent pending for next.
        waitFor(() -> login.isFinishing());
        return next(login);
    }

    /** Signs in as doctor 1001. */
    protected static Activity home() {
        return signIn("1001", "123456");
    }

    /** Taps the home screen's module row and returns the screen it opens. */
    protected static <T extends Activity> T open(Activity home, int row) {
        // row is a zero-based position in the home list. The order is listed in
        // HomeTest.modulesOpenTheirScreens.
        shadowOf((ListView) home.findViewById(R.id.lv_home)).performItemClick(row);
        return next(home);
    }

    /** Signs in as doctor 1001 and opens the module row. */
    protected static <T extends Activity> T module(int row) {
        return open(home(), row);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Measures and lays out the screen, so that lists make their rows. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The sizes are exact, 480 by 1600 px. Without a measure and layout pass a ListView
        // creates no child views.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns. A second call for the same start
        // gives null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            // This cast is unchecked. If the caller's T does not match the started class, the call
            // site throws ClassCastException.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void assertStarted(Activity from, Class<?> expected) {
        // This consumes the started intent, just as next does.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    protected static void click(View view) {
        view.performClick();
    }
}
