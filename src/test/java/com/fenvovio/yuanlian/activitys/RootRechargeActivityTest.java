/*
 * Drives the recharge screen through the app as a user would: sign in, optionally certify, tap the
 * diamond entry on the "Me" tab, then tap recharge on the account page's diamond fragment.
 * `recharge` builds that path, and `payTypesShown` waits until the server's pay types have loaded.
 * The tests then check three cases. A certified user who pays gets an order but no diamonds. An
 * uncertified user is sent to certification. A user offered no pay type is refused before any
 * order is made.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.AccountDiamondFragment;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recharging diamonds from the diamond account page; Alipay can't pay here. */
@RunWith(RobolectricTestRunner.class)
public class RootRechargeActivityTest extends WalletSteps {

    /** Signs in (certified or not) and opens the recharge screen from the diamond page. */
    private static RootRechargeActivity recharge(String phone, boolean certified) {
        // `me` signs in and switches to the "Me" tab, so the diamond entry tapped below is on
        // screen.
        RoomMainActivity main = me(phone);
        if (certified) {
            // Only a certified account gets past the submit check. Without this, the test takes
            // the certification dialog path instead.
            gifts().certify(state().userId(phone), "张三", "123456");
        }
        tapMe(main, R.id.cl_diamond);
        // `nextStarted` returns the intent the previous tap started, and `launch` builds that
        // activity, so each step must follow the tap that opens it.
        AccountAcitvity account = launch(nextStarted(main));
        click(fragment(account, AccountDiamondFragment.class).getView().findViewById(R.id.tv_recharge));
        return launch(nextStarted(account));
    }

    private static void payTypesShown(RootRechargeActivity screen) {
        RecyclerView types = screen.findViewById(R.id.rv_paytype);
        // The pay types come from the server, so the list starts empty. One row is expected, the
        // single method the backend offers by default.
        waitFor("the pay types", () -> types.getAdapter().getItemCount() == 1);
    }

    @Test
    public void alipayCannotPayHereSoTheBalanceStays() {
        String phone = newPhone();
        RootRechargeActivity screen = recharge(phone, true);
        int me = state().userId(phone);
        payTypesShown(screen);
        // The balance must start at 0 so that the final diamond check shows that nothing was
        // credited.
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.money_text));
        // Picks the second recharge amount. A row has to be chosen before submitting.
        click(row(screen.findViewById(R.id.recyclerView), 1));
        // `tap` clicks 1550 ms later, past the delay in which the submit button ignores taps.
        tap(screen.findViewById(R.id.sub_text));
        waitFor("the pay result", () -> lastToast() != null);
        // The order is created on the server even though the payment never completes.
        assertEquals(1, gifts().rechargeOrders(me).size());
        // Any toast except the success message passes, because the failure text depends on how the
        // payment is refused.
        assertNotEquals("充值成功", lastToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, state().diamonds(me));
    }

    @Test
    public void withoutCertificationTheDialogLeadsToCertification() {
        RootRechargeActivity screen = recharge(newPhone(), false);
        payTypesShown(screen);
        tap(screen.findViewById(R.id.sub_text));
        waitFor("the certification dialog", () -> dialog(screen, MyDialogHint.class) != null);
        tap(dialog(screen, MyDialogHint.class).getDialog().findViewById(R.id.tv_confirm));
        // Confirming the dialog must start the certification screen rather than return to
        // recharge.
        assertEquals(RmCertificationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void noPayTypeIsRefused() {
        String phone = newPhone();
        // The backend then offers no pay type at all. The `finally` block turns it back on because
        // the backend state is shared with the other tests.
        gifts().offerAlipay(false);
        try {
            RootRechargeActivity screen = recharge(phone, true);
            waitFor("the balance", () -> text(screen.getWindow().getDecorView(), R.id.money_text).equals("0"));
            // An empty pay-type list looks the same before and after loading, so the test waits a
            // fixed 500 ms for the answer instead of polling a count.
            long answered = System.currentTimeMillis() + 500;
            waitFor("the (empty) pay types", () -> System.currentTimeMillis() > answered);
            tap(screen.findViewById(R.id.sub_text));
            // This refusal is checked without waiting, so the app must raise it on the tap itself,
            // before any request.
            assertEquals("请选择支付方式", lastToast());
            assertTrue(gifts().rechargeOrders(state().userId(phone)).isEmpty());
        } finally {
            gifts().offerAlipay(true);
        }
    }
}
