/*
 * Reads the signed-in user's orders list and provides helpers the other order tests build on.
 * firstRow waits until a tab's list fragment shows a row, myOrders builds the orders screen, and
 * openOrder taps the newest order and returns its launched detail screen. A tab index maps to the
 * fragment whose "rqustType" argument is the index plus one. The test checks one order from both
 * sides: the buyer's row in tab 1 and, after the player signs in, the player's row in tab 0.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.player;
import static com.fenvovio.yuanlian.activitys.ChartP2PXOrderActivityTest.placeOrder;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.fragments.RoomOrderListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders, the tabs 我接手的 (0) and 我发布的 (1). */
@RunWith(RobolectricTestRunner.class)
public class RoomOrderAcitvityTest extends AppTest {

    /** The tab's list once it shows an order: the first row's view. */
    static View firstRow(RoomOrderAcitvity a, int tab) {
        // Single-element arrays, because the lambda can only assign through an effectively final
        // reference.
        RecyclerView[] list = new RecyclerView[1];
        View[] row = new View[1];
        waitFor("an order in tab " + tab, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The loop keeps the last matching fragment; when none is attached yet, the
                // condition returns false and the wait retries.
                if (f instanceof RoomOrderListFragment && String.valueOf(tab + 1).equals(f.getArguments().getString("rqustType"))) {
                    list[0] = f.getView().findViewById(R.id.recycleview);
                }
            }
            if (list[0] == null) {
                return false;
            }
            // A RecyclerView only creates its row views when it is laid out, so it is measured and
            // laid out at a fixed 720 by 1280 before its first child is read.
            list[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 720, 1280);
            View first = list[0].getChildAt(0);
            // The first child counts only once its rl_item view exists.
            return first != null && (row[0] = first.findViewById(R.id.rl_item)) != null;
        });
        return row[0];
    }

    static RoomOrderAcitvity myOrders() {
        return Robolectric.buildActivity(RoomOrderAcitvity.class).setup().get();
    }

    /** The signed-in user's newest order in that tab, opened from the list. */
    static RoomOrderDetailAcitvity openOrder(int tab) {
        RoomOrderAcitvity a = myOrders();
        click(firstRow(a, tab));
        Intent next = nextStarted(a);
        assertEquals(RoomOrderDetailAcitvity.class.getName(), next.getComponent().getClassName());
        RoomOrderDetailAcitvity detail = launch(next);
        TextView state = detail.findViewById(R.id.tv_state);
        waitFor("the order", () -> state.getText().length() > 0);
        try {
            Thread.sleep(410);  // its buttons (OnMultiClickListener) drop a tap within 400 ms of their making
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return detail;
    }

    @Test
    public void theBuyerSeesWhatWasPlacedAndThePlayerWhatToTake() {
        // player(20, "局") with placeOrder yields an order of 3局 costing 60钻石, that is 3 × 20, as
        // the assertions below read on each side.
        String p = player(20, "局");
        placeOrder(p);
        View row = firstRow(myOrders(), 1);
        assertEquals("已支付", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("60钻石", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // login switches the signed-in user, so the next orders screen is the player's.
        login(p);
        row = firstRow(myOrders(), 0);
        assertEquals("3局", ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());
    }
}
