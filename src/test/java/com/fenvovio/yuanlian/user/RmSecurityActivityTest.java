/*
 * Robolectric tests of logging out and deleting the account from RmSecurityActivity. Both flows
 * confirm a dialog, expect LoginActivity next and check that the NIM IM client is logged out.
 * securityCenter and meTabOpens are public so that the pay-password, bound-phone and certification
 * tests can reach "me" tab screens the same way.
 */
package com.fenvovio.yuanlian.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.activitys.LoginActivityTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out and deleting the account in the security centre ("me" tab). */
@RunWith(RobolectricTestRunner.class)
public class RmSecurityActivityTest extends AppTest {

    /** Signs in as a new account and opens the "me" tab's security centre. */
    public static RmSecurityActivity securityCenter(String phone) {
        return (RmSecurityActivity) meTabOpens(signIn(phone), R.id.layout2_3);
    }

    /** Taps an entry of the "me" tab and returns the screen it opens. */
    public static FragmentActivity meTabOpens(RoomMainActivity main, int entry) {
        click(main.findViewById(R.id.main_bottom_layout4));
        // The tab's entries are looked up by id only after they exist, so the tab is polled before
        // tapping.
        waitFor("the me tab", () -> main.findViewById(entry) != null);
        click(main.findViewById(entry));
        // nextStarted takes the intent that main started, and launch builds that screen from it.
        return launch(nextStarted(main));
    }

    @Test
    public void loggingOutReturnsToLoginAndLeavesIm() {
        RmSecurityActivity security = securityCenter(newPhone());
        // Precondition: signing in also logged the IM client in, so the later UNLOGIN proves that
        // logout or deletion left IM.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        click(security.findViewById(R.id.tv_login_out));
        confirm(security);
        LoginActivity login = launch(nextStarted(security));
        assertTrue(security.isFinishing());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertFalse(DemoCache.isImlogin());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void aDeletedAccountCannotLogIn() {
        String phone = newPhone();
        RmSecurityActivity security = securityCenter(phone);
        click(security.findViewById(R.id.tv_zx));
        confirm(security);
        LoginActivity login = launch(nextStarted(security));
        // A user id of 0 shows the backend no longer has an account for the phone.
        assertEquals(0, state().userId(phone));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        // Logging in again with the deleted phone must be refused with "账号不存在".
        LoginActivityTest.loginWithPassword(login, phone, "pass1234");
        waitFor("the refusal", () -> "账号不存在".equals(lastToast()));
    }
}
