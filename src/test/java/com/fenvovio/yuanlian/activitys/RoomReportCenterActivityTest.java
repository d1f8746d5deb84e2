/*
 * A guest enters a room, opens its info card and reports the room from there. reportRoom follows
 * that path and checks that the report screen gets the room's id as "roomid". One test shows that
 * a reason is required, then finds the sent reason, description and room id as the newest entry in
 * the backend's report list. The other test fills five image slots through the screen's
 * addimageUrlok callback and then taps the add tile. The @After hook closes the rooms the guest
 * entered.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.clickRow;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.view.RoomInfoDialog;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest reports the room from its info card. */
@RunWith(RobolectricTestRunner.class)
public class RoomReportCenterActivityTest extends AppTest {

    @After
    public void leaveRooms() {
        CharRoomActivityTest.closeRooms();
    }

    private static RoomReportCenterActivity reportRoom(int roomId) {
        RoomMainActivity main = signIn(newPhone());
        CharRoomActivity room = CharRoomActivityTest.enter(main, roomId);
        // room_text opens RoomInfoDialog, whose title_jub view starts the report screen.
        click(room.findViewById(R.id.room_text));
        click(dialog(room, RoomInfoDialog.class).getView().findViewById(R.id.title_jub));
        Intent report = nextStarted(room);
        assertEquals(String.valueOf(roomId), report.getStringExtra("roomid"));
        return launch(report);
    }

    @Test
    public void aReportNeedsAReasonAndReachesTheServer() {
        int roomId = state().addRoom(Accounts.create(state(), newPhone(), "pass1234"), "被举报的房");
        RoomReportCenterActivity report = reportRoom(roomId);
        type(report.findViewById(R.id.sim_center_edit), "房间里打广告");
        click(report.findViewById(R.id.sub_text));
        // A description alone is not enough; a reason must be picked from the list.
        assertEquals("请选择举报原因!", lastToast());

        clickRow(find(report.findViewById(R.id.recyclerView1), "广告拉人"));
        click(report.findViewById(R.id.sub_text));
        waitFor("sent", () -> "提交成功".equals(lastToast()));
        assertTrue(report.isFinishing());
        List<Map<String, String>> all = state().reports();
        // The newest report is the last one in the list.
        Map<String, String> last = all.get(all.size() - 1);
        assertEquals("广告拉人", last.get("Reason"));
        assertEquals("房间里打广告", last.get("Describe"));
        assertEquals(String.valueOf(roomId), last.get("ChatRoomId"));
    }

    @Test
    public void aSixthImageIsRefused() {
        int roomId = state().addRoom(Accounts.create(state(), newPhone(), "pass1234"), "图片房");
        RoomReportCenterActivity report = reportRoom(roomId);
        for (int i = 0; i < 5; i++) {
            // Calls the screen's callback for a finished image directly, five times, filling every
            // slot.
            report.addimageUrlok("/sdcard/report" + i + ".jpg", "1");
        }
        RecyclerView images = report.findViewById(R.id.recyclerView2);
        // find is called for its effect on the list before the children are read; its result is
        // not used.
        find(images, "");
        // The last child is taken to be the add tile that follows the images.
        ViewGroup add = (ViewGroup) images.getChildAt(images.getChildCount() - 1);
        click(add.findViewById(R.id.check_image));
        assertEquals("最多上传5张", lastToast());
    }
}
