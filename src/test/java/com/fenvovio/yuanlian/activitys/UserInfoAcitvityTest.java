/*
 * Tests the profile screen for one's own account and for another user. The tests cover the
 * nickname edit, auto-reply set from the profile's popup menu, and avatar submission with its
 * review lock. They also cover voice recording seen by another account, and another user's profile
 * with no voice and no skills. `shown` finds the newest open dialog holding a given view, and
 * `editNickname` uses it to fill and submit the nickname dialog.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.fenvovio.yuanlian.view.dialog.FragmentImgDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest;
import com.fenvovio.yuanlian.view.RMAutoReplySettingDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** D5 (own profile: nickname) and D3 (auto-reply, set from the profile's menu). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAcitvityTest extends AppTest {

    /** The latest dialog showing that has the view. */
    static Dialog shown(int id) {
        // Goes from the newest dialog back, so when several dialogs hold the view, the latest one
        // showing wins.
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                return all.get(i);
            }
        }
        // Returns null when no showing dialog holds that view.
        return null;
    }

    private static void editNickname(UserInfoAcitvity info, String name) {
        // The nickname dialog's input field has the id `et_signature`, which is why that id is
        // looked up next.
        tap(info.findViewById(R.id.tv_update_nickname));
        Dialog d = shown(R.id.et_signature);
        type(d.findViewById(R.id.et_signature), name);
        click(d.findViewById(R.id.rl_join));
    }

    @Test
    public void changesTheNicknameAndRefusesAnEmptyOne() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        // A blank name must be refused, with the stored nickname still empty. A new account starts
        // with an empty nickname.
        editNickname(info, " ");
        assertEquals("请输入昵称", lastToast());
        assertEquals("", state().nickname(state().userId(me)));

        editNickname(info, "小明");
        // Saving goes through the server, so the test waits for the success toast before reading
        // the stored name.
        waitFor("the nickname saved", () -> "修改昵称成功!".equals(lastToast()));
        assertEquals("小明", state().nickname(state().userId(me)));
    }

    @Test
    public void savesTheAutoReplyWhichAnswersAReceivedMessage() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        click(info.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.rl_autoreply));
        RMAutoReplySettingDialog d = dialog(info, RMAutoReplySettingDialog.class);
        click(d.getDialog().findViewById(R.id.tv_save));
        // Saving with nothing entered is refused before any request.
        assertEquals("请输入自动回复的内容", lastToast());

        ((CompoundButton) d.getDialog().findViewById(R.id.tb_reply)).setChecked(true);
        type(d.getDialog().findViewById(R.id.et_content), "稍后回复你");
        click(d.getDialog().findViewById(R.id.tv_save));
        assertEquals("保存成功", lastToast());

        // The sender needs its own account, so that its message arrives as a P2P conversation with
        // a recent contact to read.
        String fan = "9999999" + Accounts.create(state(), newPhone(), "pass1234");
        RmMsgListFragmentTest.receive(fan, RmMsgListFragmentTest.accid(me), "在吗");
        // The auto-reply counts as sent once the latest content of the conversation with the
        // sender is the reply text.
        waitFor("the auto-reply", () -> {
            RecentContact c = NIMClient.getService(MsgService.class).queryRecentContact(fan, SessionTypeEnum.P2P);
            return c != null && "稍后回复你".equals(c.getContent());
        });
    }

    @Test
    public void submitsANewAvatarForReview() throws Exception {
        RoomMainActivity main = signIn(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        // Taps until the image dialog opens, because the avatar's review state has to load before
        // a tap is accepted.
        waitFor("the review state", () -> {
            tap(info.findViewById(R.id.iv_pic));
            return dialog(info, FragmentImgDialog.class) != null;
        });
        fromAlbum(info, new Intent().setData(Uri.fromFile(picture("me.png"))));
        waitFor("the avatar submitted", () -> "头像已提交审核，审核通过后会更新头像!".equals(lastToast()));

        // A second visit loads the review state again, this time with an avatar under review.
        UserInfoAcitvity again = launch(new Intent(main, UserInfoAcitvity.class));
        waitFor("the profile", () -> ((TextView) again.findViewById(R.id.tv_name)).getText().length() > 0);
        // For 2 seconds, every tap must show the review toast and open no dialog, including taps
        // made before and after the state loads.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            tap(again.findViewById(R.id.iv_pic));
            assertEquals("您的头像正在审核中，无法修改头像", lastToast());
            assertNull(dialog(again, FragmentImgDialog.class));
        }
    }

    @Test
    public void recordsAVoiceIntroduction() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        waitFor("the profile", () -> ((TextView) info.findViewById(R.id.tv_name)).getText().length() > 0);
        VoiceSettingAcitvity voice = RmMsgListFragmentTest.open(info, info.findViewById(R.id.tv_update_yy));
        click(voice.findViewById(R.id.tv_update));
        // Saving before anything is recorded is refused, because there is no voice file.
        assertEquals("语音文件不存在", lastToast());

        // The first tap starts recording and the second stops it, leaving a file to save.
        click(voice.findViewById(R.id.iv_voice));
        click(voice.findViewById(R.id.iv_voice));
        click(voice.findViewById(R.id.tv_update));
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        assertTrue(voice.isFinishing());

        // Signs in as someone else, so that the profile opened next is viewed as another user's.
        login(newPhone());
        UserInfoAcitvity seen = launch(new Intent(main, UserInfoAcitvity.class).putExtra("userid", "" + state().userId(me)));
        waitFor("my profile seen by another", () -> ((TextView) seen.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals(View.VISIBLE, seen.findViewById(R.id.rlt_yy).getVisibility());
    }

    @Test
    public void viewsAnotherUsersProfileAndAvatar() {
        RoomMainActivity main = signIn(newPhone());
        int other = Accounts.create(state(), newPhone(), "pass1234");
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class).putExtra("userid", "" + other));
        // An account made without a nickname shows its user id as its name.
        waitFor("the profile", () -> ((TextView) info.findViewById(R.id.tv_name)).getText().toString().equals("" + other));
        assertEquals(View.GONE, info.findViewById(R.id.rlt_yy).getVisibility());
        // Another user without skills gives a toast instead of opening a skill page.
        tap(info.findViewById(R.id.rlt_skill));
        assertEquals("暂无技能", lastToast());
        ImageBrowseAcitvity avatar = RmMsgListFragmentTest.open(info, info.findViewById(R.id.iv_pic));
        assertTrue(avatar.getIntent().hasExtra("url"));
    }
}
