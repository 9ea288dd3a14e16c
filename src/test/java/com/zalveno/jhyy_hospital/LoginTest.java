package com.zalveno.jhyy_hospital;

import com.zalveno.jhyy_hospital.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {

    @Test
    public void emptyFieldsAskForNumberAndPassword() {
        LoginActivity login = launch();
        typeLogin(login, "1001", "");
        assertEquals("请输入工号和密码", ShadowToast.getTextOfLatestToast());
    }
}
