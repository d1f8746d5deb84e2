package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C2: the lucky bag: the host creates one with the pay password; its input checks; a muted user can't join. */
@RunWith(RobolectricTestRunner.class)
public class RMBlessingBagCreateDialogTest extends WalletSteps {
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
        keypad(shown(room, MyDialogHint.class), "123456");
        waitFor("the bag", () -> "福袋发起成功".equals(lastToast()));
    }

    @Test
    public void theHostCreatesABag() {
        create();
        assertEquals(1, gifts().bags(roomId).size());
        assertEquals(1000 - 10, state().diamonds(host));
        waitFor("the bag in the room", () -> room.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.ll_qrcode));
        RMBlessingBagParticipateListDialog list = shown(room, RMBlessingBagParticipateListDialog.class);
        assertEquals("每个福袋1金币", text(list.getDialog().getWindow().getDecorView(), R.id.tv_gold));
    }

    @Test
    public void theFormChecksItsFourInputs() {
        RMBlessingBagCreateDialog form = form();
        send(form);
        assertEquals("请选择每福袋金币数", lastToast());
        pickFirst(form, R.id.rl_zs);
        send(form);
        assertEquals("请选择中奖人数", lastToast());
        pickFirst(form, R.id.rl_rs);
        send(form);
        assertEquals("请选择倒计时", lastToast());
        pickFirst(form, R.id.rl_djs);
        type(form.getDialog().findViewById(R.id.tv_kl), "  ");
        send(form);
        assertEquals("请输入口令", lastToast());
        assertEquals(1000, state().diamonds(host));
    }

    @Test
    public void aMutedUserCannotJoin() {
        create();
        RoomMainActivity guestMain = signIn(newPhone());
        CharRoomActivity guestRoom = enter(guestMain, roomId);
        waitFor("the bag in the room", () -> guestRoom.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        guestRoom.openTextMuted();
        click(guestRoom.findViewById(R.id.ll_qrcode));
        waitFor("the bag's dialog", () -> shown(guestRoom, RMBlessingBagParticipateDialog.class) != null);
        RMBlessingBagParticipateDialog join = shown(guestRoom, RMBlessingBagParticipateDialog.class);
        click(join.getDialog().findViewById(R.id.rl_send));
        assertEquals("您已经被禁言无法参加福袋活动", lastToast());
    }
}
