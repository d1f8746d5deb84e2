/*
 * Robolectric tests of the one-to-one chat screen, driven through its real views against the
 * in-process backend state and the NIM SDK's message service. chatWith signs in a fresh user,
 * creates a peer account and starts the chat with the peer's id in the "userid" extra. openChat
 * does the same but hands back only the activity. last() reads the peer's recent-contact entry,
 * which the tests use as proof that something was sent: null means nothing was. The tests cover
 * text, read state, gifts, game-account cards, album pictures and voice messages.
 * NimServer.receive pushes messages in from the other side.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.open;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import org.robolectric.RuntimeEnvironment;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.GiftFragment;
import com.fenvovio.yuanlian.utils.GradeUtils;
import com.fenvovio.yuanlian.view.RoomGiftGridDialog;
import com.fenvovio.yuanlian.view.RMAddLocalAccountDialog;
import com.fenvovio.yuanlian.view.RMLocalAccountManagerDialog;
import com.fenvovio.yuanlian.view.RMLocalAccountManagerGameDialog;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiftAttachment;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomAccountAttachment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChartP2PActivityTest extends AppTest {

    /** Signs in and opens the chat with a new user, as the conversation list or a profile would. */
    static ChartP2PActivity openChat(String peerPhone) {
        return chatWith(peerPhone).get();
    }

    /** As openChat, keeping the screen's controller to pause it. */
    static ActivityController<ChartP2PActivity> chatWith(String peerPhone) {
        // The signed-in user is the sender; the peer is only created on the backend and never
        // signs in here.
        RoomMainActivity main = signIn(newPhone());
        int peer = Accounts.create(state(), peerPhone, "pass1234");
        // setup() drives the activity through create, start and resume, so the chat is live and in
        // front.
        ActivityController<ChartP2PActivity> chat = Robolectric.buildActivity(ChartP2PActivity.class,
                new Intent(main, ChartP2PActivity.class).putExtra("userid", "" + peer)).setup();
        TextView title = chat.get().findViewById(R.id.title);
        // The title is filled only after the peer's info loads, so acting before this would work
        // on a half-loaded screen.
        waitFor("the other user's info", () -> title.getText().toString().equals("" + peer));
        return chat;
    }

    /**
     * The session id is the backend user id with the "9999999" prefix, the same form every test
     * here builds by hand; null means no conversation exists yet.
     */
    static RecentContact last(String peerPhone) {
        return NIMClient.getService(MsgService.class).queryRecentContact("9999999" + state().userId(peerPhone), SessionTypeEnum.P2P);
    }

    @Test
    public void sendsTextAndRefusesEmptyText() {
        String peer = newPhone();
        ChartP2PActivity chat = openChat(peer);
        RecyclerView list = chat.findViewById(R.id.msg_list);
        // With an empty box, sending must only toast and create no conversation, which the null
        // from last() confirms.
        click(chat.findViewById(R.id.buttonSendMessage));
        assertEquals("发送内容不能为空!", lastToast());
        assertNull(last(peer));

        type(chat.findViewById(R.id.editTextMessage), "你好");
        click(chat.findViewById(R.id.buttonSendMessage));
        waitFor("the message in the list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("你好", last(peer).getContent());
        // A successful send also clears the input box.
        assertEquals("", ((TextView) chat.findViewById(R.id.editTextMessage)).getText().toString());

        // Read before signing in as the peer below, so it still holds the sender's id.
        String me = GradeUtils.getUserID();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.loginWithPassword(login, peer, "pass1234");
        nextStarted(login);
        // From the peer's side, the conversation keyed by the sender shows the same text.
        assertEquals("你好", NIMClient.getService(MsgService.class).queryRecentContact("9999999" + me, SessionTypeEnum.P2P).getContent());
        ChartP2PActivity theirs = launch(new Intent(login, ChartP2PActivity.class).putExtra("userid", me));
        // The peer's own chat with the sender must list the received message.
        waitFor("the message received", () -> CharRoomActivityTest.find(theirs.findViewById(R.id.msg_list), "你好") != null);
    }

    /** What comes into the open chat is read at once; after the chat is left, the next message is unread. */
    @Test
    public void theOpenChatReadsWhatComesIn() {
        String peer = newPhone();
        ActivityController<ChartP2PActivity> chat = chatWith(peer);
        // Both ids take the same prefix that last() uses.
        String me = "9999999" + GradeUtils.getUserID(), from = "9999999" + state().userId(peer);
        // The message arrives while the chat is resumed, so it counts as read at once and unread
        // stays 0.
        NimServer.receive(from, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"));
        assertEquals(0, last(peer).getUnreadCount());
        // After pause the chat no longer reads what comes in, so the next message raises unread to
        // 1.
        chat.pause();
        NimServer.receive(from, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "人呢"));
        assertEquals(1, last(peer).getUnreadCount());
    }

    @Test
    public void aGiftReachesTheOtherUsersGiftWall() {
        String peer = newPhone();
        ChartP2PActivity chat = openChat(peer);
        // With 100 diamonds the sender can afford the first gift.
        state().giftApi().setDiamonds(Integer.parseInt(GradeUtils.getUserID()), 100);
        click(chat.findViewById(R.id.ll_gift));
        RoomGiftGridDialog d = dialog(chat, RoomGiftGridDialog.class);
        RecyclerView[] gifts = new RecyclerView[1];
        // The gift grid lives in a child fragment of the dialog, so the loop searches those
        // fragments for a GiftFragment with a view and waits until its list has items.
        waitFor("the gifts", () -> {
            for (Fragment f : d.getChildFragmentManager().getFragments()) {
                if (f instanceof GiftFragment && f.getView() != null) {
                    gifts[0] = f.getView().findViewById(R.id.recyclerView2);
                }
            }
            return gifts[0] != null && gifts[0].getAdapter().getItemCount() > 0;
        });
        // Selects the first gift in the grid.
        click(MySpaceDetailAcitvityTest.row(gifts[0], 0).findViewById(R.id.layout));
        tapLater(d.getDialog().findViewById(R.id.ok_text), 1570);
        waitFor("the gift given", () -> "赠送成功!".equals(lastToast()));
        // The gift reaches the peer as a message carrying a GiftAttachment.
        waitFor("the gift message", () -> last(peer) != null && last(peer).getAttachment() instanceof GiftAttachment);

        // Opens the peer's profile and waits for the name, which marks the profile as loaded
        // before the gift-wall entry is tapped.
        UserInfoAcitvity info = launch(new Intent(chat, UserInfoAcitvity.class).putExtra("userid", "" + state().userId(peer)));
        TextView name = info.findViewById(R.id.tv_name);
        waitFor("the profile", () -> name.getText().length() > 0);
        GiftWallAcitvity wall = open(info, info.findViewById(R.id.rlt_gift));
        TextView kinds = wall.findViewById(R.id.tv_progress);
        // tv_progress counts gift kinds: one gift of one kind gives "1".
        waitFor("the wall", () -> kinds.getText().toString().equals("1"));
        // The first row is expected to be 玫瑰 with a count of "1个", matching the single gift sent.
        View rose = MySpaceDetailAcitvityTest.row(wall.findViewById(R.id.rv_view), 0);
        assertEquals("玫瑰", ((TextView) rose.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1个", ((TextView) rose.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void sendsAGameAccountCard() {
        // Registers a game so the game picker has at least this entry.
        state().addGame("王者荣耀");
        String peer = newPhone();
        ChartP2PActivity chat = openChat(peer);
        click(chat.findViewById(R.id.ll_account));
        RMLocalAccountManagerDialog manager = dialog(chat, RMLocalAccountManagerDialog.class);
        click(manager.getDialog().findViewById(R.id.tv_add));
        RMAddLocalAccountDialog add = dialog(chat, RMAddLocalAccountDialog.class);
        // Saving before a game is picked is refused with a toast, and again below before an
        // account is typed.
        click(add.getDialog().findViewById(R.id.tv_save));
        assertEquals("请选择游戏", lastToast());

        click(add.getDialog().findViewById(R.id.rl_lb));
        RMLocalAccountManagerGameDialog games = dialog(chat, RMLocalAccountManagerGameDialog.class);
        RecyclerView gameList = games.getDialog().findViewById(R.id.rv_view);
        waitFor("the games", () -> gameList.getAdapter().getItemCount() > 0);
        // Lays the list out by hand so its rows exist as children before getChildAt is used.
        gameList.measure(0, 0);
        gameList.layout(0, 0, 720, 1000);
        // Taps the last row, the game added above, which the next assertion confirms by name.
        tap(gameList.getChildAt(gameList.getAdapter().getItemCount() - 1).findViewById(R.id.rl_item));
        assertEquals("王者荣耀", ((TextView) add.getDialog().findViewById(R.id.tv_lb)).getText().toString());
        click(add.getDialog().findViewById(R.id.tv_save));
        assertEquals("请输入账号", lastToast());
        type(add.getDialog().findViewById(R.id.et_account), "wz001");
        click(add.getDialog().findViewById(R.id.tv_save));

        // The saved account shows up in the manager dialog still open underneath; its send button
        // posts the card.
        RecyclerView accounts = manager.getDialog().findViewById(R.id.rv_view);
        waitFor("the saved account", () -> accounts.getAdapter().getItemCount() == 1);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 720, 1000);
        tap(accounts.getChildAt(0).findViewById(R.id.tv_send));
        waitFor("the card sent", () -> last(peer) != null);
        // The card reaches the peer as a RoomAccountAttachment holding the typed account.
        assertEquals("wz001", ((RoomAccountAttachment) last(peer).getAttachment()).getAccount());
    }

    @Test
    public void sendsAPictureFromTheAlbum() throws Exception {
        String peer = newPhone();
        ChartP2PActivity chat = openChat(peer);
        // Grants storage, camera and audio so the picture flow does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.ll_pic));
        // Answers the album pick with a result intent holding a file URI.
        fromAlbum(chat, new Intent().setData(Uri.fromFile(picture("chat.png"))));
        waitFor("the picture sent", () -> last(peer) != null && last(peer).getAttachment() instanceof ImageAttachment);
    }

    @Test
    public void sendsAVoiceMessage() throws Exception {
        String peer = newPhone();
        ChartP2PActivity chat = openChat(peer);
        // Switches the input bar to voice mode, which shows the hold-to-record button.
        click(chat.findViewById(R.id.buttonAudioMessage));
        View record = chat.findViewById(R.id.audioRecord);
        int[] at = new int[2];
        // Touches go to the button's on-screen centre so they land inside its bounds.
        record.getLocationOnScreen(at);
        float x = at[0] + record.getWidth() / 2f, y = at[1] + record.getHeight() / 2f;
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding down starts recording, shown by the button's label change.
        waitFor("recording", () -> "松开  结束".equals(((TextView) record).getText().toString()));
        // The location is read again so the release lands on the button's current centre; the
        // release ends recording and sends it.
        record.getLocationOnScreen(at);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + record.getWidth() / 2f, at[1] + record.getHeight() / 2f, 0));
        waitFor("the voice message sent", () -> last(peer) != null && last(peer).getAttachment() instanceof AudioAttachment);
    }
}
