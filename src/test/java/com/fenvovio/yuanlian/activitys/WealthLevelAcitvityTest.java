/*
 * Checks that the wealth screen derives the level from what was spent. After a recharge of 300 and
 * a spend of 1500 diamonds, it expects level 2, 3500 left to level 3 and progress at 12. It also
 * expects five privileges, the second unlocked and the third still locked.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wealth level and its privileges, from what the user spent. */
@RunWith(RobolectricTestRunner.class)
public class WealthLevelAcitvityTest extends WalletSteps {

    @Test
    public void showsTheLevelReachedByWhatWasSpent() {
        String phone = newPhone();
        RoomMainActivity main = me(phone);
        int me = state().userId(phone);
        // The recharge adds diamonds before the spend is recorded. The level shown depends on the
        // spend record.
        gifts().recharge(me, 300);
        gifts().spend(me, 1500, "赠送礼物 跑车x1");
        tapMe(main, R.id.layout3_1);
        WealthLevelAcitvity wealth = launch(nextStarted(main));
        View root = wealth.getWindow().getDecorView();
        // Waits on the level text, because the figures arrive from the server after launch.
        waitFor("the level", () -> text(root, R.id.tv_lv).equals("财富2级"));
        assertEquals("3500", text(root, R.id.tv_dif));
        assertEquals("财富3级", text(root, R.id.tv_next));
        assertEquals(12, ((ProgressBar) wealth.findViewById(R.id.pb_level)).getProgress());
        RecyclerView privileges = wealth.findViewById(R.id.recyclerView);
        waitFor("the privileges", () -> privileges.getAdapter().getItemCount() == 5);
        // Row 1 is level 2's privilege, unlocked at the level reached. Row 2 is level 3's, still
        // locked.
        assertEquals("财富2级已解锁", text(row(privileges, 1), R.id.tv_is_unlock));
        assertEquals("财富3级解锁", text(row(privileges, 2), R.id.tv_is_unlock));
    }
}
