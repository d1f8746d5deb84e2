/*
 * This test checks that the account screen opened from "Me" shows the diamond and gold balances
 * and the diamond records the backend holds. Amounts are set on the backend before the screen
 * opens, then each fragment's view is polled until its values arrive.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.AccountDiamondFragment;
import com.fenvovio.yuanlian.fragments.AccountGoldFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diamond and gold balances and their records, from "Me". */
@RunWith(RobolectricTestRunner.class)
public class AccountAcitvityTest extends WalletSteps {

    @Test
    public void showsBalancesAndRecords() {
        String phone = newPhone();
        RoomMainActivity main = me(phone);
        int me = state().userId(phone);
        // The recharge shows as a +60 record and the spend as -10, so the balance expected below
        // is 60 - 10 = 50.
        gifts().recharge(me, 6);
        gifts().spend(me, 10, "赠送礼物 玫瑰x1");
        gifts().setGold(me, 12.5);
        tapMe(main, R.id.cl_diamond);
        AccountAcitvity account = launch(nextStarted(main));
        View diamonds = fragment(account, AccountDiamondFragment.class).getView();
        waitFor("the diamond balance", () -> text(diamonds, R.id.tv_diamond).equals("50"));
        RecyclerView list = diamonds.findViewById(R.id.rv_diamond);
        // Two records: the newest, the spend, is row 0 and the recharge is row 1, as the row
        // checks below rely on.
        waitFor("the diamond records", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("赠送礼物 玫瑰x1", text(row(list, 0), R.id.tv_type));
        assertEquals("-10", text(row(list, 0), R.id.tv_money));
        assertEquals("+60", text(row(list, 1), R.id.tv_money));
        View gold = fragment(account, AccountGoldFragment.class).getView();
        // The gold balance is shown as set, with its fraction: 12.5 reads "12.5".
        waitFor("the gold balance", () -> text(gold, R.id.tv_gold).equals("12.5"));
    }
}
