/*
 * Follows orders through their states on the detail screen against the test backend, switching the
 * signed-in user with login so buyer, player and boss each act on their own side. taken, openOrder
 * and act chain together. taken leaves an order 进行中, openOrder opens the current user's newest
 * order in a tab, and act taps the bottom button and waits for the state label. A second path,
 * toPay, creates a room order through post, which calls the server with the app's own client; pay
 * then taps the pay button and returns the dialog it raises, if any. Diamonds and gold are read
 * back from the backend after each outcome.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.id;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.placeOrder;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.player;
import static com.fenvovio.yuanlian.activitys.RoomOrderAcitvityTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import backend.Accounts;
import backend.OrderSetup;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.http.Observable;
import com.fenvovio.yuanlian.user.RmSetPayPsActivity;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The life of an order on its detail screen, and the revoke screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomOrderDetailAcitvityTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the bottom button (and confirms when it asks); waits until the order shows the new state. */
    static void act(RoomOrderDetailAcitvity d, boolean asks, String newState) {
        // Clears recorded toasts so one from an earlier step cannot be taken for this step's.
        ShadowToast.reset();
        click(d.findViewById(R.id.tv_commit));
        if (asks) {
            confirm(d);
        }
        // The wait ends only when the label shows exactly newState.
        waitFor(newState, () -> newState.equals(text(d, R.id.tv_state)));
    }

    /** Taps a row of the top-right menu. */
    static void menu(RoomOrderDetailAcitvity d, int row) {
        click(d.findViewById(R.id.btn_right));
        // The menu is a PopupWindow, reached as the application shadow's latest one; row is an id
        // inside its content.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row));
    }

    /** An order the player has taken (进行中); returns {buyer phone, player phone}. */
    static String[] taken() {
        String p = player(20, "局");
        String buyer = placeOrder(p);
        login(p);
        // Tab 0 holds the player's taken orders, and its first row is this newest order.
        RoomOrderDetailAcitvity d = openOrder(0);
        // The untaken order offers 接手订单, which needs no confirmation, hence false.
        assertEquals("接手订单", text(d, R.id.tv_commit));
        act(d, false, "进行中");
        return new String[]{buyer, p};
    }

    @Test
    public void takenSubmittedAndSettledTheGoldGoesToThePlayer() {
        String[] o = taken();
        RoomOrderDetailAcitvity d = openOrder(0);
        assertEquals("申请验收", text(d, R.id.tv_commit));
        // Submitting for acceptance asks for confirmation, hence true.
        act(d, true, "等待验收");

        login(o[0]);
        d = openOrder(1);
        assertEquals("同意结算", text(d, R.id.tv_commit));
        confirm(d);  // 对方发起申请结算
        act(d, true, "已完单");
        // The 60-diamond order settles as 6.0 gold for the player. The buyer, who held 500 before
        // placing it, keeps 440.
        assertEquals(6.0, state().gold(id(o[1])), 0);
        assertEquals(440, state().diamonds(id(o[0])));
    }

    @Test
    public void cancellingBeforeItIsTakenGivesTheDiamondsBack() {
        String buyer = placeOrder(player(20, "局"));
        RoomOrderDetailAcitvity d = openOrder(1);
        assertEquals("等待接单", text(d, R.id.tv_commit));
        menu(d, R.id.rl_cancel);
        confirm(d);
        waitFor("已取消", () -> "已取消".equals(text(d, R.id.tv_state)));
        // The full 60 comes back, restoring the buyer's 500.
        assertEquals(500, state().diamonds(id(buyer)));
    }

    @Test
    public void aRevokeNeedsAReasonAndTheOtherSidesConsent() {
        String[] o = taken();
        login(o[0]);
        RoomOrderDetailAcitvity d = openOrder(1);
        menu(d, R.id.rl_revoke);
        RoomOrderRevokeAcitvity revoke = launch(nextStarted(d));
        // No reason is selected yet, so the first submit is refused.
        click(revoke.findViewById(R.id.tv_commit));
        assertEquals("请选择撤销原因", lastToast());
        click(revoke.findViewById(R.id.tv1));
        click(revoke.findViewById(R.id.tv_commit));
        waitFor("the revoke", revoke::isFinishing);
        assertEquals("已申请撤销订单", lastToast());
        // RESULT_OK is what the detail screen receives when the revoke screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(revoke).getResultCode());

        login(o[1]);
        d = openOrder(0);
        assertEquals("撤销中", text(d, R.id.tv_state));
        RoomOrderDetailAcitvity shown = d;
        // The reason line and the consent button fill in after the state label, so the wait covers
        // both.
        waitFor("the reason", () -> text(shown, R.id.text_cx2).startsWith("理由：")
                && text(shown, R.id.tv_commit).equals("同意撤销"));
        // The reason line ends with the text of the option tapped on the revoke screen.
        assertTrue(text(d, R.id.text_cx2).endsWith(text(revoke, R.id.tv1)));
        act(d, true, "已撤销");
        assertEquals(500, state().diamonds(id(o[0])));
        // After the revoke the buyer is refunded in full and the player has no gold.
        assertEquals(0.0, state().gold(id(o[1])), 0);
    }

    /** Sends a request as the signed-in user through the app's own client; returns the answer. */
    static JSONObject post(String uri, String[] keys, String... values) throws Exception {
        String[] out = new String[1];
        // A failed request is answered with "{}", so the caller gets an empty JSONObject, and a
        // getJSONObject or getString on it throws.
        Observable.getInstance().NewPost(uri, keys, Arrays.asList(values)).subscribe(a -> out[0] = (String) a, e -> out[0] = "{}");
        // The request is asynchronous; the wait ends once either callback has set the answer.
        waitFor(uri, () -> out[0] != null);
        return new JSONObject(out[0]);
    }

    /**
     * An order waiting for the boss's payment, as a room leaves it: the host (signed in) takes the boss's request
     * (Order/AddSendOrder, F2) and gives it to the player (Order/TransferOrder, F3) in the room's screens; then the
     * boss (with these diamonds and pay password) is signed in. Returns the order's detail screen as the boss opens it.
     */
    static RoomOrderDetailAcitvity toPay(long diamonds, String payPassword) throws Exception {
        String host = newPhone(), boss = newPhone(), p = player(20, "局");
        login(host);
        int room = state().addRoom(id(host), "派单房");
        Accounts.create(state(), boss, "pass1234");
        String game = String.valueOf(state().addGame("派单游戏" + room));
        // Price 20 with Number 2 makes 40 diamonds due, which the tests below check against
        // wallets of 100 and 39 and a balance of 60.
        post("Order/AddSendOrder", new String[]{"Title", "Type", "Sex", "GameId", "ZoneServerID", "ChatRoomId", "Price", "MaxPrice",
                "Margin", "HostUserId", "UserId", "Source", "Remarks", "Number", "Unit", "Version"}, "2/局", "3", "-1", game, "QQ区",
                String.valueOf(room), "20", "30", "0", String.valueOf(id(host)), String.valueOf(id(boss)), "1", "", "2", "局", "1.0");
        // The room's pending order is read back to get its SerialNo, which TransferOrder needs;
        // TransferOrder's Data is the order id the detail screen takes.
        String serial = post("Order/GetChatroomOrder", new String[]{"ChatroomId"}, String.valueOf(room)).getJSONObject("Data").getString("SerialNo");
        String order = post("Order/TransferOrder", new String[]{"SerialNo", "AcceptUserID"}, serial, String.valueOf(id(p))).getString("Data");
        login(boss);
        // The wallet is set after the boss signs in and before the screen opens, so the screen
        // sees these diamonds and this pay password.
        OrderSetup.wallet(state(), id(boss), diamonds, payPassword);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomOrderDetailAcitvity.class).putExtra("orderId", order);
        RoomOrderDetailAcitvity d = launch(intent);
        waitFor("the order", () -> "待支付".equals(text(d, R.id.tv_state)));
        // Same 400 ms tap guard as in openOrder.
        Thread.sleep(410);
        assertEquals("立即支付", text(d, R.id.tv_commit));
        return d;
    }

    /** Taps 立即支付; returns the dialog that asks (pay password, or set one). */
    static MyDialogHint pay(RoomOrderDetailAcitvity d) {
        ShadowToast.reset();
        click(d.findViewById(R.id.tv_commit));
        MyDialogHint[] hint = new MyDialogHint[1];
        // Paying either raises a dialog or only shows a toast; with a toast alone, the method
        // returns null.
        waitFor("the answer", () -> (hint[0] = dialog(d, MyDialogHint.class)) != null || ShadowToast.shownToastCount() > 0);
        return hint[0];
    }

    @Test
    public void theBossPaysWithThePayPasswordAfterAWrongOne() throws Exception {
        RoomOrderDetailAcitvity d = toPay(100, "123456");
        // A wrong password is refused with a toast and the order stays unpaid.
        ChartP2PXOrderActivityTest.enterPayPassword(pay(d), "111111");
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("支付密码错误", lastToast());
        assertEquals("待支付", text(d, R.id.tv_state));
        // Waits out the tap guard before paying again.
        Thread.sleep(410);
        ChartP2PXOrderActivityTest.enterPayPassword(pay(d), "123456");
        waitFor("已支付", () -> "已支付".equals(text(d, R.id.tv_state)));
        // 100 minus the 40 due leaves 60; GradeUtils.getUserID gives the signed-in boss.
        assertEquals(60, state().diamonds(Integer.parseInt(GradeUtils.getUserID())));
    }

    @Test
    public void tooFewDiamondsOrNoPayPasswordStopThePayment() throws Exception {
        RoomOrderDetailAcitvity d = toPay(39, "123456");
        // 39 diamonds is one short of the 40 due, so no dialog opens.
        assertEquals(null, pay(d));
        assertEquals("钻石不足请充值!", lastToast());

        d = toPay(100, "");
        // This wallet has no pay password, so the dialog offers to set one, and confirming leads
        // to RmSetPayPsActivity.
        MyDialogHint hint = pay(d);
        ChartP2PXOrderActivityTest.confirm(hint);
        assertEquals(RmSetPayPsActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        // Nothing is charged on this path.
        assertEquals(100, state().diamonds(Integer.parseInt(GradeUtils.getUserID())));
    }

    @Test
    public void anUnpaidOrderCanBeDeleted() throws Exception {
        RoomOrderDetailAcitvity d = toPay(100, "123456");
        // An order still waiting for payment offers delete in its menu.
        menu(d, R.id.rl_delete);
        confirm(d);
        waitFor("the screen closed", d::isFinishing);
        assertEquals("订单已删除", lastToast());
    }
}
