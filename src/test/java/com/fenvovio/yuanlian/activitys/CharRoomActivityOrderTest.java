/*
 * Drives the voice room screen through the order flows: the host dispatches, edits, ends and
 * closes an order; a boss's request goes to a player; a boss pays; a guest orders a player.
 * Backend state is set up through state(), OrderSetup and bossRequest, which posts the same form
 * the room sends. Results are read back with post() queries, toasts, and the IM room's message
 * history. The fields room, roomId and gameName are filled by hostWithAnOrder (or by a test
 * itself) and then read by tool, form, fromList, dispatch, roomOrder and told, so those helpers
 * need it to run first. After each test, leaveRooms destroys the room screens that
 * CharRoomActivityTest opened.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.id;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.player;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.clickLater;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.hostAcc;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.rowOf;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.text;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.wy;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import backend.Accounts;
import backend.OrderSetup;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.CustomNotificationUtils;
import com.fenvovio.yuanlian.view.RMHostSettingDialog;
import com.fenvovio.yuanlian.view.RMOkamiListDialog;
import com.fenvovio.yuanlian.view.RMPlaceOrderDialog;
import com.fenvovio.yuanlian.view.RMUserInfoDialog;
import com.fenvovio.yuanlian.view.RoomDispatchOrderDialog;
import com.fenvovio.yuanlian.view.RoomPOrderDialog;
import com.fenvovio.yuanlian.view.RoomPlaceDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.fenvovio.yuanlian.view.myorder.RMBossPlayDialog;
import com.fenvovio.yuanlian.view.myorder.RMSelectXOrderDialog;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomPlayMssage;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host of a room dispatches an order of his list, edits, ends and closes it, or gives it (a boss's request) to a
 * player from the player's card; the room is told by custom messages. */
@RunWith(RobolectricTestRunner.class)
public class CharRoomActivityOrderTest extends AppTest {

    @After
    public void leaveRooms() {
        // The opened room screens sit in a static list shared with CharRoomActivityTest, so they
        // are destroyed here too, not only in that class.
        CharRoomActivityTest.closeRooms();
    }

