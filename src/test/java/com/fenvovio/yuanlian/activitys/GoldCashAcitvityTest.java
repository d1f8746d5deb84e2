/*
 * Exercises gold withdrawal from the account screen against wallet state prepared by withdrawer():
 * certification with a pay password, 150 gold and, if asked for, a bound payout account. cash()
 * opens the withdrawal form and waits for the balance. withdraw() then submits 100 and types the
 * pay password on the confirmation keypad. The tests check the toast and the stored gold, and
 * separate tests cover the certification and pay-password prompts, a missing payout account and
 * the amount rules.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.AccountGoldFragment;
import com.fenvovio.yuanlian.plrz.RmCertificationActivity;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing gold (gold page → GoldCashAcitvity → CashTipActivity and the pay-password keypad). */
@RunWith(RobolectricTestRunner.class)
public class GoldCashAcitvityTest extends WalletSteps {

    /** A certified user with the pay password 123456 and 150 gold; bound to an Alipay account when bank. */
    private static String withdrawer(boolean bank) {
        String phone = newPhone();
        backend.Accounts.create(state(), phone, "pass1234");
        int me = state().userId(phone);
        // The third argument is the pay password that withdraw() types later; the prompts test
        // passes null here to certify a user without setting one.
        gifts().certify(me, "张三", "123456");
        gifts().setGold(me, 150);
        if (bank) {
            // Without this binding the form shows its add-account row instead, and submitting is
            // refused.
            gifts().bindBank(me, 10, "zfb@example.com", "张三");
        }
        return phone;
    }

    /** The gold page of the account screen, opened from "Me". */
    private static AccountAcitvity goldPage(String phone) {
        RoomMainActivity main = me(phone);
        tapMe(main, R.id.cl_gold);
        // tapMe only records the start of AccountAcitvity; launch runs it so its gold fragment
        // exists.
        return launch(nextStarted(main));
    }

    private static GoldCashAcitvity cash(String phone) {
        AccountAcitvity account = goldPage(phone);
        click(fragment(account, AccountGoldFragment.class).getView().findViewById(R.id.tv_cash));
        GoldCashAcitvity cash = launch(nextStarted(account));
        // The label shows the 150 gold from withdrawer() as 150.0元, so waiting for it means the
        // wallet data has arrived before anything is typed.
        waitFor("the balance", () -> text(cash.getWindow().getDecorView(), R.id.tv_balance).equals("150.0元"));
        return cash;
    }

    /** Asks to withdraw 100 and types the pay password on the keypad of CashTipActivity. */
    private static CashTipActivity withdraw(String phone, String payPass) {
        GoldCashAcitvity cash = cash(phone);
        // Submitting waits until the bound account is displayed, so the form has loaded it.
        waitFor("the bound account", () -> text(cash.getWindow().getDecorView(), R.id.tv_bank_number).equals("zfb@example.com\t张三"));
        type(cash.findViewById(R.id.et_amount), "100");
        click(cash.findViewById(R.id.sub_text));
        CashTipActivity tip = launch(nextStarted(cash));
        // tv3 brings up the pay-password dialog that dialog() then looks up.
        click(tip.findViewById(R.id.tv3));
        MyDialogHint<?> pay = dialog(tip, MyDialogHint.class);
        keypad(pay, payPass);
        // Success and refusal both end in a toast, so waiting for any toast covers both outcomes;
        // each caller checks which one came.
        waitFor("the answer", () -> lastToast() != null);
        return tip;
    }

    @Test
    public void withdrawsGold() {
        String phone = withdrawer(true);
        CashTipActivity tip = withdraw(phone, "123456");
        assertEquals("申请提现成功", lastToast());
        assertTrue(tip.isFinishing());
        // 150 gold minus the 100 withdrawn leaves 50.
        assertEquals(50.0, state().gold(state().userId(phone)), 0.001);
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        String phone = withdrawer(true);
        CashTipActivity tip = withdraw(phone, "654321");
        assertEquals("支付密码错误", lastToast());
        // The refused withdrawal leaves all 150 gold in place.
        assertEquals(150.0, state().gold(state().userId(phone)), 0.001);
    }

    @Test
    public void theGoldPageAsksForCertificationThenForAPayPassword() {
        // A brand-new account is not certified, so the first prompt is the certification hint.
        String phone = newPhone();
        AccountAcitvity account = goldPage(phone);
        View gold = fragment(account, AccountGoldFragment.class).getView();
        click(gold.findViewById(R.id.tv_cash));
        waitFor("the certification hint", () -> shown(account, MyDialogHint.class) != null);
        tap(shown(account, MyDialogHint.class).getDialog().findViewById(R.id.tv_confirm));
        assertEquals(RmCertificationActivity.class.getName(), nextStarted(account).getComponent().getClassName());

        // Certifying with a null pay password satisfies the first prerequisite, which leaves the
        // pay password as the next one.
        gifts().certify(state().userId(phone), "张三", null);
        // Waits for the first hint to close, so the next lookup cannot return the old dialog.
        waitFor("the hint closed", () -> shown(account, MyDialogHint.class) == null);
        click(gold.findViewById(R.id.tv_cash));
        waitFor("the pay password hint", () -> shown(account, MyDialogHint.class) != null);
        tap(shown(account, MyDialogHint.class).getDialog().findViewById(R.id.tv_confirm));
        assertEquals(RmSetPayPsActivity.class.getName(), nextStarted(account).getComponent().getClassName());
    }

    @Test
    public void withoutABoundAccountNothingIsWithdrawn() {
        GoldCashAcitvity cash = cash(withdrawer(false));
        // The add-account row is visible once the form has learned that no account is bound.
        waitFor("the add-account row", () -> cash.findViewById(R.id.rl_type).getVisibility() == View.VISIBLE);
        type(cash.findViewById(R.id.et_amount), "100");
        click(cash.findViewById(R.id.sub_text));
        assertEquals("请先配置提现银行卡信息", lastToast());
    }

    @Test
    public void theAmountMustBeAWholeNumberOfAtLeast100() {
        GoldCashAcitvity cash = cash(withdrawer(true));
        waitFor("the bound account", () -> text(cash.getWindow().getDecorView(), R.id.tv_bank_number).length() > 0);
        // 100.5 fails the whole-number check; 99 then passes that check but is below the minimum
        // of 100, so the two toasts come from different checks.
        type(cash.findViewById(R.id.et_amount), "100.5");
        click(cash.findViewById(R.id.sub_text));
        assertEquals("请输入正确的金额", lastToast());
        type(cash.findViewById(R.id.et_amount), "99");
        click(cash.findViewById(R.id.sub_text));
        assertEquals("提现金额最低为100元", lastToast());
    }
}
