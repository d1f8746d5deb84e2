/*
 * Robolectric test of the dialog in which a boss asks for a player in a room. Helpers tap a view
 * by its visible text, pick a text in the list popup the dialog opens as a child fragment, and
 * submit after clearing earlier toasts. Tapping lays the tree out first and climbs to the nearest
 * clickable ancestor. The test fills the form field by field and submits between steps, meeting
 * each refusal in order: game, server area, rank, then the two price rules. Finally it counts one
 * call of the choose listener and expects the dialog gone.
 */
package com.fenvovio.yuanlian.view.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.plrz.dialog.CheckGamDialog;
import com.fenvovio.yuanlian.view.GamePopup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A boss asks for a player (the dialog the room opens for "老板点单" with the boss on the guest seat). */
@RunWith(RobolectricTestRunner.class)
public class RMBossRequestDialogTest extends AppTest {


    /** Lays the tree out and taps the clickable view that holds the text. */
    static void tap(View root, String text) {
        // A RecyclerView creates its rows only when it is laid out, so the tree is measured and
        // laid out at a fixed 720 × 1280 before the text is searched for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View v = find(root, text);
        // Starts from the matching text view and climbs to the nearest ancestor with a click
        // listener, since the listener may sit on a parent.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * text exactly.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Picks the text in the list popup the dialog opens. */
    static void pick(RMBossRequestDialog d, String text) {
        // A one-element array lets the lambda store the popup; if several GamePopup fragments have
        // views, the last one in the list is taken.
        GamePopup[] pop = new GamePopup[1];
        waitFor("the popup", () -> {
            for (Fragment f : d.getChildFragmentManager().getFragments()) {
                if (f instanceof GamePopup && f.getView() != null) {
                    pop[0] = (GamePopup) f;
                }
            }
            return pop[0] != null;
        });
        tap(pop[0].getView(), text);
    }

    static void submit(RMBossRequestDialog d) {
        // Clears earlier toasts so that lastToast reports only what this submit produced.
        ShadowToast.reset();
        click(d.getView().findViewById(R.id.sub_data));
    }

    @Test
    public void theRequestBecomesTheRoomsDispatch() {
        String phone = newPhone();
        FragmentActivity room = signIn(phone);
        int boss = Accounts.create(state(), newPhone(), "pass1234");
        int roomId = state().addRoom(state().userId(phone), "点单房");
        String game = "点单游戏" + roomId;
        state().addGame(game);
        // Counts calls of the choose listener; one call means the request went out.
        int[] sent = new int[1];
        RMBossRequestDialog d = RMBossRequestDialog.create(String.valueOf(roomId), String.valueOf(boss)).setmChooseListener(type -> sent[0]++);
        d.show(room.getSupportFragmentManager(), "");
        waitFor("the dialog", () -> d.getView() != null);
        View v = d.getView();

        submit(d);
        assertEquals("请选择游戏", lastToast());
        click(v.findViewById(R.id.linear_layout1));
        waitFor("the games", () -> dialog(room, CheckGamDialog.class) != null);
        tap(dialog(room, CheckGamDialog.class).getDialog().getWindow().getDecorView(), game);
        waitFor("the unit prices", () -> ((TextView) v.findViewById(R.id.p_type)).getText().toString().equals("/局"));
        submit(d);
        assertEquals("请选择区服", lastToast());
        click(v.findViewById(R.id.linear_layout2));
        pick(d, "QQ区");
        submit(d);
        assertEquals("请选择段位", lastToast());
        click(v.findViewById(R.id.linear_layout3));
        pick(d, "黄金");
        // A minimum of 5 is outside 10–100 and is refused; then 60 is above the maximum of 50 and
        // is refused; then 20 ≤ 50 passes.
        type(v.findViewById(R.id.price_edi_1), "5");
        type(v.findViewById(R.id.price_edi_2), "50");
        submit(d);
        assertEquals("老板能接收的价格最低价格范围必须在 10-100", lastToast());
        type(v.findViewById(R.id.price_edi_1), "60");
        submit(d);
        assertEquals("老板能接收的最高价格必须大于等于最低价格", lastToast());
        type(v.findViewById(R.id.price_edi_1), "20");
        click(v.findViewById(R.id.num_2));
        submit(d);
        waitFor("the request", () -> sent[0] == 1);
        assertTrue(d.getDialog() == null || !d.getDialog().isShowing());
    }
}
