/*
 * Drives the register screen the way a user would, reaching it from the login screen and
 * submitting through the app's own calls to the test backend. open and register are shared
 * helpers. open only returns the screen. register fills and submits the form, reading the SMS code
 * back from the backend state, so the calling test decides what to assert. One test registers and
 * then logs in with the new account; the other walks the form's input checks in the order the
 * screen makes them.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {

    /** The register screen as the login screen opens it. */
    public static RegisterActivity open() {
        // The login screen's register link starts the register screen; nextStarted takes that
        // intent and launch builds the activity from it.
        LoginActivity login = LoginActivityTest.open();
        click(login.findViewById(R.id.tv_register));
        return launch(nextStarted(login));
    }

    /** Fills the form (the code as the server sent it), ticks the agreement and registers. */
    public static void register(RegisterActivity screen, String phone, String password, String invitation) {
        type(screen.findViewById(R.id.et_login_phone), phone);
        click(screen.findViewById(R.id.tv_ems));
        // The code is requested asynchronously, so the wait holds until the backend has recorded a
        // code for this phone; reading it earlier would give null.
        waitFor("the code", () -> state().lastSmsCode(phone) != null);
        type(screen.findViewById(R.id.et_login_ems), state().lastSmsCode(phone));
        type(screen.findViewById(R.id.et_login_pass), password);
        type(screen.findViewById(R.id.et_login_pass2), password);
        type(screen.findViewById(R.id.et_yqm), invitation);
        click(screen.findViewById(R.id.ll_check));
        click(screen.findViewById(R.id.tv_register));
    }

    @Test
    public void registeringOpensTheMainScreenAndTheAccountCanLogIn() {
        String phone = newPhone();
        RegisterActivity screen = open();
        register(screen, phone, "secret77", "");
        assertEquals(RoomMainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("注册成功", lastToast());
        assertNotEquals(0, state().userId(phone));

        // A fresh login screen proves the stored password works, not only that registering opened
        // the main screen.
        LoginActivity login = LoginActivityTest.open();
        LoginActivityTest.loginWithPassword(login, phone, "secret77");
        assertEquals(RoomMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void theFourInputChecksRefuseTheForm() {
        // Each check fires only once the ones before it pass, so every step fixes just the
        // previous complaint. A 5-character password trips the 6-character minimum, then 123465
        // differs from 123456 in the confirmation field.
        RegisterActivity screen = open();
        click(screen.findViewById(R.id.tv_register));
        assertEquals("请输入手机号码", lastToast());
        type(screen.findViewById(R.id.et_login_phone), newPhone());
        click(screen.findViewById(R.id.tv_register));
        assertEquals("请输入验证码", lastToast());
        type(screen.findViewById(R.id.et_login_ems), "123456");
        type(screen.findViewById(R.id.et_login_pass), "12345");
        click(screen.findViewById(R.id.tv_register));
        assertEquals("请输入至少6个字符的密码", lastToast());
        type(screen.findViewById(R.id.et_login_pass), "123456");
        type(screen.findViewById(R.id.et_login_pass2), "123465");
        click(screen.findViewById(R.id.tv_register));
        assertEquals("确认密码不正确", lastToast());
        // None of the refused submissions may start another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
