/*
 * Tests the voice room screen as host and guest: entering, refusals, chat, member management,
 * seats, room settings, gifts and music. It also provides static helpers that other room tests
 * import, such as enter, open, card, find, rowOf, clickLater, text, wy, hostAcc, seatRow and
 * queued. Other users are played through the NimServer room: visit, send, offer and markMuted act
 * on it, and the screen reacts through the IM callbacks. Every screen built by opened() goes into
 * the static OPENED list, which closeRooms empties after each test. enter needs the room service
 * started manually, while open alone suffices when the room refuses entry.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.Accounts;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.RoomMusicAddListFragment;
import com.fenvovio.yuanlian.fragments.RoomMusicPlayListFragment;
import com.fenvovio.yuanlian.services.RoomServices;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.view.BTAudienceDialog;
import com.fenvovio.yuanlian.view.BotomListSelectDialog;
import com.fenvovio.yuanlian.view.BotomListStateDialog;
import com.fenvovio.yuanlian.view.RMRequsteDialog;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.fenvovio.yuanlian.view.RMHostSettingDialog;
import com.fenvovio.yuanlian.view.RMUserInfoDialog;
import com.fenvovio.yuanlian.view.RoomGetGiftListDialog;
import com.fenvovio.yuanlian.view.RoomInfoDialog;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.impl.Room;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** A voice room entered as its host or as a guest. */
@RunWith(RobolectricTestRunner.class)
public class CharRoomActivityTest extends AppTest {

    /** Opens the room as ImRoomUtils does and runs the room service the presenter starts, until the room is entered. */
    public static CharRoomActivity enter(Activity from, int roomId) {
        // Entering takes two steps: the screen, then the service that its presenter starts, which
        // has to be run manually.
        CharRoomActivity room = open(from, roomId);
        Intent[] service = new Intent[1];
        // Started services are taken off the queue one per poll until a RoomServices intent
        // appears; the assignment inside the condition keeps that intent. Other services polled
        // before it are dropped.
        waitFor("the room service", () -> (service[0] = shadowOf(MyApplication.getInstance()).getNextStartedService()) != null
                && service[0].getComponent().getClassName().equals(RoomServices.class.getName()));
        // Robolectric does not run started services on its own, so the service is built from the
        // captured intent and given a start command with flags 0 and startId 1.
        Robolectric.buildService(RoomServices.class, service[0]).create().startCommand(0, 1);
        // The history view becoming visible marks the room as entered.
        waitFor("the room entered", () -> room.findViewById(R.id.rl_history).getVisibility() == View.VISIBLE);
        return room;
    }

    static CharRoomActivity open(Activity from, int roomId) {
        // Both permissions are granted to the application before the room opens, so the screen
        // finds them already held.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImRoomUtils.openRoomActivity(from, String.valueOf(roomId), 0);
        // The intent that openRoomActivity started from `from` is taken back and built into a room
        // screen, which is tracked for closeRooms.
        return opened(nextStarted(from));
    }

    /**
     * The list is static and shared by every test class that opens rooms through opened().
     * closeRooms empties it.
     */
    private static final List<ActivityController<CharRoomActivity>> OPENED = new ArrayList<>();

