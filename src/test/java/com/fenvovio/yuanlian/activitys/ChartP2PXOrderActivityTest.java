/*
 * Robolectric tests of the order screen, where a signed-in buyer pays diamonds to order a player's
 * skill. player() creates an account with a priced skill in its own new game, and buyer() signs in
 * a new user with a wallet. open() starts the screen for the player and waits for the balance. A
 * test then calls pickGame, chooses a quantity and calls submit, whose answer is either a toast or
 * a MyDialogHint. That dialog takes either the pay password on its keypad or a confirm tap.
 * Backend diamonds are checked afterwards to show whether payment happened.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import backend.OrderSetup;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Place an order with a player (the screen UserInfoAcitvity, the chat and the room open for "聊天室下单"). */
@RunWith(RobolectricTestRunner.class)
public class ChartP2PXOrderActivityTest extends AppTest {

    /** A player with a skill in a new game, at the given {price, unit} pairs; returns the player's phone. */
    static String player(Object... priceUnit) {
        // The tail of a fresh phone number makes the game name unique, so each player gets a game
        // of its own.
        int game = state().addGame("游戏" + newPhone().substring(7));
        String phone = newPhone();
        // Pairs go through as given; player() with none gives a skill with no price to choose.
        OrderSetup.skill(state(), Accounts.create(state(), phone, "pass1234"), game, priceUnit);
        return phone;
    }

    static int id(String phone) {
        return state().userId(phone);
    }

    /** Signs in a new buyer with these diamonds and pay password; returns the buyer's phone. */
    static String buyer(long diamonds, String payPassword) {
        String phone = newPhone();
        // The buyer is signed in first, then given diamonds and a pay password on the backend.
        login(phone);
        OrderSetup.wallet(state(), id(phone), diamonds, payPassword);
        return phone;
    }

