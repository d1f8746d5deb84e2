package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import backend.Accounts;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.models.GiftOverallNoticeModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A costly gift given in any room shows the global gift banner over the screen; a tap on it opens that room. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends WalletSteps {

    @Test
    public void aCostlyGiftShowsTheBanner() {
        int host = Accounts.create(state(), newPhone(), "pass1234"), giver = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(host, "跑车房");
        RoomMainActivity main = signIn(newPhone());
        gifts().setDiamonds(giver, 2000);
        gifts().give(giver, host, roomId, 1, 1);
        gifts().give(giver, host, roomId, 3, 1);
        // The banner slides across and is removed within one idle of the looper: run its tasks one at a time.
        View decor = main.getWindow().getDecorView();
        while (decor.findViewById(R.id.txt_giftname) == null && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the banner", decor.findViewById(R.id.txt_giftname) != null);
        // the first banner shown: the rose (10 diamonds) brought none
        assertEquals("跑车", text(decor, R.id.txt_giftname));
        assertEquals("在跑车房房间", text(decor, R.id.txt_roomname));
        assertEquals("赠送了1个", text(decor, R.id.txt_giftnum));
        decor.findViewById(R.id.rl_click).performClick();
        Intent room = nextStarted(main);
        assertEquals(CharRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(String.valueOf(roomId), room.getStringExtra("roomId"));
        assertEquals(5, room.getIntExtra("input", 0));
        assertEquals("跑车", ((GiftOverallNoticeModel) room.getSerializableExtra("model")).getGiftName());
    }
}
