/*
 * Drives LoginActivity against accounts created in the backend state. The tests cover password
 * login, SMS-code login, a wrong password, an empty phone on the code tab, and login with the
 * agreement box left unticked. A successful login is checked three ways: the started
 * RoomMainActivity, the IM client's LOGINED status, and the account that DemoCache holds. open()
 * and loginWithPassword() are public, so other tests, such as the password-reset test, reuse them.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.view.AgreementDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with account + password or phone + SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    /** The text of the last toast (ToastUtils shows it in its own view, R.id.tv_toast), or null. */
    public static LoginActivity open() {
        consent();
        // setup() takes the activity through create, start and resume, so its views can be found
        // immediately.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on the account tab (the default) with the agreement box ticked. */
    public static void loginWithPassword(LoginActivity login, String account, String password) {
        type(login.findViewById(R.id.et_login_acc), account);
        type(login.findViewById(R.id.et_login_pass), password);
        // ll_check ticks the agreement box; when it is left unticked, login stops at the
        // AgreementDialog instead.
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.tv_login));
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndSignsIntoIm() {
        String phone = newPhone();
        int id = Accounts.create(state(), phone, "secret77");
        LoginActivity login = open();
        loginWithPassword(login, phone, "secret77");
        assertEquals(RoomMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("登录成功", lastToast());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // The cached user id is the backend id as a string, and the IM account id is that id
        // prefixed with 9999999, so id 42 gives 999999942.
        assertEquals(String.valueOf(id), DemoCache.getAccountInfo().getUserId());
        assertEquals("9999999" + id, DemoCache.getAccountInfo().getWangYiAccId());
    }

    @Test
    public void phoneCodeLoginOpensTheMainScreen() {
        String phone = newPhone();
        Accounts.create(state(), phone, "secret77");
        LoginActivity login = open();
        // Switches to the phone tab before its phone and code fields are used.
        click(login.findViewById(R.id.tv_check_loginpho));
        type(login.findViewById(R.id.et_login_phone), phone);
        click(login.findViewById(R.id.tv_ems));
        // The code is issued asynchronously; lastSmsCode stays null until the backend has sent
        // one.
        waitFor("the code", () -> state().lastSmsCode(phone) != null);
        type(login.findViewById(R.id.et_login_ems), state().lastSmsCode(phone));
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.tv_login));
        assertEquals(RoomMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = newPhone();
        Accounts.create(state(), phone, "secret77");
        LoginActivity login = open();
        loginWithPassword(login, phone, "secret78");
        waitFor("the server's message", () -> "账号或密码错误".equals(lastToast()));
        // A refused login starts no activity and leaves the IM client logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void thePhoneTabRefusesAnEmptyPhone() {
        LoginActivity login = open();
        click(login.findViewById(R.id.tv_check_loginpho));
        click(login.findViewById(R.id.tv_ems));
        // The toast is checked without waiting, so an empty phone is refused on the spot.
        assertEquals("手机号码不能为空", lastToast());
    }

    @Test
    public void withTheBoxUntickedTheAgreementDialogShowsAndAgreeingLogsIn() {
        String phone = newPhone();
        Accounts.create(state(), phone, "secret77");
        LoginActivity login = open();
        type(login.findViewById(R.id.et_login_acc), phone);
        type(login.findViewById(R.id.et_login_pass), "secret77");
        click(login.findViewById(R.id.tv_login));
        AgreementDialog agreement = dialog(login, AgreementDialog.class);
        assertNotNull(agreement);
        // The dialog holds the login back, so nothing has been started yet.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Agreeing in the dialog carries on with the same login, without another tap on the login
        // button.
        click(agreement.getDialog().findViewById(R.id.txt_agreen));
        assertEquals(RoomMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