    static ChartP2PXOrderActivity open(String player) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartP2PXOrderActivity.class);
        // The order screen reads "userId", not the chat's "userid".
        intent.putExtra("userId", String.valueOf(id(player)));
        intent.putExtra("set", 0);
        ChartP2PXOrderActivity a = Robolectric.buildActivity(ChartP2PXOrderActivity.class, intent).setup().get();
        TextView balance = a.findViewById(R.id.text_sy);
        // The balance text appears once the wallet has loaded.
        waitFor("the balance", () -> balance.getText().length() > 0);
        return a;
    }

    /** Opens the game dialog (once the player's skills are in) and picks the first game. */
    static void pickGame(ChartP2PXOrderActivity a) {
        // Tapping before the player's skills arrive yields a toast instead of the dialog. Each try
        // clears toasts so waitFor sees only the new answer, and after 20 tries the test fails
        // with the last toast.
        for (int i = 0; dialog(a, CheckGamDialog.class) == null; i++) {
            if (i == 20) {
                fail("no game dialog: " + lastToast());
            }
            ShadowToast.reset();
            click(a.findViewById(R.id.select_gamelayout));
            waitFor("the game list", () -> dialog(a, CheckGamDialog.class) != null || ShadowToast.shownToastCount() > 0);
        }
        RecyclerView games = dialog(a, CheckGamDialog.class).getDialog().findViewById(R.id.game_recyclerview);
        // Measures the list 720 wide and at most 1280 high, then lays it out so the rows exist as
        // children.
        games.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        games.layout(0, 0, 720, games.getMeasuredHeight());
        click(games.getChildAt(0).findViewById(R.id.layout1));
    }

    /** Taps "下单" and waits for the answer: a toast or a dialog. */
    static MyDialogHint submit(ChartP2PXOrderActivity a) {
        // Clears old toasts so an earlier one is not taken as this tap's answer.
        ShadowToast.reset();
        click(a.findViewById(R.id.text_sum));
        MyDialogHint[] hint = new MyDialogHint[1];
        // The dialog is stored from inside the lambda; the result is null when the answer was a
        // toast.
        waitFor("an answer", () -> (hint[0] = dialog(a, MyDialogHint.class)) != null || ShadowToast.shownToastCount() > 0);
        return hint[0];
    }

    /** Taps the dialog's confirm button, which drops taps in its first 1.5 s (OnMultiClickListener(1500)). */
    static void confirm(MyDialogHint hint) {
        tapLater(hint.getDialog().findViewById(R.id.tv_confirm), 1510);
    }

    /** Types the six digits on the pay dialog's keypad. */
    static void enterPayPassword(MyDialogHint hint, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' gives the digit value, e.g. '4' becomes 4.
            hint.onNumberKey(c - '0', String.valueOf(c));
        }
    }

    /** The whole job: a new buyer (500 diamonds) orders 3 局 at 20 from the player; returns the buyer's phone. */
    static String placeOrder(String player) {
        // 3 units at 20 cost 60, which 500 diamonds cover.
        String buyer = buyer(500, "123456");
        ChartP2PXOrderActivity a = open(player);
        pickGame(a);
        click(a.findViewById(R.id.num_3));
        enterPayPassword(submit(a), "123456");
        // The screen finishing marks a placed order.
        waitFor("the order", a::isFinishing);
        assertEquals("下单成功!", lastToast());
        return buyer;
    }

    @Test
    public void anOrderTakesTheDiamonds() {
        String p = player(20, "局");
        String buyer = buyer(500, "123456");
        ChartP2PXOrderActivity a = open(p);
        assertEquals("500", ((TextView) a.findViewById(R.id.text_sy)).getText().toString());
        pickGame(a);
        click(a.findViewById(R.id.num_3));
        // The total is quantity times price: 3 × 20 = 60.
        assertEquals("60", ((TextView) a.findViewById(R.id.text_num)).getText().toString());
        MyDialogHint hint = submit(a);
        enterPayPassword(hint, "123456");
        waitFor("the order", a::isFinishing);
        assertEquals("下单成功!", lastToast());
        // 500 − 60 = 440 left after the order.
        assertEquals(440, state().diamonds(id(buyer)));
    }

    @Test
    public void aPlayerWithoutSkillsIsRefused() {
        // The account has no skill at all.
        String p = newPhone();
        Accounts.create(state(), p, "pass1234");
        buyer(500, "123456");
        ChartP2PXOrderActivity a = open(p);
        waitFor("the skills", () -> "对方暂未开启技能，可私聊沟通".equals(lastToast()));
        click(a.findViewById(R.id.select_gamelayout));
        assertEquals("数据异常", lastToast());
    }

    @Test
    public void noGameNoPriceNoQuantityAreRefused() {
        // The player's game exists but has no price, so picking a game still leaves no price to
        // choose.
        String p = player();
        buyer(500, "123456");
        ChartP2PXOrderActivity a = open(p);
        submit(a);
        assertEquals("请选择游戏", lastToast());
        pickGame(a);
        submit(a);
        assertEquals("请选择单价", lastToast());

        // A fresh screen for a priced player, so only the quantity is left wrong.
        a = open(player(20, "局"));
        pickGame(a);
        type(a.findViewById(R.id.mynum_edit), "0");
        submit(a);
        assertEquals("请选择或输入数量", lastToast());
        // a quantity longer than an int is refused the same way
        type(a.findViewById(R.id.mynum_edit), "99999999999");
        submit(a);
        assertEquals("请选择或输入数量", lastToast());
    }

    @Test
    public void tooFewDiamondsLeadToRecharge() {
        // 30 diamonds fall short of 2 × 20 = 40.
        String buyer = buyer(30, "123456");
        ChartP2PXOrderActivity a = open(player(20, "局"));
        pickGame(a);
        click(a.findViewById(R.id.num_2));
        submit(a);
        assertEquals("钻石不足请充值!", lastToast());
        click(a.findViewById(R.id.text_recharge));
        assertEquals(RootRechargeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Refusal and the trip to recharge take no diamonds.
        assertEquals(30, state().diamonds(id(buyer)));
    }

    @Test
    public void withoutAPayPasswordItAsksToSetOne() {
        // An empty pay password makes the dialog offer to set one instead of showing the keypad.
        buyer(500, "");
        ChartP2PXOrderActivity a = open(player(20, "局"));
        pickGame(a);
        MyDialogHint hint = submit(a);
        confirm(hint);
        assertEquals(RmSetPayPsActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        String buyer = buyer(500, "123456");
        ChartP2PXOrderActivity a = open(player(20, "局"));
        pickGame(a);
        ShadowToast.reset();
        // Wrong digits must toast, leave the balance at 500 and keep the screen open.
        enterPayPassword(submit(a), "654321");
        waitFor("the answer", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("支付密码错误", lastToast());
        assertEquals(500, state().diamonds(id(buyer)));
        assertTrue(!a.isFinishing());
    }
}
