/*
 * Robolectric test of the room's online list. The host signs in, creates a room and enters it; a
 * second account joins the same room directly on the NIM test server rather than through the app.
 * Opening room info and then "在线列表" must show OlinRDialog, whose CrOnlineFragment list must reach
 * two entries. After each test, leaveRooms closes the rooms and logs IM out so later tests start
 * outside any room.
 */
package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import com.fenvovio.yuanlian.action.DemoCache;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivityTest;
import com.fenvovio.yuanlian.fragments.CrOnlineFragment;
import com.netease.nimlib.impl.NimServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room info's "在线列表" entry opens the online list (CrOnlineFragment) and the blacklist in OlinRDialog. */
@RunWith(RobolectricTestRunner.class)
public class OlinRDialogTest extends AppTest {

    @After
    public void leaveRooms() {
        CharRoomActivityTest.closeRooms();
        DemoCache.oulogin();
    }

    private static RecyclerView onlineList(OlinRDialog online) {
        // The dialog's window is measured and laid out on each poll, 720 wide and at most 1280
        // high.
        View root = online.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // Returns null until the child CrOnlineFragment exists and has a view, so the caller keeps
        // polling.
        for (Fragment f : online.getChildFragmentManager().getFragments()) {
            if (f instanceof CrOnlineFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void theRoomInfoListsWhoIsOnline() {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int roomId = state().addRoom(state().userId(phone), "在线房");
        CharRoomActivity room = CharRoomActivityTest.enter(main, roomId);
        int guest = Accounts.create(state(), newPhone(), "pass1234");
        Map<String, Object> ext = new HashMap<>();
        ext.put("userId", String.valueOf(guest));
        // The guest enters through the server's room for the room's WangYiRoomId, with the backend
        // user id in both extension maps.
        NimServer.room(String.valueOf(state().roomField(roomId, "WangYiRoomId"))).enter("9999999" + guest, "客人", "", ext, ext);

        click(room.findViewById(R.id.room_text));
        click(dialog(room, RoomInfoDialog.class).getView().findViewById(R.id.title_zline));
        OlinRDialog online = dialog(room, OlinRDialog.class);
        assertNotNull(online);
        waitFor("the host and the guest listed", () -> {
            RecyclerView list = onlineList(online);
            // Two entries: the host and the guest.
            return list != null && list.getAdapter().getItemCount() == 2;
        });
    }
}
