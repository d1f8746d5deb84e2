/*
 * Robolectric tests of the lucky bag in a chat room. form() makes a host with 1000 diamonds and
 * pay password 123456, creates and enters a room, and opens the create dialog from the room_out
 * menu. It stores host, roomId and room in fields that create(), join() and the tests read later,
 * so every test calls form() or create() first. create() picks the first option of each of three
 * pickers, types the phrase and pays through the keypad. join() brings in a new guest who sends
 * the phrase. The tests check the cost, the order of the form's checks, participation, the draw
 * after the countdown and the refusal of a muted user.
 */
package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lucky bag: the host creates one with the pay password; its input checks; a muted user can't join. */
@RunWith(RobolectricTestRunner.class)
public class RMBlessingBagCreateDialogTest extends WalletSteps {
    /**
     * Filled by form(); they stay zero and null until it runs.
     */
    private int host, roomId;
    private CharRoomActivity room;

    /** The host (1000 diamonds, pay password 123456) in his room, with the lucky-bag form open. */
    private RMBlessingBagCreateDialog form() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        host = state().userId(phone);
        gifts().setDiamonds(host, 1000);
        gifts().certify(host, "张三", "123456");
        roomId = state().addRoom(host, "福袋房");
        room = enter(main, roomId);
        click(room.findViewById(R.id.room_out));
        click(shown(room, BotomListStateDialog.class).getDialog().findViewById(R.id.tv_blessing_bag));
        return shown(room, RMBlessingBagCreateDialog.class);
    }

    /** Taps the row and picks the first option of the picker it opens. */
    private static void pickFirst(RMBlessingBagCreateDialog form, int row) {
        click(form.getDialog().findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content holds a ListView as its first child; clicking position 0 with a
        // null view selects the first option.
        ListView options = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        options.performItemClick(null, 0, 0);
    }

    private static void send(RMBlessingBagCreateDialog form) {
        click(form.getDialog().findViewById(R.id.rl_send));
    }

    /** Fills the form (1 coin, the first winner count and countdown, a password phrase) and pays. */
    private void create() {
        RMBlessingBagCreateDialog form = form();
        pickFirst(form, R.id.rl_zs);
        pickFirst(form, R.id.rl_rs);
        pickFirst(form, R.id.rl_djs);
        type(form.getDialog().findViewById(R.id.tv_kl), "恭喜发财");
        send(form);
        // The pay-password hint takes the password on its keypad; the bag is created only after it
        // is accepted.
        keypad(shown(room, MyDialogHint.class), "123456");
        waitFor("the bag", () -> "福袋发起成功".equals(lastToast()));
    }

    @Test
    public void theHostCreatesABag() {
        create();
        assertEquals(1, gifts().bags(roomId).size());
        // With the first options, creating the bag costs the host 10 diamonds: 1000 becomes 990.
        assertEquals(1000 - 10, state().diamonds(host));
        waitFor("the bag in the room", () -> room.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.ll_qrcode));
        RMBlessingBagParticipateListDialog list = shown(room, RMBlessingBagParticipateListDialog.class);
        // The first coin option gives 1 gold per bag.
        assertEquals("每个福袋1金币", text(list.getDialog().getWindow().getDecorView(), R.id.tv_gold));
    }

    @Test
    public void theFormChecksItsFourInputs() {
        RMBlessingBagCreateDialog form = form();
        send(form);
        // Send reports only the first missing input, in order: coins, winner count, countdown,
        // phrase.
        assertEquals("请选择每福袋金币数", lastToast());
        pickFirst(form, R.id.rl_zs);
        send(form);
        assertEquals("请选择中奖人数", lastToast());
        pickFirst(form, R.id.rl_rs);
        send(form);
        assertEquals("请选择倒计时", lastToast());
        pickFirst(form, R.id.rl_djs);
        // A phrase of spaces counts as missing.
        type(form.getDialog().findViewById(R.id.tv_kl), "  ");
        send(form);
        assertEquals("请输入口令", lastToast());
        // A refused form spends nothing: the host keeps all 1000 diamonds.
        assertEquals(1000, state().diamonds(host));
    }

    /** The guest enters the room with the bag, opens it and sends its phrase (put into the message box) to the room. */
    private CharRoomActivity join(String phone) {
        CharRoomActivity guestRoom = enter(signIn(phone), roomId);
        waitFor("the bag in the room", () -> guestRoom.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        click(guestRoom.findViewById(R.id.ll_qrcode));
        waitFor("the bag's dialog", () -> shown(guestRoom, RMBlessingBagParticipateDialog.class) != null);
        RMBlessingBagParticipateDialog bag = shown(guestRoom, RMBlessingBagParticipateDialog.class);
        assertEquals("恭喜发财", text(bag.getDialog().getWindow().getDecorView(), R.id.tv_tj));
        click(bag.getDialog().findViewById(R.id.rl_send));
        // Sending from the bag opens a message input prefilled with the bag's phrase.
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("恭喜发财", text(input.getWindow().getDecorView(), R.id.et_input_message));
        click(input.findViewById(R.id.tv_send));
        waitFor("the bag joined", () -> "参与福袋成功".equals(lastToast()));
        return guestRoom;
    }

    @Test
    public void aGuestJoinsWithThePassword() {
        create();
        CharRoomActivity guestRoom = join(newPhone());
        click(guestRoom.findViewById(R.id.ll_qrcode));
        waitFor("the bag's state", () -> shown(guestRoom, RoomFDStutasDialog.class) != null);
        assertEquals("1 个福袋 | 1人已参与", text(shown(guestRoom, RoomFDStutasDialog.class).getDialog().getWindow().getDecorView(), R.id.text1));
    }

    /** The host sees who joined; when the countdown ends the guest learns that he won and sees the winners. */
    @Test
    public void theDrawShowsTheWinners() {
        create();
        String phone = newPhone();
        CharRoomActivity guestRoom = join(phone);
        waitFor("the bag in the room", () -> room.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.ll_qrcode));
        View list = shown(room, RMBlessingBagParticipateListDialog.class).getDialog().getWindow().getDecorView();
        waitFor("the participants", () -> text(list, R.id.tv_participate_count).equals("1人参与"));
        // The main looper's clock is advanced 61 seconds so that the countdown started by create()
        // can run out and the draw can happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("the draw", () -> shown(guestRoom, RoomFDStutasDialog.class) != null);
        RoomFDStutasDialog result = shown(guestRoom, RoomFDStutasDialog.class);
        View v = result.getDialog().getWindow().getDecorView();
        assertEquals("恭喜你中奖", text(v, R.id.text));
        assertEquals("恭喜你获得1金币~", text(v, R.id.text1));
        // As the only participant, the guest wins the single 1-gold bag.
        assertEquals(1.0, state().gold(state().userId(phone)), 0.001);
        click(v.findViewById(R.id.listdata_text2));
        // Tapping listdata_text2 switches the same dialog to the winners view, so text1 changes in
        // place.
        waitFor("the winners", () -> text(v, R.id.text1).equals("中奖人数共1人"));
    }

    @Test
    public void aMutedUserCannotJoin() {
        create();
        RoomMainActivity guestMain = signIn(newPhone());
        CharRoomActivity guestRoom = enter(guestMain, roomId);
        waitFor("the bag in the room", () -> guestRoom.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        // The guest's room is put into the text-muted state before the bag is opened.
        guestRoom.openTextMuted();
        click(guestRoom.findViewById(R.id.ll_qrcode));
        waitFor("the bag's dialog", () -> shown(guestRoom, RMBlessingBagParticipateDialog.class) != null);
        RMBlessingBagParticipateDialog join = shown(guestRoom, RMBlessingBagParticipateDialog.class);
        click(join.getDialog().findViewById(R.id.rl_send));
        // The refusal comes as an immediate toast, so no wait is needed.
        assertEquals("您已经被禁言无法参加福袋活动", lastToast());
    }
}
