/*
 * Drives the forgot-password screen end to end against the backend state. open() reaches it from a
 * fresh login screen, askForCode() requests an SMS code and waits for it, and reset() submits that
 * code with a new password. The success test then proves the change with two fresh logins, trying
 * the old password first, while the refusal test types a code that cannot match.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resetting the login password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends AppTest {

    private static ForgetPwdActivity open() {
        LoginActivity login = LoginActivityTest.open();
        click(login.findViewById(R.id.tv_forget));
        // The tap only records an intent on the login screen; launch turns that recorded intent
        // into a running ForgetPwdActivity.
        return launch(nextStarted(login));
    }

    private static void reset(ForgetPwdActivity screen, String code, String password) {
        type(screen.findViewById(R.id.et_login_ems), code);
        type(screen.findViewById(R.id.et_login_pass), password);
        // The same password goes into both fields, so a reset never fails on a mismatched
        // confirmation.
        type(screen.findViewById(R.id.et_login_pass2), password);
        click(screen.findViewById(R.id.tv_register));
    }

    private static void askForCode(ForgetPwdActivity screen, String phone) {
        type(screen.findViewById(R.id.et_login_phone), phone);
        click(screen.findViewById(R.id.tv_ems));
        // The code is issued asynchronously; lastSmsCode returns null until the backend has sent
        // one, and reset() would have nothing to type.
        waitFor("the code", () -> state().lastSmsCode(phone) != null);
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        String phone = newPhone();
        Accounts.create(state(), phone, "oldpass1");
        ForgetPwdActivity screen = open();
        askForCode(screen, phone);
        reset(screen, state().lastSmsCode(phone), "newpass1");
        waitFor("the reset", screen::isFinishing);
        assertEquals("修改成功", lastToast());

        LoginActivity login = LoginActivityTest.open();
        LoginActivityTest.loginWithPassword(login, phone, "oldpass1");
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // No activity was started, so the old password no longer gets past the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        login = LoginActivityTest.open();
        LoginActivityTest.loginWithPassword(login, phone, "newpass1");
        assertEquals(RoomMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String phone = newPhone();
        Accounts.create(state(), phone, "oldpass1");
        ForgetPwdActivity screen = open();
        askForCode(screen, phone);
        String code = state().lastSmsCode(phone);
        // Picks a six-digit code that cannot equal the real one: if the server sent 111111 the
        // test types 222222, otherwise it types 111111.
        reset(screen, code.equals("111111") ? "222222" : "111111", "newpass1");
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // After the refusal the screen stays open, so the user can try again.
        assertFalse(screen.isFinishing());
    }
}
