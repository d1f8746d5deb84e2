/*
 * Checks the order messages a player receives when a boss asks a room's host for a player of their
 * game. orderMessages() builds the room, game, skill and request in backend state, then reads the
 * dispatch serial number from the server. It then delivers a message from
 * OrderMsgAcitvity.ORDER_SENDER and opens the messages from the notice that follows. One test
 * joins the room from the message; the other closes the dispatch first and expects a refusal.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.MySpaceDetailAcitvityTest.row;
import static com.fenvovio.yuanlian.activitys.RoomOrderDetailAcitvityTest.post;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.accid;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Accounts;
import backend.OrderSetup;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order messages — a boss's request in a room reaches the players of its game, and "立即上麦" opens the room. */
@RunWith(RobolectricTestRunner.class)
public class OrderMsgAcitvityTest extends AppTest {

    /**
     * Room of the dispatch, set by orderMessages() and compared later with the roomId extra, so
     * orderMessages() must run first.
     */
    private int room;
    /**
     * Dispatch serial number, set by orderMessages() and used to close the dispatch.
     */
    private String serial;

    /** Signs in a player of a new game; a boss asks a room's host for a player of it; the order notice opens the messages. */
    private OrderMsgAcitvity orderMessages() throws Exception {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        int host = Accounts.create(state(), newPhone(), "pass1234"), boss = Accounts.create(state(), newPhone(), "pass1234");
        room = state().addRoom(host, "派单房");
        // The game name includes the room id, which makes it unique and lets the row be matched by
        // it.
        int game = state().addGame("派单游戏" + room);
        // Gives the signed-in user a skill in the new game, so the boss's request for that game
        // concerns them.
        OrderSetup.skill(state(), state().userId(me), game, 20, "局");
        CharRoomActivityOrderTest.bossRequest(room, host, boss, game, "上分");
        // Reads the serial number of the room's current order from the Data object of the
        // response.
        serial = post("Order/GetChatroomOrder", new String[]{"ChatroomId"}, "" + room).getJSONObject("Data").getString("SerialNo");

        // Delivers a P2P text message from ORDER_SENDER to the user's IM account, which makes the
        // main screen show a notice.
        NimServer.receive(OrderMsgAcitvity.ORDER_SENDER, MessageBuilder.createTextMessage(accid(me), SessionTypeEnum.P2P, "新派单"));
        // Accepting the notice starts OrderMsgAcitvity.
        confirm(main);
        OrderMsgAcitvity msgs = launch(nextStarted(main));
        RecyclerView list = msgs.findViewById(R.id.rv_order);
        waitFor("the order message", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("派单游戏" + room, ((TextView) row.findViewById(R.id.tv_game)).getText().toString());
        assertEquals("上分", ((TextView) row.findViewById(R.id.tv_backup)).getText().toString());
        // Only the prefix is compared, since the countdown inside the parentheses keeps changing.
        assertTrue(((TextView) row.findViewById(R.id.tv_countdown)).getText().toString().startsWith("立即上麦("));
        return msgs;
    }

    @Test
    public void theOrderMessageOpensItsRoom() throws Exception {
        OrderMsgAcitvity msgs = orderMessages();
        tap(row(msgs.findViewById(R.id.rv_order), 0).findViewById(R.id.rl_join));
        Intent next = nextStarted(msgs);
        assertEquals(CharRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room id travels as a string extra.
        assertEquals("" + room, next.getStringExtra("roomId"));
        assertTrue(msgs.isFinishing());
    }

    @Test
    public void aDispatchThatIsOverOpensNoRoom() throws Exception {
        OrderMsgAcitvity msgs = orderMessages();
        // The dispatch is closed on the server before its join button is tapped.
        post("Order/CloseOrder", new String[]{"SerialNo"}, serial);
        tap(row(msgs.findViewById(R.id.rv_order), 0).findViewById(R.id.rl_join));
        waitFor("the refusal", () -> "派单已结束".equals(lastToast()));
        // Drains every recorded intent; none may name a component, so no activity, including the
        // room, was started explicitly.
        for (Intent next; (next = shadowOf(msgs).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }
}
