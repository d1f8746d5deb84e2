/*
 * Robolectric tests of the room gift dialog: a fresh user with a chosen diamond balance enters a
 * room hosted by another fresh account and opens the gift dialog. Helpers pick a gift row in the
 * dialog's GiftFragment page, pick the first recipient and send. Both open and dialog wait until
 * the page's view exists, so every helper that looks into the page must run after them. The tests
 * check the diamonds paid, the host's gold, the room messages and the IM custom message for a sent
 * gift. They also check the refusals for no gift, no recipient, too few diamonds, a second free
 * gift and too small a backpack.
 */
package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import com.fenvovio.yuanlian.fragments.GiftFragment;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sending a gift in a voice room (gifts, the free gift, the backpack) and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftGridDialogTest extends WalletSteps {
    /** Gift order of Gift/GetList in a room: 玫瑰 10, 爱心 52, 跑车 1314, 小花 (free), 幸运星 10. */
    private static final int ROSE = 0, FREE = 3;

    /**
     * Set by open: the host account, the signed-in user and the room they share.
     */
    private int host, me, roomId;

    /** Signs in with the diamonds given, enters a room hosted by another user and opens the gift dialog. */
    private RoomGiftGridDialog open(long diamonds) {
        String hostPhone = newPhone(), phone = newPhone();
        // The host is a separate account, so the first recipient in the dialog is someone other
        // than the sender.
        host = Accounts.create(state(), hostPhone, "pass1234");
        RoomMainActivity main = signIn(phone);
        me = state().userId(phone);
        gifts().setDiamonds(me, diamonds);
        roomId = state().addRoom(host, "送礼房");
        room = enter(main, roomId);
        // The room counts as ready only once this view is gone, so the dialog is not opened before
        // that.
        waitFor("today's free gift", () -> room.findViewById(R.id.room_im_1).getVisibility() == View.GONE);
        return dialog();
    }

    private CharRoomActivity room;

    /**
     * Opens the dialog from the room's gift entry and waits for its gift page; it is also used to
     * reopen the dialog after a send or a backpack change.
     */
    private RoomGiftGridDialog dialog() {
        tap(room.findViewById(R.id.gift_list_layout));
        RoomGiftGridDialog d = shown(room, RoomGiftGridDialog.class);
        waitFor("the gifts", () -> page(d) != null && page(d).getView() != null);
        return d;
    }

    /**
     * Returns the first GiftFragment among the dialog's child fragments, or null before one is
     * attached; callers inside waits test for null first.
     */
    private static GiftFragment page(RoomGiftGridDialog d) {
        for (Fragment f : d.getChildFragmentManager().getFragments()) {
            if (f instanceof GiftFragment) {
                return (GiftFragment) f;
            }
        }
        return null;
    }

    private static View view(RoomGiftGridDialog d, int id) {
        return d.getDialog().findViewById(id);
    }

    private static void chooseGift(RoomGiftGridDialog d, int position) {
        // Clicks the inner layout view of the row at the given position in the page's gift list,
        // not the row itself.
        click(row(page(d).getView().findViewById(R.id.recyclerView2), position).findViewById(R.id.layout));
    }

    /** Taps the first recipient (the host). */
    private static void chooseHost(RoomGiftGridDialog d) {
        click(row((RecyclerView) view(d, R.id.recyclerView1), 0).findViewById(R.id.view1));
    }

    private static void send(RoomGiftGridDialog d) {
        tap(view(d, R.id.ok_text));
    }

    /** The gift is paid, shown in the room's messages and animation, and sent to the room as the IM custom message. */
    @Test
    public void sendsTwoRosesToTheHost() throws InterruptedException {
        // Registers an animation file for gift 1 under the server's base address, so sending a
        // rose has an effect to play.
        gifts().setEffect(1, System.getProperty("yuanlian.server") + "gifts/rose.svga", new byte[]{1});
        RoomGiftGridDialog d = open(100);
        waitFor("the balance", () -> text(d.getDialog().getWindow().getDecorView(), R.id.gift_money).equals("100"));
        chooseHost(d);
        chooseGift(d, ROSE);
        // Raises the count from 1 to 2, as the later checks expect: 玫瑰x2, and 100 − 2 × 10 = 80
        // diamonds left.
        click(view(d, R.id.gift_reduce_image2));
        // The animation plays and is gone within one idle of the looper: tap without idling, then run its tasks one at a time.
        Thread.sleep(1550);
        view(d, R.id.ok_text).performClick();
        View animation = room.findViewById(R.id.rl_svga);
        // Runs queued main-looper tasks one at a time until the animation view turns visible or 15
        // seconds pass; when the queue is empty it sleeps 10 ms so that work from other threads
        // can post.
        long deadline = System.currentTimeMillis() + 15_000;
        while (animation.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertEquals("赠送成功!", lastToast());
        assertEquals(80, state().diamonds(me));
        // The host's gold grows by 2.0 for the two roses.
        assertEquals(2.0, state().gold(host), 0.001);
        waitFor("the dialog closed", () -> shown(room, RoomGiftGridDialog.class) == null);
        RecyclerView messages = room.findViewById(R.id.recyclerView_im);
        // The newest row of the room's message list holds the gift line.
        View line = row(messages, messages.getAdapter().getItemCount() - 1);
        assertEquals(state().nickname(host), text(line, R.id.name_3));
        assertEquals("玫瑰x2", text(line, R.id.text_2_2));
        // Fetches the newest custom message of the IM room whose id the room record keeps under
        // WangYiRoomId.
        GiveGitfMsg sent = (GiveGitfMsg) NimServer.room((String) state().roomField(roomId, "WangYiRoomId"))
                .history(0, 1, QueryDirectionEnum.QUERY_OLD, new MsgTypeEnum[]{MsgTypeEnum.custom}).get(0).getAttachment();
        assertEquals("玫瑰", sent.getGiftName());
        assertEquals("2", sent.getNumber());
        assertEquals(String.valueOf(host), sent.getListBeans().get(0).getAcceptUserID());
    }

    @Test
    public void aGiftNeedsAGiftAndARecipient() {
        RoomGiftGridDialog d = open(100);
        send(d);
        assertEquals("请先选择礼物", lastToast());
        chooseGift(d, ROSE);
        send(d);
        assertEquals("请选择赠送的人", lastToast());
        assertEquals(100, state().diamonds(me));
    }

    @Test
    public void tooFewDiamondsLeadToRecharge() {
        // Five diamonds are below the 10 a rose costs, so the send is refused and the balance
        // stays at 5.
        RoomGiftGridDialog d = open(5);
        chooseHost(d);
        chooseGift(d, ROSE);
        send(d);
        waitFor("the refusal", () -> "钻石余额不足，请先充值".equals(lastToast()));
        assertEquals(5, state().diamonds(me));
        click(view(d, R.id.coz_text));
        assertEquals(RootRechargeActivity.class.getName(), nextStarted(room).getComponent().getClassName());
    }

    @Test
    public void theFreeGiftGoesOnceADay() {
        // The free gift needs no diamonds; the dialog closes after the first send and is reopened
        // for the second.
        RoomGiftGridDialog d = open(0);
        chooseHost(d);
        chooseGift(d, FREE);
        send(d);
        waitFor("the free gift given", () -> "赠送成功!".equals(lastToast()));
        waitFor("the dialog closed", () -> shown(room, RoomGiftGridDialog.class) == null);
        RoomGiftGridDialog again = dialog();
        chooseHost(again);
        chooseGift(again, FREE);
        send(again);
        waitFor("the refusal", () -> "今日次数已用完,无法赠送".equals(lastToast()));
    }

    /** A count of 11 chosen among the gifts stays 11 in the box tab: 11 boxes at 20 diamonds are opened. */
    @Test
    public void theBoxTabKeepsACountOfEleven() {
        RoomGiftGridDialog d = open(1000);
        click(view(d, R.id.sel_sum));
        click(view(d, R.id.text_num3));
        click(view(d, R.id.gift_reduce_image2));
        click(view(d, R.id.top_linear2));
        // The count chosen in the gift tab is carried into the box tab as 11.
        assertEquals("11", text(d.getDialog().getWindow().getDecorView(), R.id.sel_sum));
        chooseHost(d);
        send(d);
        waitFor("the boxes paid", () -> state().diamonds(me) < 1000);
        // 1000 − 11 × 20 = 780 diamonds remain after the boxes.
        assertEquals(1000 - 11 * 20, state().diamonds(me));
    }

    @Test
    public void theBackpackGivesNoMoreThanItHolds() {
        RoomGiftGridDialog d = open(0);
        // The backpack item is added after the dialog has loaded, so the dialog is dismissed and
        // opened again to see it.
        gifts().addToBackpack(me, 1, 1);
        d.dismiss();
        RoomGiftGridDialog withPack = dialog();
        click(view(withPack, R.id.top_linear3));
        RecyclerView pack = withPack.recyclerView2;
        waitFor("the backpack", () -> pack.getAdapter().getItemCount() == 1);
        click(row(pack, 0).findViewById(R.id.layout));
        chooseHost(withPack);
        // Raising the count to 2 exceeds the one item held and is refused; lowering it back to 1
        // lets the send go through and empties the backpack.
        click(view(withPack, R.id.gift_reduce_image2));
        send(withPack);
        assertEquals("背包剩余礼物数不足", lastToast());
        click(view(withPack, R.id.gift_reduce_image));
        send(withPack);
        waitFor("the gift given", () -> "赠送成功!".equals(lastToast()));
        assertEquals(0, gifts().backpackCount(me, 1));
        assertEquals(1.0, state().gold(host), 0.001);
    }
}
