package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.id;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.player;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.clickLater;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.hostAcc;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.visit;
import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.wy;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.post;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.view.RMUserInfoDialog;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.impl.Room;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F3: the host of a room gives the room's dispatch (a boss's request) to a player, from the player's card. */
@RunWith(RobolectricTestRunner.class)
public class CharRoomActivityOrderTest extends AppTest {

    @After
    public void leaveRooms() {
        CharRoomActivityTest.closeRooms();
    }

    @Test
    public void theHostDispatchesTheBossRequestToAPlayer() throws Exception {
        String host = newPhone(), p = player(20, "局");
        RoomMainActivity main = signIn(host);
        int roomId = state().addRoom(id(host), "派单房");
        int boss = Accounts.create(state(), newPhone(), "pass1234");
        String game = String.valueOf(state().addGame("派单游戏" + roomId));
        // the boss's request, as the room's "老板点单" dialog sends it (RMBossRequestDialogTest)
        post("Order/AddSendOrder", new String[]{"Title", "Type", "Sex", "GameId", "ZoneServerID", "ChatRoomId", "Price", "MaxPrice",
                "Margin", "HostUserId", "UserId", "Source", "Remarks", "Number", "Unit", "Version"}, "2/局", "3", "-1", game, "QQ区",
                String.valueOf(roomId), "20", "30", "0", String.valueOf(id(host)), String.valueOf(boss), "1", "", "2", "局", "1.0");

        CharRoomActivity room = CharRoomActivityTest.enter(main, roomId);
        Room im = NimServer.room(wy(roomId));
        visit(im, id(p), "阿玩");
        im.send(hostAcc(id(p)), ChatRoomMessageBuilder.createChatRoomTextMessage(wy(roomId), "我来接单"));
        waitFor("the player's message", () -> find(room.findViewById(R.id.recyclerView_im), "我来接单") != null);
        View row = find(room.findViewById(R.id.recyclerView_im), "我来接单");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        clickLater(row.findViewById(R.id.name_1));
        waitFor("the player's card", () -> dialog(room, RMUserInfoDialog.class) != null);
        RMUserInfoDialog card = dialog(room, RMUserInfoDialog.class);
        waitFor("the card's user", () -> ((TextView) card.getView().findViewById(R.id.title_id)).getText().toString().endsWith("" + id(p)));
        click(card.getView().findViewById(R.id.bt_text2));
        CharRoomActivityTest.confirm(room);
        waitFor("the transfer", () -> "转单成功!".equals(lastToast()));

        assertEquals("", post("Order/GetChatroomOrder", new String[]{"ChatroomId"}, String.valueOf(roomId)).getString("Data"));
        JSONObject order = post("Order/GetPubPageList", new String[]{"PageIndex", "PageSize", "UserId", "Status"}, "1", "10",
                String.valueOf(boss), "9").getJSONArray("Data").getJSONObject(0);
        assertEquals(id(p), order.getInt("AcceptUserID"));
        assertEquals(40, order.getInt("Price"));
    }
}
