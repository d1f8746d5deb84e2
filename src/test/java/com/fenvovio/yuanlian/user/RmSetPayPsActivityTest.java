/*
 * Robolectric tests set, change and reset the pay password through RmSetPayPsActivity, reached
 * from the first row of the security centre. openFrom returns only after the screen has applied
 * the server's status. submit fills the old, new and repeat fields and taps confirm. stored
 * computes the expected backend value with the app's own Http.encryptionPs and the user id, so the
 * assertions compare the stored form, not the plain digits. Mismatched entries are checked on the
 * screen itself, so their toasts are asserted without waiting.
 */
package com.fenvovio.yuanlian.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Http;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting, changing and resetting the pay password. */
@RunWith(RobolectricTestRunner.class)
public class RmSetPayPsActivityTest extends AppTest {

    /** Opens the pay-password row of the security centre; returns once the screen has the server's status (mode). */
    private static RmSetPayPsActivity openFrom(RmSecurityActivity security) {
        RecyclerView rows = security.findViewById(R.id.recycleview);
        waitFor("the rows", () -> rows.getChildCount() == 2);
        click(rows.getChildAt(0).findViewById(R.id.item));
        RmSetPayPsActivity screen = launch(nextStarted(security));
        // Each condition marks one mode: the old-password block is hidden when no password is set
        // yet, and the old-password field gets input filters when one exists.
        waitFor("the status", () -> screen.findViewById(R.id.ll_old_ps).getVisibility() == View.GONE
                || ((EditText) screen.findViewById(R.id.et_verifystr)).getFilters().length > 0);
        return screen;
    }

    private static void submit(RmSetPayPsActivity screen, String old, String pass, String again) {
        type(screen.findViewById(R.id.et_verifystr), old);
        type(screen.findViewById(R.id.et_newps), pass);
        type(screen.findViewById(R.id.et_vpps), again);
        click(screen.findViewById(R.id.tv_confirm));
    }

    private static String stored(String payPass, int id) {
        return Http.encryptionPs(payPass, String.valueOf(id));
    }

    @Test
    public void setThenChangeNeedsTheOldPassword() {
        String phone = newPhone();
        RmSecurityActivity security = RmSecurityActivityTest.securityCenter(phone);
        int id = state().userId(phone);
        RmSetPayPsActivity screen = openFrom(security);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_old_ps).getVisibility());
        // The first setting has no old password, so the old field is left empty.
        submit(screen, "", "123456", "123456");
        waitFor("the first setting", screen::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals(stored("123456", id), state().payPass(id));

        screen = openFrom(security);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_old_ps).getVisibility());
        submit(screen, "111111", "654321", "654321");
        // A wrong old password is refused and the screen stays open, so the correct attempt below
        // reuses it.
        waitFor("the refusal", () -> "原支付密码错误".equals(lastToast()));
        submit(screen, "123456", "654321", "654321");
        waitFor("the change", screen::isFinishing);
        assertEquals(stored("654321", id), state().payPass(id));
    }

    @Test
    public void mismatchedEntriesAreRefused() {
        String phone = newPhone();
        RmSetPayPsActivity screen = openFrom(RmSecurityActivityTest.securityCenter(phone));
        submit(screen, "", "123456", "123465");
        // The mismatch is caught before any request, so the toast is already shown when the tap
        // returns.
        assertEquals("两次填写的密码不一致", lastToast());
        assertFalse(screen.isFinishing());
        // The backend still holds the empty pay password of a new account, so nothing was saved.
        assertEquals("", state().payPass(state().userId(phone)));
    }

    @Test
    public void theForgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        RmSetPayPsActivity set = openFrom(RmSecurityActivityTest.securityCenter(phone));
        int id = state().userId(phone);
        click(set.findViewById(R.id.tv_to_fogetps));
        RmForgetPayPsActivity screen = launch(nextStarted(set));
        tapLater(screen.findViewById(R.id.tv_get_ems), 750);
        choose(screen, 0);
        // The account is new and has received no code before, so any code at all is the one just
        // requested.
        waitFor("the code", () -> state().lastSmsCode(phone) != null);
        type(screen.findViewById(R.id.et_ems), state().lastSmsCode(phone));
        type(screen.findViewById(R.id.et_new_ps), "246810");
        type(screen.findViewById(R.id.et_confirm_ps), "246801");
        click(screen.findViewById(R.id.tv_confirm));
        // The mismatch is refused locally; the code already typed stays in its field for the
        // corrected attempt.
        assertEquals("两次填写的密码不一致", lastToast());
        type(screen.findViewById(R.id.et_confirm_ps), "246810");
        click(screen.findViewById(R.id.tv_confirm));
        waitFor("the reset", screen::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals(stored("246810", id), state().payPass(id));
    }
}
