/*
 * Creates an open room and a closed one with equal heat under one host, then signs in as another
 * user. The test waits for both rooms in the home list. It checks that the closed room only shows
 * a refusal toast while the open room starts CharRoomActivity with its id. The ranking entry must
 * open the room ranking screen.
 */
package com.fenvovio.yuanlian.fragments;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.clickRow;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.RoomRankingAcitvity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room list of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class RoomMainHomeFragmentTest extends AppTest {

    @Test
    public void tappingARoomEntersItAndAClosedOneIsRefused() {
        int host = Accounts.create(state(), newPhone(), "pass1234");
        int open = state().addRoom(host, "热门开黑房");
        int closed = state().addRoom(host, "打烊的房");
        // Both rooms get a heat near the top so they appear in the list the test searches; adding
        // the id keeps the values distinct.
        state().setRoomField(open, "Heat", 1_000_000_000L + open);
        state().setRoomField(closed, "Heat", 1_000_000_000L + closed);
        // Status 0 marks the room as closed, which is the case the app must refuse.
        state().setRoomField(closed, "Status", 0);
        RoomMainActivity main = signIn(newPhone());
        View list = main.findViewById(R.id.recyclerView);
        waitFor("the rooms listed", () -> find(list, "热门开黑房") != null && find(list, "打烊的房") != null);

        clickRow(find(list, "打烊的房"));
        // The refusal is checked by its toast text.
        assertEquals("房间已经关闭,无法进入!", lastToast());

        clickRow(find(list, "热门开黑房"));
        Intent room = nextStarted(main);
        assertEquals(CharRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(String.valueOf(open), room.getStringExtra("roomId"));

        click(main.findViewById(R.id.ll_ranking));
        assertEquals(RoomRankingAcitvity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