    /** Signs in without the main screen (whose home list keeps the looper busy); a screen to open the room from. */
    private static Activity signedIn(String phone) {
        // login signs the account in directly. The bare Activity built next only serves as the
        // screen whose startActivity opens the room.
        login(phone);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theHostDispatchesTheBossRequestToAPlayer() throws Exception {
        String host = newPhone(), p = player(20, "局");
        Activity main = signedIn(host);
        int roomId = state().addRoom(id(host), "派单房");
        int boss = Accounts.create(state(), newPhone(), "pass1234");
        // An empty remark is passed. The request lands in the room's dispatch, which the card's
        // transfer button then hands to the player.
        bossRequest(roomId, id(host), boss, state().addGame("派单游戏" + roomId), "");

        CharRoomActivity room = CharRoomActivityTest.enter(main, roomId);
        RMUserInfoDialog card = CharRoomActivityTest.card(room, NimServer.room(wy(roomId)), id(p), "阿玩");
        // The card fills its user asynchronously, so the test waits until the title ends with the
        // player's id before tapping.
        waitFor("the card's user", () -> ((TextView) card.getView().findViewById(R.id.title_id)).getText().toString().endsWith("" + id(p)));
        click(card.getView().findViewById(R.id.bt_text2));
        confirm(room);
        waitFor("the transfer", () -> "转单成功!".equals(lastToast()));

        // Once the order is transferred, the room's dispatch is empty: Data comes back as ""
        // rather than an object.
        assertEquals("", post("Order/GetChatroomOrder", new String[]{"ChatroomId"}, String.valueOf(roomId)).getString("Data"));
        // The boss's orders are queried with those page and status filters, and the first one is
        // taken.
        JSONObject order = post("Order/GetPubPageList", new String[]{"PageIndex", "PageSize", "UserId", "Status"}, "1", "10",
                String.valueOf(boss), "9").getJSONArray("Data").getJSONObject(0);
        assertEquals(id(p), order.getInt("AcceptUserID"));
        // The price is 40 because bossRequest asks for Number 2 at Price 20 each: 2 × 20 = 40.
        assertEquals(40, order.getInt("Price"));
    }

    /** A boss asks the room's host for a player (2 局 of the game, 20–30 each), as the room's "老板点单" dialog sends it
     * (RMBossRequestDialogTest): the room's dispatch. */
    static void bossRequest(int roomId, int hostId, int bossId, int gameId, String remarks) throws Exception {
        // Names and values are paired by position, so both arrays must keep the same order and
        // length. The values are Price 20, MaxPrice 30, Number 2 and Unit 局, and the remark is
        // passed through.
        post("Order/AddSendOrder", new String[]{"Title", "Type", "Sex", "GameId", "ZoneServerID", "ChatRoomId", "Price", "MaxPrice",
                "Margin", "HostUserId", "UserId", "Source", "Remarks", "Number", "Unit", "Version"}, "2/局", "3", "-1", "" + gameId, "QQ区",
                "" + roomId, "20", "30", "0", "" + hostId, "" + bossId, "1", remarks, "2", "局", "1.0");
    }

    /**
     * Set by hostWithAnOrder or directly by a test. roomId feeds roomOrder() and told(); gameName
     * is the row that form() waits for.
     */
    private CharRoomActivity room;
    private int roomId;
    private String gameName;

    /** The host in his room, with an order (代练, 20, margin 5) the levelling service gave him for his dispatch list. */
    private void hostWithAnOrder() {
        String host = newPhone();
        Activity main = signedIn(host);
        roomId = state().addRoom(id(host), "派单房");
        int boss = Accounts.create(state(), newPhone(), "pass1234");
        gameName = "代练游戏" + roomId;
        // The order's price is 20 and its margin is 5. theHostDispatchesAnOrderOfHisList checks
        // that margin 5 is kept on the dispatched order.
        OrderSetup.levelOrder(state(), id(host), boss, state().addGame(gameName), 1, "代练上分", 20, 5);
        room = CharRoomActivityTest.enter(main, roomId);
    }

    /** One of the host's tools (RMHostSettingDialog). */
    private void tool(int id) {
        // image_wz_3 opens the host settings dialog; the tool's view inside that dialog is tapped
        // next.
        click(room.findViewById(R.id.image_wz_3));
        click(dialog(room, RMHostSettingDialog.class).getView().findViewById(id));
    }

    /** The form of RoomDispatchOrderDialog: the game and gender rows tapped (null: none), the remark, then confirm. */
    private void form(String game, String gender, String remark) {
        // The game list loads asynchronously, so the test waits until the dialog shows a row with
        // this room's game name.
        waitFor("the games", () -> dialog(room, RoomDispatchOrderDialog.class) != null
                && find(dialog(room, RoomDispatchOrderDialog.class).getView(), gameName) != null);
        View form = dialog(room, RoomDispatchOrderDialog.class).getView();
        // A null game or gender leaves that row untouched. dispatchRefusals relies on this to
        // reach each validation toast.
        if (game != null) {
            // The tap goes to the parent of the matching TextView, which is the row item.
            // clickLater is used because a freshly bound listener ignores taps in its first 400
            // ms.
            clickLater((View) find(form.findViewById(R.id.rv_game), game).getParent());
        }
        if (gender != null) {
            clickLater((View) find(form.findViewById(R.id.rv_gender), gender).getParent());
        }
        type(form.findViewById(R.id.et_backup), remark);
        // Confirm also goes through clickLater for the same 400 ms window. The form closes only if
        // validation passes.
        clickLater(form.findViewById(R.id.rl_confirm));
    }

    /** Taps 派单 on the order of the host's list (RoomPOrderDialog). */
    private void fromList() {
        tool(R.id.image_wz_1);
        waitFor("the host's list", () -> dialog(room, RoomPOrderDialog.class) != null
                && find(dialog(room, RoomPOrderDialog.class).getView(), "代练上分") != null);
        // tv_ranking is the 派单 button inside the row that holds the order title.
        click(rowOf(find(dialog(room, RoomPOrderDialog.class).getView(), "代练上分")).findViewById(R.id.tv_ranking));
    }

    /** Dispatches the order of the host's list with the form; waits for the order shown. */
    private RoomPlaceDialog dispatch(String gender, String remark) {
        fromList();
        form(gameName, gender, remark);
        // RoomPlaceDialog appears only after the dispatch succeeds, so its presence signals the
        // end of the flow.
        waitFor("the order shown", () -> dialog(room, RoomPlaceDialog.class) != null);
        return dialog(room, RoomPlaceDialog.class);
    }

    private JSONObject roomOrder() throws Exception {
        // Data holds the room's current order object, or "" when the room has none, as the tests
        // below read it.
        return post("Order/GetChatroomOrder", new String[]{"ChatroomId"}, String.valueOf(roomId));
    }

    /** True when the room got the custom message (RoomMssage of that type). */
    private boolean told(int type) {
        // Only the first 100 history messages are scanned. A RoomMssage counts only if its custom
        // type matches.
        for (ChatRoomMessage m : NimServer.room(wy(roomId)).history(0, 100, null, null)) {
            if (m.getAttachment() instanceof RoomMssage && ((RoomMssage) m.getAttachment()).getCustomType() == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHostDispatchesAnOrderOfHisList() throws Exception {
        hostWithAnOrder();
        RoomPlaceDialog shown = dispatch("女", "要语音");
        assertEquals("确定成功！", lastToast());
        assertEquals("性别：女", text(shown.getView(), R.id.tv_5));
        JSONObject order = roomOrder().getJSONObject("Data");
        assertEquals("代练上分", order.getString("Title"));
        // The gender 女 is stored as Sex 0; the edit test shows that 男 is stored as 1.
        assertEquals(0, order.getInt("Sex"));
        assertEquals("要语音", order.getString("Remarks"));
        assertEquals(5, order.getInt("Margin"));
        assertTrue(told(RoomMssage.ROOM_START_PLACE));
    }

    @Test
    public void theHostEditsTheDispatch() throws Exception {
        hostWithAnOrder();
        // textb1 reopens the dispatch form to edit the order already shown.
        click(dispatch("女", "要语音").getView().findViewById(R.id.textb1));
        form(gameName, "男", "会开黑");
        waitFor("the edited order shown", () -> dialog(room, RoomPlaceDialog.class) != null
                && "备注：会开黑".equals(text(dialog(room, RoomPlaceDialog.class).getView(), R.id.tv_6)));
        assertEquals("性别：男", text(dialog(room, RoomPlaceDialog.class).getView(), R.id.tv_5));
        assertEquals(1, roomOrder().getJSONObject("Data").getInt("Sex"));
    }

    @Test
    public void theHostEndsTheDispatchWithTheOrderMessage() throws Exception {
        hostWithAnOrder();
        // textb2 ends the dispatch by sending the order message, which clears the room's order on
        // the backend.
        clickLater(dispatch("不限", "").getView().findViewById(R.id.textb2));
        waitFor("the message sent", () -> "发送成功!".equals(lastToast()));
        assertEquals("", roomOrder().getString("Data"));
    }

    @Test
    public void theHostClosesTheDispatch() throws Exception {
        hostWithAnOrder();
        // back_btn only hides the shown order. The dispatch is then closed with tool image_wz_7
        // and a confirmation.
        click(dispatch("不限", "").getView().findViewById(R.id.back_btn));
        tool(R.id.image_wz_7);
        confirm(room);
        waitFor("the dispatch closed", () -> "结束派单".equals(lastToast()));
        assertEquals("", roomOrder().getString("Data"));
        waitFor("the room told", () -> told(RoomMssage.ROOM_END_PLACE));
    }

    @Test
    public void dispatchRefusals() throws Exception {
        hostWithAnOrder();
        String other = "别的游戏" + roomId;
        state().addGame(other);
        // With no dispatch yet, image_wz_7 refuses with a toast, and image_wz_5 does the same
        // because no guest is seated.
        tool(R.id.image_wz_7);
        assertEquals("暂无派单信息", lastToast());
        tool(R.id.image_wz_5);
        assertEquals("暂时没有嘉宾", lastToast());

        fromList();
        // The form checks the game first, then the gender. The rejected form stays open, so the
        // third call, which taps no game, still has the other game chosen in the second call, and
        // the order's game id does not match.
        form(null, null, "");
        assertEquals("请选择游戏", lastToast());
        form(other, null, "");
        assertEquals("请选择性别", lastToast());
        form(null, "男", "");
        assertEquals("订单游戏ID与选择的游戏id不一样无法派单!", lastToast());
        // None of the refused forms created a dispatch.
        assertEquals("", roomOrder().getString("Data"));
    }

    /** The host's notice of the order he handed over opens the boss's payment in the room (RMBossPlayDialog). */
    @Test
    public void theBossPaysTheOrderHandedOver() throws Exception {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        String p = player(20, "局"), boss = newPhone();
        Activity main = signedIn(boss);
        // The boss gets a balance of 100 and the pay password that enterPayPassword types later.
        OrderSetup.wallet(state(), id(boss), 100, "123456");
        roomId = state().addRoom(host, "付款房");
        bossRequest(roomId, host, id(boss), state().addGame("付款游戏" + roomId), "");
        // TransferOrder assigns the room's order to the player and returns the serial number used
        // below.
        String no = post("Order/TransferOrder", new String[]{"SerialNo", "AcceptUserID"},
                roomOrder().getJSONObject("Data").getString("SerialNo"), String.valueOf(id(p))).getString("Data");

        room = CharRoomActivityTest.enter(main, roomId);
        // The host's order-play notification is delivered to the boss, as if the host had sent it.
        NimServer.receiveCustomNotification(CustomNotificationUtils.orderPlay(hostAcc(host), hostAcc(id(boss)), no));
        // The balance and price load asynchronously, so the test waits for both before reading
        // them.
        waitFor("the payment", () -> dialog(room, RMBossPlayDialog.class) != null
                && "100".equals(text(dialog(room, RMBossPlayDialog.class).getView(), R.id.bt_text6))
                && !text(dialog(room, RMBossPlayDialog.class).getView(), R.id.bt_text3).isEmpty());
        RMBossPlayDialog pay = dialog(room, RMBossPlayDialog.class);
        // The price shown is 40, which is 2 局 × 20, as set by bossRequest.
        assertEquals("40", text(pay.getView(), R.id.bt_text3));
        click(pay.getView().findViewById(R.id.play_text));
        MyDialogHint[] hint = new MyDialogHint[1];
        waitFor("the pay password", () -> {
            // The pay password dialog is a child fragment of the payment dialog; a non-null
            // getDialog() means it is showing.
            for (Fragment f : pay.getChildFragmentManager().getFragments()) {
                if (f instanceof MyDialogHint && ((MyDialogHint) f).getDialog() != null) {
                    hint[0] = (MyDialogHint) f;
                }
            }
            return hint[0] != null;
        });
        ChartP2PXOrderActivityTest.enterPayPassword(hint[0], "123456");
        waitFor("paid", () -> "支付成功".equals(lastToast()));
        assertEquals(10, post("Order/GetOrderInfo", new String[]{"SerialNo"}, no).getJSONObject("Data").getInt("Status"));
        // After payment, the room receives a RoomPlayMssage.
        waitFor("the room told", () -> {
            for (ChatRoomMessage m : NimServer.room(wy(roomId)).history(0, 100, null, null)) {
                if (m.getAttachment() instanceof RoomPlayMssage) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A guest picks a player of the room's list (下单 → RMOkamiListDialog) and goes to order him. */
    @Test
    public void aGuestOrdersAPlayerOfTheRoom() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        roomId = state().addRoom(host, "点单房");
        int p = Accounts.create(state(), newPhone(), "pass1234");
        OrderSetup.skill(state(), p, state().addGame("陪玩游戏" + roomId), 20, "局");
        room = CharRoomActivityTest.enter(signedIn(newPhone()), roomId);

        // image_xd_1 opens the order dialog, and its rl_sl row opens the room's list of players.
        click(room.findViewById(R.id.image_xd_1));
        click(dialog(room, RMPlaceOrderDialog.class).getView().findViewById(R.id.rl_sl));
        waitFor("the players", () -> dialog(room, RMOkamiListDialog.class) != null
                && find(dialog(room, RMOkamiListDialog.class).getView(), "陪玩游戏" + roomId) != null);
        // tv_xd on the player's row opens the order choice dialog; image_3 then starts
        // ChartP2PXOrderActivity for that player.
        clickLater(rowOf(find(dialog(room, RMOkamiListDialog.class).getView(), "陪玩游戏" + roomId)).findViewById(R.id.tv_xd));
        click(dialog(room, RMSelectXOrderDialog.class).getView().findViewById(R.id.image_3));
        Intent order = started(ChartP2PXOrderActivity.class);
        assertEquals(String.valueOf(p), order.getStringExtra("userId"));
    }

    /** The room's players list, open when the room screen is re-created (rotation), comes back with the room's players. */
    @Test
    public void thePlayersListComesBackWhenTheRoomIsRecreated() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        roomId = state().addRoom(host, "重建房");
        int p = Accounts.create(state(), newPhone(), "pass1234");
        OrderSetup.skill(state(), p, state().addGame("重建游戏" + roomId), 20, "局");
        room = CharRoomActivityTest.enter(signedIn(newPhone()), roomId);

        click(room.findViewById(R.id.image_xd_1));
        click(dialog(room, RMPlaceOrderDialog.class).getView().findViewById(R.id.rl_sl));
        waitFor("the players", () -> dialog(room, RMOkamiListDialog.class) != null
                && find(dialog(room, RMOkamiListDialog.class).getView(), "重建游戏" + roomId) != null);
        // The list is open when the screen is recreated. The wait below passes only if the
        // recreated screen shows it again with its rows.
        recreate();
        waitFor("the players again", () -> dialog(room, RMOkamiListDialog.class) != null
                && find(dialog(room, RMOkamiListDialog.class).getView(), "重建游戏" + roomId) != null);
    }

    /** The room screen re-created (rotation), as the system does it. */
    private void recreate() {
        // recreate() builds a new instance. Idling the main looper lets it reach RESUMED, and the
        // field is then pointed at it, because the old instance is destroyed. findFirst().get()
        // throws if no room screen is resumed.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        room = (CharRoomActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(a -> a instanceof CharRoomActivity).findFirst().get();
    }

    /** The dispatch form, re-created with the room, confirms without the listener it had: it closes. */
    @Test
    public void theDispatchFormRecreatedWithTheRoomCloses() {
        hostWithAnOrder();
        fromList();
        // Recreation happens while the dispatch form is open. Confirming afterwards has no
        // listener to call, so the test expects the form simply to close.
        recreate();
        form(gameName, "女", "");
        waitFor("the form closed", () -> dialog(room, RoomDispatchOrderDialog.class) == null);
    }
}
