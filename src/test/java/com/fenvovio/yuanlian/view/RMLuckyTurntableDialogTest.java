/*
 * Robolectric tests of the lucky turntable dialog in a user's own room. The open helper creates a
 * fresh user with a set diamond balance, stores the user id and room in fields, and waits until
 * the ticket line reads zero. Later steps read that same line to follow purchases and spins. One
 * test buys tickets, spins and checks the prize dialog and prize list, one spins without a ticket,
 * and one checks that the typed purchase count is held between 1 and 10000.
 */
package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lucky turntable in a room: tickets bought with diamonds, spins, prizes. */
@RunWith(RobolectricTestRunner.class)
public class RMLuckyTurntableDialogTest extends WalletSteps {
    /**
     * Set by open and read afterwards for balances and prizes, so open must run first in each
     * test.
     */
    private int me;
    private CharRoomActivity room;

    /** Enters the user's own room with the diamonds given and opens the turntable. */
    private RMLuckyTurntableDialog open(long diamonds) {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        me = state().userId(phone);
        gifts().setDiamonds(me, diamonds);
        room = enter(main, state().addRoom(me, "转盘房"));
        click(room.findViewById(R.id.iv_turntable));
        RMLuckyTurntableDialog wheel = shown(room, RMLuckyTurntableDialog.class);
        waitFor("the tickets", () -> tickets(wheel).equals("我的幸运券：0"));
        return wheel;
    }

    /**
     * Reads the ticket line from the dialog window's decor view; used inside waits, so it is
     * polled until the text matches.
     */
    private static String tickets(DialogFragment d) {
        return text(d.getDialog().getWindow().getDecorView(), R.id.tv_juan);
    }

    private static View view(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    @Test
    public void buysTicketsAndSpins() {
        RMLuckyTurntableDialog wheel = open(100);
        click(view(wheel, R.id.tv_right));
        RMLuckyTurntableBuyDialog buy = shown(room, RMLuckyTurntableBuyDialog.class);
        waitFor("the lucky star", () -> text(buy.getDialog().getWindow().getDecorView(), R.id.tv_ew).equals("幸运券"));
        type(view(buy, R.id.et_size), "3");
        click(view(buy, R.id.tv_pay));
        // The purchase is confirmed in a hint dialog before the new ticket count is awaited.
        tap(shown(room, MyDialogHint.class).getDialog().findViewById(R.id.tv_confirm));
        waitFor("the tickets bought", () -> tickets(wheel).equals("我的幸运券：3"));
        // Three tickets took the balance from 100 to 70, so each ticket cost 10 diamonds here.
        assertEquals(70, state().diamonds(me));

        click(view(wheel, R.id.iv_play1));
        // A spin spends one ticket at once: 3 becomes 2 before any prize is shown.
        waitFor("the spin answered", () -> tickets(wheel).equals("我的幸运券：2"));
        // Advances the main looper by six seconds so that tasks the spin posted with a delay run
        // and the prize dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        RMLuckyTurntableOpenSuccessDialog won = shown(room, RMLuckyTurntableOpenSuccessDialog.class);
        assertNotNull(won);
        // The prize dialog must show the first prize the backend recorded for this user.
        assertEquals(gifts().prizes(me).get(0), text(won.getDialog().getWindow().getDecorView(), R.id.tv_dress));
        won.dismiss();

        click(view(wheel, R.id.tv_jl));
        RMLuckyTurntablePrizeDialog prizes = shown(room, RMLuckyTurntablePrizeDialog.class);
        RecyclerView list = prizes.getDialog().findViewById(R.id.recycleview1);
        waitFor("my prizes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSpinNeedsATicket() {
        // With zero diamonds and no tickets, the spin is refused by a toast.
        RMLuckyTurntableDialog wheel = open(0);
        click(view(wheel, R.id.iv_play1));
        waitFor("the refusal", () -> "幸运券不足，请先购买幸运星".equals(lastToast()));
    }

    @Test
    public void buysBetween1And10000() {
        RMLuckyTurntableDialog wheel = open(0);
        click(view(wheel, R.id.tv_right));
        RMLuckyTurntableBuyDialog buy = shown(room, RMLuckyTurntableBuyDialog.class);
        // A count above the limit raises a toast and the field is rewritten to 10000; below it, 0
        // is rewritten to 1 in the same way.
        type(view(buy, R.id.et_size), "20000");
        assertEquals("最多可购买10000个", lastToast());
        assertEquals("10000", text(buy.getDialog().getWindow().getDecorView(), R.id.et_size));
        type(view(buy, R.id.et_size), "0");
        assertEquals("最少需要购买1个", lastToast());
        assertEquals("1", text(buy.getDialog().getWindow().getDecorView(), R.id.et_size));
    }
}
