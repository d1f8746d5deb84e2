/*
 * Exercises the owner's room list and the floating window a guest leaves behind. The first test
 * seeds a closed room in the backend and opens it from the list through MyRoomAcitvity. It then
 * reopens that screen with a model built by roomBean to check that an open room leads into
 * CharRoomActivity. The second test enters another user's room, leaves it with overlay drawing
 * allowed, and comes back through the floating window on a new main screen. The @After hook closes
 * rooms the tests entered.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** My rooms: open a closed room and enter it; minimise it to the floating window and come back. */
@RunWith(RobolectricTestRunner.class)
public class RoomListAcitvityTest extends AppTest {

    @After
    public void leaveRooms() {
        CharRoomActivityTest.closeRooms();
    }

    @Test
    public void theOwnerOpensHisClosedRoomAndEntersIt() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int roomId = state().addRoom(state().userId(phone), "我的小屋");
        // Status 0 is the closed state that the label 开启房间 answers to; 1 is what opening stores.
        state().setRoomField(roomId, "Status", 0);
        state().setRoomField(roomId, "ChatRoomInfo", "只放老歌");
        RoomListAcitvity list = launch(new Intent(main, RoomListAcitvity.class));
        waitFor("my room listed", () -> find(list.findViewById(R.id.recycleview), "我的小屋") != null);
        View row = find(list.findViewById(R.id.recycleview), "我的小屋");
        // find returns the matching text view; the walk climbs its parents to the row root
        // ll_room_item, which is what gets clicked.
        while (row.getId() != R.id.ll_room_item) {
            row = (View) row.getParent();
        }
        CharRoomActivityTest.clickLater(row);
        MyRoomAcitvity mine = launch(started(MyRoomAcitvity.class));
        assertEquals("开启房间", text(mine.getWindow().getDecorView(), R.id.tv_state));
        assertEquals("只放老歌", text(mine.getWindow().getDecorView(), R.id.tv_xx));
        click(mine.findViewById(R.id.rl_open_room));
        // Opening asks for confirmation before the backend is called.
        confirm(mine);
        waitFor("opened", () -> "房间开启成功".equals(lastToast()));
        assertEquals(1, state().roomField(roomId, "Status"));
        // The screen closes itself once the room is open.
        assertTrue(mine.isFinishing());

        // A new MyRoomAcitvity gets the room through the "bean" extra, built from the backend and
        // now with Status 1.
        mine = launch(new Intent(main, MyRoomAcitvity.class).putExtra("bean", roomBean(roomId)));
        assertEquals("进入房间", text(mine.getWindow().getDecorView(), R.id.tv_state));
        click(mine.findViewById(R.id.rl_open_room));
        Intent enter = nextStarted(mine);
        assertEquals(CharRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(String.valueOf(roomId), enter.getStringExtra("roomId"));
    }

    /**
     * Builds the bean from the backend's current fields. Status is cast to Integer as stored, and
     * ChatRoomName goes through String.valueOf, so a missing name would become "null".
     */
    private static com.fenvovio.yuanlian.models.RoomInfoModel roomBean(int roomId) {
        com.fenvovio.yuanlian.models.RoomInfoModel m = new com.fenvovio.yuanlian.models.RoomInfoModel();
        m.setId(roomId);
        m.setChatRoomName(String.valueOf(state().roomField(roomId, "ChatRoomName")));
        m.setStatus((Integer) state().roomField(roomId, "Status"));
        return m;
    }

    @Test
    public void aGuestMinimisesTheRoomAndComesBack() {
        String host = newPhone();
        int roomId = state().addRoom(backend.Accounts.create(state(), host, "pass1234"), "浮窗房");
        RoomMainActivity main = signIn(newPhone());
        CharRoomActivity room = CharRoomActivityTest.enter(main, roomId);
        // Makes Settings.canDrawOverlays report true before room_out is tapped, so leaving can
        // take the floating-window path.
        ShadowSettings.setCanDrawOverlays(true);
        click(room.findViewById(R.id.room_out));
        assertTrue(room.isFinishing());

        // A new main screen hosts the floating window, found as room_position_1 in its decor view.
        RoomMainActivity back = launch(new Intent(MyApplication.getInstance(), RoomMainActivity.class));
        View window = back.getWindow().getDecorView().findViewById(R.id.room_position_1);
        CharRoomActivityTest.clickLater(window);
        Intent again = started(CharRoomActivity.class);
        // Tapping the window reopens the same room, carried by its id.
        assertEquals(String.valueOf(roomId), again.getStringExtra("roomId"));
    }
}