    /** Starts the room screen the Intent names; leaveRooms() destroys it after the test. */
    public static CharRoomActivity opened(Intent intent) {
        // setup() takes the screen through create, start and resume, so closeRooms can pause it
        // later.
        ActivityController<CharRoomActivity> c = Robolectric.buildActivity(CharRoomActivity.class, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Room screens live on in the EventBus until destroyed, as the system would destroy them. */
    @After
    public void leaveRooms() {
        closeRooms();
    }

    public static void closeRooms() {
        for (ActivityController<CharRoomActivity> c : OPENED) {
            // Pause, stop and destroy are called in that order, as the lifecycle requires for a
            // resumed screen.
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Taps a view that got an OnMultiClickListener just now (it ignores taps in its first 400 ms). */
    public static void clickLater(View view) {
        // 410 ms is just past the 400 ms in which a new OnMultiClickListener ignores taps.
        tapLater(view, 410);
    }

    public static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise the cast or the call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the view tree out (so that lists make their rows) and returns the first TextView showing text. */
    public static TextView find(View root, String text) {
        // Lists create their rows only when laid out, so the tree is measured exactly at 720×1280
        // and laid out before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return search(root, text);
    }

    private static TextView search(View v, String text) {
        // The search is depth-first, checks parents before children, and returns the first
        // TextView whose text contains the string (not equals), or null. For example, "新人" matches
        // a join message that includes the name.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = search(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The row of the list that holds the view. */
    static View rowOf(View inRow) {
        View v = inRow;
        // The view must sit inside a RecyclerView. The loop climbs parents until the next one is
        // the list and returns the row it reached.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row of the list that holds the view. */
    public static void clickRow(View inRow) {
        click(rowOf(inRow));
    }

    /** Another user enters the IM room as the app would, with his user id in the member extension. */
    static void visit(Room im, int userId, String nick) {
        // The same map is passed as both extension arguments. userId and accid are what the app
        // reads to tell who the member is.
        java.util.Map<String, Object> ext = new java.util.HashMap<>();
        ext.put("userId", String.valueOf(userId));
        ext.put("accid", hostAcc(userId));
        im.enter(hostAcc(userId), nick, "", ext, ext);
    }

    static String hostAcc(int userId) {
        // IM accounts are the prefix followed by the user id, so user 42 becomes "999999942".
        return "9999999" + userId;
    }

    static String wy(int roomId) {
        // The NimServer room id is the room's WangYiRoomId field, taken as a string.
        return String.valueOf(state().roomField(roomId, "WangYiRoomId"));
    }

    /** The texts of the room's chat messages sent by the account, newest first. */
    static boolean said(int roomId, String account, String text) {
        // The result is true when any of the first 100 history messages is from that account and
        // has exactly that text.
        for (ChatRoomMessage m : NimServer.room(wy(roomId)).history(0, 100, null, null)) {
            if (account.equals(m.getFromAccount()) && text.equals(m.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theHostEntersAndLeavesHisRoom() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int me = state().userId(phone);
        int roomId = state().addRoom(me, "夜聊房");
        state().setRoomField(roomId, "ChatRoomInfo", "夜里一起聊天");
        // Welcome text is set before entering. Tapping the greet button on a join row then sends
        // "@" + nick + " " + that text, here "@新人 欢迎你".
        state().miscApi().setWelcomes("欢迎你");
        CharRoomActivity room = enter(main, roomId);
        assertEquals("夜聊房", text(room.getWindow().getDecorView(), R.id.room_text));
        assertEquals("ID:" + roomId, text(room.getWindow().getDecorView(), R.id.root_text_id));
        click(room.findViewById(R.id.layout2));
        // layout2 shows the room intro in a popup, which is read from the latest PopupWindow.
        assertEquals("夜里一起聊天", text(shadowOf(room.getApplication()).getLatestPopupWindow().getContentView(), R.id.text));
        visit(NimServer.room(wy(roomId)), Accounts.create(state(), newPhone(), "pass1234"), "新人");
        waitFor("the join message", () -> find(room.findViewById(R.id.recyclerView_im), "新人") != null);
        View joined = rowOf(find(room.findViewById(R.id.recyclerView_im), "新人"));
        // A join row shows the greet button center_text22_d, which is tapped next.
        assertEquals(View.VISIBLE, joined.findViewById(R.id.center_text22_d).getVisibility());
        click(joined.findViewById(R.id.center_text22_d));
        waitFor("the greeting", () -> said(roomId, hostAcc(me), "@新人 欢迎你"));
        assertTrue(NimServer.room(wy(roomId)).member(hostAcc(me)).isOnline());

        click(room.findViewById(R.id.room_out));
        BotomListStateDialog menu = dialog(room, BotomListStateDialog.class);
        click(menu.getView().findViewById(R.id.leav_t));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aLockedRoomRefusesAGuest() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(host, "锁房");
        // A locked room stops at a hint dialog, so open is used instead of enter, which would wait
        // for entry.
        state().setRoomField(roomId, "Locking", 1);
        CharRoomActivity room = open(signIn(newPhone()), roomId);
        waitFor("the refusal", () -> dialog(room, MyDialogHint.class) != null);
        assertEquals("房间已经锁定,无法进入!", text(dialog(room, MyDialogHint.class).getView(), R.id.tv_content));
    }

    @Test
    public void aClosedRoomRefusesToOpen() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(host, "关房");
        state().setRoomField(roomId, "Status", 0);
        CharRoomActivity room = open(signIn(newPhone()), roomId);
        waitFor("the refusal", () -> dialog(room, MyDialogHint.class) != null);
        assertEquals("房间已经关闭!", text(dialog(room, MyDialogHint.class).getView(), R.id.tv_content));
    }

    /** The text typed reaches the room; an empty one is not sent; a muted user is told and his text goes nowhere. */
    @Test
    public void chatInTheRoom() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(host, "聊天房");
        String phone = newPhone();
        CharRoomActivity room = enter(signIn(phone), roomId);
        String me = hostAcc(state().userId(phone));

        click(room.findViewById(R.id.ll_chat));
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with an empty input leaves the dialog showing; the text is sent and the dialog
        // closes only after typing.
        click(input.findViewById(R.id.tv_send));
        assertTrue(input.isShowing());
        type(input.findViewById(R.id.et_input_message), "大家好");
        click(input.findViewById(R.id.tv_send));
        assertTrue(said(roomId, me, "大家好"));
        assertFalse(input.isShowing());

        Room im = NimServer.room(wy(roomId));
        // The host has to be a room member before his message is sent into the room.
        visit(im, host, "房主");
        ChatRoomMessage hello = ChatRoomMessageBuilder.createChatRoomTextMessage(wy(roomId), "欢迎欢迎");
        im.send(hostAcc(host), hello);
        waitFor("the host's message shown", () -> find(room.findViewById(R.id.recyclerView_im), "欢迎欢迎") != null);

        // Muting by the host triggers both the toast and the im_text label. The next send does not
        // reach the room.
        im.markMuted(hostAcc(host), me, true);
        waitFor("the mute notice", () -> "您已被禁言".equals(lastToast()));
        assertEquals("您已被禁言", text(room.getWindow().getDecorView(), R.id.im_text));
        click(room.findViewById(R.id.ll_chat));
        input = ShadowDialog.getLatestDialog();
        type(input.findViewById(R.id.et_input_message), "我还能说吗");
        click(input.findViewById(R.id.tv_send));
        assertFalse(said(roomId, me, "我还能说吗"));
    }

    /** The host opens the card of a member who came in and said something in the chat. */
    static RMUserInfoDialog card(CharRoomActivity room, Room im, int userId, String nick) {
        visit(im, userId, nick);
        // The member's message gives a chat row whose name opens his card.
        im.send(hostAcc(userId), ChatRoomMessageBuilder.createChatRoomTextMessage(im.id, "我是" + nick));
        waitFor("his message", () -> find(room.findViewById(R.id.recyclerView_im), "我是" + nick) != null);
        clickLater(rowOf(find(room.findViewById(R.id.recyclerView_im), "我是" + nick)).findViewById(R.id.name_1));
        waitFor("his card", () -> dialog(room, RMUserInfoDialog.class) != null);
        return dialog(room, RMUserInfoDialog.class);
    }

    /** Taps the card's 管理 and returns the manage menu (RMManageDialog). */
    static View manage(RMUserInfoDialog card) {
        click(card.getView().findViewById(R.id.title_manage));
        // The manage menu is the card's first child fragment.
        return ((androidx.fragment.app.DialogFragment) card.getChildFragmentManager().getFragments().get(0)).getView();
    }

    /**
     * Filled by hostWithAMember for the member-management tests.
     */
    private int me, bob;
    private CharRoomActivity room;
    private Room im;

    /** The host in his new room of that name, and bob, another user. */
    private void hostWithAMember(String roomName) {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        me = state().userId(phone);
        bob = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(me, roomName);
        room = enter(main, roomId);
        im = NimServer.room(wy(roomId));
    }

    /** The host opens a member's card from the chat, follows him, then kicks him out through the manage menu. */
    @Test
    public void theHostFollowsAndKicksAMember() {
        hostWithAMember("管理房");
        RMUserInfoDialog card = card(room, im, bob, "阿宝");
        assertEquals("ID:" + bob, text(card.getView(), R.id.title_id));

        click(card.getView().findViewById(R.id.bt_text1));
        waitFor("followed", () -> "已关注".equals(text(card.getView(), R.id.bt_text1)));

        click(manage(card).findViewById(R.id.title_7));
        waitFor("the kick", () -> "踢出成功!".equals(lastToast()));
        // A kicked member is either gone from the room or listed as offline.
        assertTrue(im.member(hostAcc(bob)) == null || !im.member(hostAcc(bob)).isOnline());
    }

    /** The host puts a member on the room's blacklist from his card; it sends him out. */
    @Test
    public void theHostBlacklistsAMember() {
        hostWithAMember("黑名单房");
        click(manage(card(room, im, bob, "阿黑")).findViewById(R.id.title_8));
        waitFor("blacklisted", () -> "拉入黑名单成功!".equals(lastToast()));
        assertTrue(im.member(hostAcc(bob)).isInBlackList());
        assertFalse(im.member(hostAcc(bob)).isOnline());
    }

    /** The host mutes a member from his card, then lifts it from the 禁言 list of the audience dialog. */
    @Test
    public void theHostMutesAndFreesAMember() {
        hostWithAMember("禁言房");
        click(manage(card(room, im, bob, "阿静")).findViewById(R.id.title_6));
        waitFor("muted", () -> im.member(hostAcc(bob)).isMuted());

        // The seat menu's "抱上麦" opens the audience dialog. Page 1 of its pager is the mute list,
        // taken as the second child fragment.
        clickLater(seatRow(room, 1));
        clickLater(find(dialog(room, BotomListSelectDialog.class).getView(), "抱上麦"));
        waitFor("the audience", () -> dialog(room, BTAudienceDialog.class) != null);
        BTAudienceDialog audience = dialog(room, BTAudienceDialog.class);
        ((ViewPager) audience.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View muted = audience.getChildFragmentManager().getFragments().get(1).getView();
        waitFor("the mute list", () -> find(muted, "阿静") != null);
        clickLater(find(muted, "取消禁言"));
        waitFor("freed", () -> "阿静已被解除禁言".equals(lastToast()));
        assertFalse(im.member(hostAcc(bob)).isMuted());
    }

    /** The host mutes every seat from the room menu: a seated member's voice and the empty seats alike. */
    @Test
    public void theHostMutesAllSeats() {
        hostWithAMember("禁麦房");
        visit(im, bob, "阿麦");
        // Seat 2 is put in the queue under key "2", marked ON and invited by the anchor, with bob
        // in it.
        im.offer(hostAcc(me), "2", seatJson(2, VoiceRoomSeat.ON, VoiceRoomSeat.REASON_ANCHOR_INVITE, bob, "阿麦"));
        click(room.findViewById(R.id.room_out));
        clickRow(find(dialog(room, BotomListStateDialog.class).getView(), "全体禁麦"));
        assertEquals("全体语音已被屏蔽，无法发言", lastToast());
        waitFor("bob's seat muted", () -> VoiceRoomSeat.fromJson(queued(im, "2")).getStatus() == VoiceRoomSeat.AUDIO_MUTED);
        // queued returns "" for a missing key, so seat 1 is checked for emptiness before parsing.
        // An empty seat becomes FORBID, while bob's seat becomes AUDIO_MUTED.
        waitFor("an empty seat muted", () -> !queued(im, "1").isEmpty() && VoiceRoomSeat.fromJson(queued(im, "1")).getStatus() == VoiceRoomSeat.FORBID);
    }

    /** The room's owner takes the host seat from the host who holds it. */
    @Test
    public void theOwnerTakesOverTheHostSeat() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int me = state().userId(phone);
        int bob = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(me, "换主持房");
        // Making bob the host gives the owner a host seat to take over.
        state().setRoomField(roomId, "HostUserId", String.valueOf(bob));
        CharRoomActivity room = enter(main, roomId);

        clickLater(room.findViewById(R.id.room_position_1));
        click(dialog(room, RMRequsteDialog.class).getView().findViewById(R.id.item));
        confirm(room);
        waitFor("the new host", () -> String.valueOf(me).equals(state().roomField(roomId, "HostUserId")));
        // The host seat is published under the queue key "anchor", whose value must contain the
        // owner's account.
        waitFor("the host seat published", () -> queued(NimServer.room(wy(roomId)), "anchor").contains(hostAcc(me)));
    }

    /** The host locks the room from the room menu, then closes it. */
    @Test
    public void theHostLocksAndClosesTheRoom() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int roomId = state().addRoom(state().userId(phone), "锁定房");
        CharRoomActivity room = enter(main, roomId);
        click(room.findViewById(R.id.room_out));
        BotomListStateDialog menu = dialog(room, BotomListStateDialog.class);
        clickRow(find(menu.getView(), "锁定房间"));
        // roomField returns an Object, so it is compared with Integer.valueOf(...).equals, which
        // also copes with null.
        waitFor("locked", () -> Integer.valueOf(1).equals(state().roomField(roomId, "Locking")));

        // clear_romm in the same menu closes the room after confirmation, and the screen then
        // finishes.
        click(menu.getView().findViewById(R.id.clear_romm));
        confirm(room);
        waitFor("closed", () -> Integer.valueOf(0).equals(state().roomField(roomId, "Status")));
        waitFor("the room left", room::isFinishing);
        assertEquals("关闭房间成功!", lastToast());
    }

    /** The host renames the room and sets its notice. */
    @Test
    public void theHostEditsTheRoomInfo() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int roomId = state().addRoom(state().userId(phone), "旧名字");
        CharRoomActivity room = enter(main, roomId);
        click(room.findViewById(R.id.room_text));
        RoomInfoDialog info = dialog(room, RoomInfoDialog.class);
        type(info.getView().findViewById(R.id.text_roomtitle), "新名字");
        type(info.getView().findViewById(R.id.text_roominfo), "文明聊天");
        click(info.getView().findViewById(R.id.title_right));
        waitFor("saved", () -> "保存成功!".equals(lastToast()));
        // The dialog's two fields are saved as ChatRoomName and Notice.
        assertEquals("新名字", state().roomField(roomId, "ChatRoomName"));
        assertEquals("文明聊天", state().roomField(roomId, "Notice"));
        waitFor("the new name shown", () -> text(room.getWindow().getDecorView(), R.id.room_text).contains("新名字"));
    }

    /** The host's settings menu opens the room's received-gift list. */
    @Test
    public void theHostSeesTheGiftsOfHisRoom() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int me = state().userId(phone);
        int fan = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(me, "礼物房");
        // A gift from fan to the host in this room is recorded before entry, so the list has a 玫瑰
        // row to find.
        state().recordGift(roomId, fan, me, "玫瑰", 3, 30);
        CharRoomActivity room = enter(main, roomId);
        click(room.findViewById(R.id.image_wz_3));
        RMHostSettingDialog settings = dialog(room, RMHostSettingDialog.class);
        assertNotNull(settings);
        click(settings.getView().findViewById(R.id.image_wz_4));
        waitFor("the gift list", () -> dialog(room, RoomGetGiftListDialog.class) != null
                && find(dialog(room, RoomGetGiftListDialog.class).getView(), "玫瑰") != null);
    }

    /** The row view of the seat list for a seat 1..8. */
    static View seatRow(CharRoomActivity room, int seat) {
        RecyclerView seats = room.findViewById(R.id.recyclerView);
        // find is called here only for its layout pass, so that the seat rows exist; its result is
        // not used.
        find(seats, "");
        // Seats 1..8 map to adapter positions 0..7, so seat 3 is position 2.
        return seats.findViewHolderForAdapterPosition(seat - 1).itemView;
    }

    static String seatJson(int index, int status, int reason, int userId, String nick) {
        // A userId of 0 means an empty seat with no user.
        VoiceRoomUser user = userId == 0 ? null : new VoiceRoomUser(hostAcc(userId), String.valueOf(userId), nick, "", 0);
        return new VoiceRoomSeat(index, status, reason, user).toJsonString();
    }

    /** The value the room's queue holds under the key ("" if none). */
    static String queued(Room im, String key) {
        // The queue entries are scanned in order and the first entry with the key is returned.
        for (com.netease.nimlib.sdk.util.Entry<String, String> e : im.queue()) {
            if (key.equals(e.key)) {
                return e.value;
            }
        }
        return "";
    }

    /** A guest applies for a seat, the host lets him on, he leaves it again; a closed seat refuses him. */
    @Test
    public void aGuestTakesAndLeavesASeat() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(host, "麦位房");
        Room im = NimServer.room(wy(roomId));
        visit(im, host, "房主");
        // Seat 3 is closed before the guest enters, so tapping it gives the closed-seat toast.
        im.offer(hostAcc(host), "3", seatJson(3, VoiceRoomSeat.CLOSED, VoiceRoomSeat.REASON_NONE, 0, null));
        String phone = newPhone();
        CharRoomActivity room = enter(signIn(phone), roomId);
        int me = state().userId(phone);

        clickLater(seatRow(room, 3));
        assertEquals("麦位已经关闭,无法上麦", lastToast());

        clickLater(seatRow(room, 1));
        RMRequsteDialog apply = dialog(room, RMRequsteDialog.class);
        click(apply.getView().findViewById(R.id.item));
        waitFor("the application sent", () -> "请求连麦成功！".equals(lastToast()));
        // dd_text reads 等待 while the application is pending, and 下麦 once the guest is seated.
        assertEquals("等待", text(room.getWindow().getDecorView(), R.id.dd_text));

        // The host accepts by offering seat 1 with status ON, reason REASON_APPLY_ACCEPTED and the
        // guest in it.
        im.offer(hostAcc(host), "1", seatJson(1, VoiceRoomSeat.ON, VoiceRoomSeat.REASON_APPLY_ACCEPTED, me, "我"));
        waitFor("on the seat", () -> "下麦".equals(text(room.getWindow().getDecorView(), R.id.dd_text)));

        clickLater(room.findViewById(R.id.dd_text));
        // Leaving is confirmed once seat 1's queue value no longer contains the guest's account.
        waitFor("off the seat", () -> !queued(im, "1").contains(hostAcc(me)));
    }

    /** The background music screen refuses to add or play without a song. */
    @Test
    public void noSongIsRefused() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        CharRoomActivity room = enter(main, state().addRoom(state().userId(phone), "音乐房"));
        click(room.findViewById(R.id.image_wz_4));
        RoomMusicAcitvity music = launch(nextStarted(room));
        // With nothing checked, adding is refused. Play is then refused because the play list is
        // empty.
        click(music.getWindow().getDecorView().findViewById(R.id.tv_add));
        assertEquals("请先选择歌曲", lastToast());
        click(music.getWindow().getDecorView().findViewById(R.id.iv_play));
        assertEquals("请先添加歌曲", lastToast());
    }

    /** The host adds a song of the phone's library to the play list and plays it in the room. */
    @Test
    public void theHostPlaysASongFromThePhone() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(song, "rw")) {
            // 2 << 20 is 2,097,152 bytes, so the song file has a nonzero size.
            f.setLength(2 << 20);
        }
        // The phone's media library, which Robolectric lacks; a new cursor per query, as the list is read again when its tab shows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // The URI and selection are ignored. Each query returns one row of seven values, in
            // the column order of the projection the caller asks for.
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(p);
                rows.addRow(new Object[]{7, "晚风", "晚风.mp3", 185000, "小林", song.getPath(), song.length()});
                return rows;
            }
            // The other provider operations are not used by the music screen in this test and
            // return null or 0.
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        CharRoomActivity room = enter(main, state().addRoom(state().userId(phone), "点歌房"));
        click(room.findViewById(R.id.image_wz_4));
        RoomMusicAcitvity music = launch(nextStarted(room));
        ViewPager pager = music.findViewById(R.id.viewPager);
        // Page 1 of the pager is the add list from the phone's library; page 0 is the play list.
        pager.setCurrentItem(1);
        // The bottom bar's select-all box (each row has a cb_check of its own).
        View bar = (View) fragment(music, RoomMusicAddListFragment.class).getView().findViewById(R.id.tv_add).getParent();
        click(bar.findViewById(R.id.cb_check));
        click(bar.findViewById(R.id.tv_add));
        pager.setCurrentItem(0);
        View list = fragment(music, RoomMusicPlayListFragment.class).getView();
        View row = find(list.findViewById(R.id.recycleview), "晚风");
        // The test climbs from the matching text up to the rl_item row, which holds the click
        // listener.
        while (row.getId() != R.id.rl_item) {
            row = (View) row.getParent();
        }
        clickLater(row);
        // Playing sets the song's path as the audio mixing path.
        assertEquals(song.getPath(), NERtcEx.getInstance().getMixingPath());
        assertEquals("晚风", text(list, R.id.tv_name));
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only top-level fragments of the support manager are searched. The first one of the type
        // is returned, or null if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
