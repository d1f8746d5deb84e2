package com.fenvovio.yuanlian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.activitys.RegisterActivity;
import com.fenvovio.yuanlian.activitys.RegisterActivityTest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first entry into the main screen (nickname, bubble gift, invitation reward). */
@RunWith(RobolectricTestRunner.class)
public class RoomMainActivityTest extends AppTest {

    /** The showing dialog (not the one given) whose content has the view, or null. */
    static Dialog shown(int viewId, Dialog not) {
        // The shown-dialogs list can still hold dialogs that have since closed, hence the
        // isShowing check; the first match in list order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d != not && d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        // Null lets callers both poll for a dialog and assert that none appeared.
        return null;
    }

    static Dialog waitForDialog(int viewId, Dialog not) {
        Dialog[] d = new Dialog[1];
        // The assignment inside the condition keeps the dialog found on the successful poll; the
        // one-slot array is what lets the lambda write it.
        waitFor("a dialog with " + viewId, () -> (d[0] = shown(viewId, not)) != null);
        return d[0];
    }

    @Test
    public void theBubbleGiftIsClaimedOnce() {
        String phone = newPhone();
        signIn(phone);
        int id = state().userId(phone);
        Dialog offer = waitForDialog(R.id.iv_lq, null);
        click(offer.findViewById(R.id.iv_lq));
        // The offer and the "claimed" dialog both hold iv_lq, so excluding the offer makes this
        // wait for the new dialog only.
        Dialog claimed = waitForDialog(R.id.iv_lq, offer);
        assertFalse(offer.isShowing());
        // Exactly one item in the backpack shows the gift was granted once, on the server.
        assertEquals(List.of("新人气泡"), state().backpack(id));
        click(claimed.findViewById(R.id.iv_lq));
        assertFalse(claimed.isShowing());

        // The next entry offers nothing: the server knows it was taken.
        Robolectric.buildActivity(RoomMainActivity.class).setup();
        // Success here is the absence of a dialog, so there is nothing to wait for; the test runs
        // the looper for a fixed 1.5 s to let the server's answer arrive before checking.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the server's answer", () -> System.currentTimeMillis() > until);
        assertNull(shown(R.id.iv_lq, claimed));
    }

    @Test
    public void anInvitedUserSeesTheRewardTheServerGave() {
        // The code is issued by the backend before registration, so registering with it marks the
        // account as invited.
        String phone = newPhone(), code = state().issueInvitationCode();
        RegisterActivity screen = RegisterActivityTest.open();
        RegisterActivityTest.register(screen, phone, "secret77", code);
        Intent main = nextStarted(screen);
        assertEquals(1, main.getIntExtra("isInvitation", 0));
        launch(main);
        Dialog reward = waitForDialog(R.id.iv_close2, null);
        // The two validity lines come from the reward the server granted, one per item in the
        // backpack check below.
        assertEquals("有效期:7天", ((TextView) reward.findViewById(R.id.tv1)).getText().toString());
        assertEquals("有效期:永久", ((TextView) reward.findViewById(R.id.tv2)).getText().toString());
        assertEquals(List.of("邀请头像框", "邀请聊天气泡"), state().backpack(state().userId(phone)));
        click(reward.findViewById(R.id.iv_close));
        assertFalse(reward.isShowing());
        // Closing the reward is what lets the bubble-gift offer follow on the same entry.
        waitForDialog(R.id.iv_lq, null);  // then the bubble gift is offered
    }

    /**
     * Log-in shows the user id where the nickname is blank; the "me" tab loads the blank nickname from the
     * server, so the next entry asks for one. An empty one is refused.
     */
    @Test
    public void theNextEntryAsksForTheBlankNickname() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int id = state().userId(phone);
        click(main.findViewById(R.id.main_bottom_layout4));
        // Opening the "me" tab replaces the cached nickname with the blank one from the server;
        // the next entry reads that cache.
        waitFor("the profile", () -> DemoCache.getAccountInfo().getNickname().isEmpty());

        // A freshly built main screen stands for the user's next entry.
        Robolectric.buildActivity(RoomMainActivity.class).setup();
        Dialog ask = waitForDialog(R.id.et_signature, null);
        // Joining with the field still empty is refused with a toast, and the server's nickname
        // stays blank.
        click(ask.findViewById(R.id.rl_join));
        assertEquals("请输入昵称", lastToast());
        assertEquals("", state().nickname(id));

        Robolectric.buildActivity(RoomMainActivity.class).setup();
        // The refused dialog is excluded so that this waits for the prompt of the new entry.
        ask = waitForDialog(R.id.et_signature, ask);
        type(ask.findViewById(R.id.et_signature), "小鹿");
        click(ask.findViewById(R.id.rl_join));
        // The rename goes through the server, so the test waits for its success toast before
        // checking the stored nickname.
        waitFor("the nickname", () -> "修改昵称成功!".equals(lastToast()));
        assertEquals("小鹿", state().nickname(id));
        assertFalse(ask.isShowing());
    }
}
