/*
 * Drives the login screen through four cases: an incomplete form, a wrong password, a successful
 * sign-in, and a start with credentials already saved. Each case checks the toast text, what is
 * written to shared preferences, the chat session, and which screen follows. The screens are built
 * through launch, typeLogin and home, which are inherited from AppTest.
 */
package com.zalveno.jhyy_hospital;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.exceptions.EaseMobException;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.Tools;
import com.zalveno.jhyy_hospital.communicate.DemoHelper;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;
import com.zalveno.jhyy_hospital.main.activity.FirstActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void emptyFieldsAskForNumberAndPassword() {
        LoginActivity login = launch();
        // The password is empty, so the form is incomplete. The toast is compared word for word,
        // so rewording the message breaks this test.
        typeLogin(login, "1001", "");
        assertEquals("请输入工号和密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = launch();
        typeLogin(login, "1001", "000000");
        waitFor(() -> "账号或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the login screen open. The token is compared with the same
        // empty default that is passed to SPUtils.get, so any stored token fails the check.
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(login, "token", ""));
    }

    @Test
    public void signInSavesProfileAndSignsInToChat() {
        try { // as after an earlier sign-in: the chat account exists, the profile is not saved yet
            // Any EaseMobException from creating the account is swallowed, so the test goes on
            // whether or not the server accepted the call.
            EMChatManager.getInstance().createAccountOnServer("txby_1001", "CHAT_PASSWORD_PLACEHOLDER");
        } catch (EaseMobException e) {
        }
        FirstActivity home = (FirstActivity) home();
        assertEquals("张明", SPUtils.get(home, "doctorName", ""));
        assertEquals("1001", SPUtils.get(home, "myusername", ""));
        assertEquals(Tools.encryptMD5("123456"), SPUtils.get(home, "password", "")); // not in plain text
        // Only the token's presence is checked, not its value.
        assertFalse(((String) SPUtils.get(home, "token", "")).isEmpty());
        // The nickname check is handed to waitFor as a condition rather than asserted at once. The
        // profile is read on the next line only after it matches.
        waitFor(() -> "张明".equals(DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNick()));
        EaseUser me = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        assertEquals("txby_1001", EMChatManager.getInstance().getCurrentUser());
        // Only the end of the avatar address is fixed; its start depends on the server address.
        assertTrue(me.getAvatar().endsWith("/images/avatar_1001.png"));
    }

    @Test
    public void savedLoginGoesStraightHome() {
        // With a user number and a password already in preferences, launch alone is expected to
        // finish the login screen and start FirstActivity, with nothing typed.
        SPUtils.put(RuntimeEnvironment.getApplication(), "myusername", "1001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
        LoginActivity login = launch();
        assertTrue(login.isFinishing());
        assertStarted(login, FirstActivity.class);
    }
}
