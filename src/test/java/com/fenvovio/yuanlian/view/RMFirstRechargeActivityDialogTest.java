/*
 * Robolectric tests of the first-recharge offer in a voice room: a new user signs in, enters a
 * room they own, taps the offer icon and gets the offer dialog. The offer helper builds that path.
 * One test follows the enter button to the recharge screen. The other closes the offer, confirms
 * in the follow-up dialog and expects the refusal toast for a user who has already recharged.
 */
package com.fenvovio.yuanlian.view;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.RootRechargeActivity;
import com.fenvovio.yuanlian.activitys.WalletSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-recharge offer in a room leads to recharge, once. */
@RunWith(RobolectricTestRunner.class)
public class RMFirstRechargeActivityDialogTest extends WalletSteps {
    private CharRoomActivity room;

    /**
     * Each call creates a new phone number and user, so tests share no account; the room goes into
     * a field because the tests read the next started activity and the later dialogs from it.
     */
    private RMFirstRechargeActivityDialog offer(boolean recharged) {
        String phone = newPhone();
        RoomMainActivity main = signIn(phone);
        int me = state().userId(phone);
        if (recharged) {
            gifts().recharge(me, 6);
        }
        room = enter(main, state().addRoom(me, "首充房"));
        click(room.findViewById(R.id.iv_first_recharge));
        RMFirstRechargeActivityDialog offer = shown(room, RMFirstRechargeActivityDialog.class);
        RecyclerView goods = offer.getDialog().findViewById(R.id.rv_view);
        // The offer is returned only once its list holds exactly one item, so later clicks land on
        // a loaded dialog.
        waitFor("the offered goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        return offer;
    }

    @Test
    public void theOfferLeadsToRecharge() {
        RMFirstRechargeActivityDialog offer = offer(false);
        click(offer.getDialog().findViewById(R.id.tv_enter));
        assertEquals(RootRechargeActivity.class.getName(), nextStarted(room).getComponent().getClassName());
    }

    @Test
    public void closingAsksOnceMoreAndATakenOfferIsRefused() {
        RMFirstRechargeActivityDialog offer = offer(true);
        click(offer.getDialog().findViewById(R.id.iv_close));
        RMFirstRechargeActivityCancelDialog again = shown(room, RMFirstRechargeActivityCancelDialog.class);
        click(again.getDialog().findViewById(R.id.tv_right));
        waitFor("the refusal", () -> "您已经参与了该活动".equals(lastToast()));
    }
}
