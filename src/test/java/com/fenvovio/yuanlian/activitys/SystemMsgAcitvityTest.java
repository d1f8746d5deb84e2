/*
 * Puts a room notice into the IM inbox through the IM test server, as a custom message whose
 * attachment holds the room id. It then opens the messages tab, the system conversation and the
 * notice. The notice text must show, and tapping it must start the voice room with that id in the
 * "roomId" extra.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.MySpaceDetailAcitvityTest.row;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.open;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.SystemAttachment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System messages, from the conversation list; tapping a room notice opens the room. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgAcitvityTest extends AppTest {

    @Test
    public void listsSystemMessagesAndOpensTheRoom() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        int room = state().addRoom(state().userId(me), "开黑房");
        SystemAttachment notice = new SystemAttachment();
        notice.setType(SystemAttachment.TYPE_ROOM);
        notice.setTitle("房间通知");
        notice.setConten("你的房间已开通");
        // The room id travels as a string in the attachment's value and must come back unchanged
        // in the intent extra.
        notice.setValue("" + room);
        NimServer.receive("999999914077725", MessageBuilder.createCustomMessage(RmMsgListFragmentTest.accid(me), SessionTypeEnum.P2P, notice));

        click(main.findViewById(R.id.main_bottom_layout3));
        RecyclerView conversations = main.myMessageFragment.getView().findViewById(R.id.recycleview);
        // A new account has no other conversation, so the single row is the system one.
        waitFor("the system conversation", () -> conversations.getAdapter().getItemCount() == 1);
        SystemMsgAcitvity system = open(main, row(conversations, 0));
        RecyclerView list = system.findViewById(R.id.rv_system);
        waitFor("the notice", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("你的房间已开通", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        // Drains every activity started so far, so that `nextStarted` below returns the one
        // started by tapping the notice.
        while (org.robolectric.Shadows.shadowOf(system).getNextStartedActivity() != null) {
        }
        tap(row(list, 0).findViewById(R.id.rl));
        Intent next = nextStarted(system);
        assertEquals(CharRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + room, next.getStringExtra("roomId"));
    }
}
