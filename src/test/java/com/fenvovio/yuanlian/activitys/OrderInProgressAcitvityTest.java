/*
 * Checks that the chat with a player opens the list of orders in progress between the two users,
 * and that a row opens that order's detail. The player and the order come from the
 * ChartP2PXOrderActivityTest helpers. The row is found by its visible text rather than by its
 * position.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.id;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.placeOrder;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.player;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the chat, the orders in progress between the user and the other side; a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderInProgressAcitvityTest extends AppTest {

    @Test
    public void theChatShowsTheOrdersInProgress() {
        String p = player(20, "局");
        placeOrder(p);
        ChartP2PActivity chat = launch(new Intent(RuntimeEnvironment.getApplication(), ChartP2PActivity.class)
                .putExtra("userid", "" + id(p)));
        // The title shows the other user's id once the chat has loaded their info, so the header
        // button is tapped only after that.
        waitFor("the other user's info", () -> ((TextView) chat.findViewById(R.id.title)).getText().toString().equals("" + id(p)));
        click(chat.findViewById(R.id.right_title));
        OrderInProgressAcitvity list = launch(nextStarted(chat));
        waitFor("the order", () -> find(list.getWindow().getDecorView(), "3局") != null);
        View row = find(list.getWindow().getDecorView(), "3局");
        // Climbs from the matched text view up to the rl_item row root, whose order number and
        // click handler the test needs.
        while (row.getId() != R.id.rl_item) {
            row = (View) row.getParent();
        }
        String no = ((TextView) row.findViewById(R.id.tv_ordernum)).getText().toString();
        click(row);
        Intent detail = nextStarted(list);
        assertEquals(RoomOrderDetailAcitvity.class.getName(), detail.getComponent().getClassName());
        // The detail screen must be opened for the same order number that the row displays.
        assertEquals(no, detail.getStringExtra("orderId"));
    }
}
