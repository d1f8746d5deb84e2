/*
 * Seeds two gifts to the host's room from different givers and opens the room's leaderboard as the
 * smaller giver. The other user's gift carries 500 and this user's carries 30, so this user ranks
 * 2 and shows 30. text reads the first tv_index and tv_hot views in the window, which the test
 * expects to be the user's own place.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import backend.Accounts;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room leaderboard ranks the givers of the room by the diamonds they gave. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankingAcitvityTest extends AppTest {

    @Test
    public void aGiverSeesHisPlaceInTheRoom() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int other = Accounts.create(state(), newPhone(), "pass1234");
        String phone = newPhone();
        signIn(phone);
        int me = state().userId(phone);
        int roomId = state().addRoom(host, "榜单房");
        state().recordGift(roomId, other, host, "跑车", 1, 500);
        state().recordGift(roomId, me, host, "玫瑰", 3, 30);
        RoomRankingAcitvity board = launch(new Intent(MyApplication.getInstance(), RoomRankingAcitvity.class)
                .putExtra("roomId", String.valueOf(roomId)));
        // The board loads asynchronously, so the wait is on the rank label.
        waitFor("my place", () -> "2".equals(text(board.getWindow().getDecorView(), R.id.tv_index)));
        assertEquals("30", text(board.getWindow().getDecorView(), R.id.tv_hot));
    }
}
