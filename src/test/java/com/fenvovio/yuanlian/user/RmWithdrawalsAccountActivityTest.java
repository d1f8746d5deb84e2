/*
 * Robolectric test of binding a withdrawal account. A user certified as 张三 goes from the "me"
 * tab's gold entry to the account screen, then the withdraw screen, then the add-account row,
 * which opens RmWithdrawalsAccountActivity. That screen must prefill the certified name and show
 * the phone. The test picks the first account type, enters an account, requests an SMS code
 * through the chooser dialog, types it and confirms. The backend must then record the type,
 * account and name.
 */
package com.fenvovio.yuanlian.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.AccountAcitvity;
import com.fenvovio.yuanlian.activitys.GoldCashAcitvity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import com.fenvovio.yuanlian.fragments.AccountGoldFragment;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Binding a withdrawal account with an SMS code, from the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class RmWithdrawalsAccountActivityTest extends WalletSteps {

    @Test
    public void bindsAnAlipayAccount() {
        String phone = newPhone();
        RoomMainActivity main = me(phone);
        int me = state().userId(phone);
        // Certifying before the screens open is what lets the binding screen prefill 张三.
        gifts().certify(me, "张三", "123456");
        tapMe(main, R.id.cl_gold);
        AccountAcitvity account = launch(nextStarted(main));
        click(fragment(account, AccountGoldFragment.class).getView().findViewById(R.id.tv_cash));
        GoldCashAcitvity cash = launch(nextStarted(account));
        // The add-account row is polled until it is visible rather than tapped at once.
        waitFor("the add-account row", () -> cash.findViewById(R.id.rl_type).getVisibility() == View.VISIBLE);
        click(cash.findViewById(R.id.rl_type));
        RmWithdrawalsAccountActivity bind = launch(nextStarted(cash));
        View root = bind.getWindow().getDecorView();
        waitFor("the real name", () -> text(root, R.id.et_name).equals("张三"));
        assertEquals(phone, text(root, R.id.tv_phone));

        click(bind.findViewById(R.id.ll_select));
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        // Option 0 of the type list is 支付宝, as the next assertion checks.
        shadowOf(banks).clickOnItem(0);
        assertEquals("支付宝", text(root, R.id.tv_bank_name));
        type(bind.findViewById(R.id.et_account), "zfb@example.com");

        tap(bind.findViewById(R.id.tv_get_ems));
        FragmentImgDialog choose = shown(bind, FragmentImgDialog.class);
        // The code button opens a chooser first; the SMS code is sent only after its first row is
        // tapped.
        tap(row(choose.getDialog().findViewById(R.id.lv_choose), 0).findViewById(R.id.tv_content));
        waitFor("the SMS code", () -> state().lastSmsCode(phone) != null);
        type(bind.findViewById(R.id.et_ems), state().lastSmsCode(phone));
        click(bind.findViewById(R.id.tv_confirm));
        waitFor("the account bound", bind::isFinishing);
        // The backend joins account type, account and real name with single spaces.
        assertEquals("支付宝 zfb@example.com 张三", gifts().bank(me));
    }
}
