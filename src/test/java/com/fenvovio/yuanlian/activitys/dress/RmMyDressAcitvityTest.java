/*
 * Signs in a new user, creates a goods item whose name is made unique by the user's id, gives it
 * to that user, then reaches "My dress" from the shop's right-hand title button. The test picks
 * the avatar-frame type, opens the item's detail dialog and wears it. It then checks the backend's
 * worn map, opens the dialog again and takes the item off. Both dialog opens go through open,
 * which the test calls only after the type list is loaded and a type is selected.
 */
package com.fenvovio.yuanlian.activitys.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.plrz.SkillSteps;
import com.fenvovio.yuanlian.view.RMMyDressDetailDialog;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My dress — wear an item (the user's info then carries it), take it off. */
@RunWith(RobolectricTestRunner.class)
public class RmMyDressAcitvityTest extends SkillSteps {

    /** Taps the item's tile and returns its detail dialog. */
    private static RMMyDressDetailDialog open(RmMyDressAcitvity mine, String name) {
        // Waits for exactly one owned item, the one given in the test, before looking for its row;
        // a stale or extra item would stop the wait from passing.
        RecyclerView grid = mine.findViewById(R.id.recycleview2);
        waitFor("my items", () -> grid.getAdapter().getItemCount() == 1);
        // The tap is delayed by 420 ms so it lands past the 400 ms window in which the tile's
        // multi-click listener ignores taps.
        tapLater(rowWithText(grid, R.id.text2, name).findViewById(R.id.layout3), 420);
        return dialog(mine, RMMyDressDetailDialog.class);
    }

    @Test
    public void wearingAnItemThenTakingItOff() {
        String phone = newPhone();
        signIn(phone);
        int userId = state().userId(phone);
        // Adding the user id keeps the item name unique, so rowWithText finds this test's item and
        // no other.
        String name = "星光头像框" + userId;
        int spu = RmDressAcitvityTest.goods(name, 6, new int[]{7, 200});
        skills().giveGoods(userId, spu);

        RmDressAcitvity shop = Robolectric.buildActivity(RmDressAcitvity.class).setup().get();
        click(shop.findViewById(R.id.txt_right));
        RmMyDressAcitvity mine = launch(nextStarted(shop));
        RecyclerView types = mine.findViewById(R.id.recycleview1);
        // Nine types must be listed before a type row can be clicked; clicking earlier could miss
        // the avatar-frame row.
        waitFor("the item types", () -> types.getAdapter().getItemCount() == 9);
        click(rowWithText(types, R.id.text1, "头像框"));
        RMMyDressDetailDialog item = open(mine, name);
        TextView action = item.getView().findViewById(R.id.tv_next);
        assertEquals("立即使用", action.getText().toString());
        assertTrue(((TextView) item.getView().findViewById(R.id.tv_timer)).getText().toString().startsWith("倒计时:7天"));
        click(action);
        waitFor("worn", () -> "使用成功".equals(lastToast()));
        // Wearing shows up on the backend as one slot, AvatarFrame, holding the prop value of the
        // given goods; no other slot may be set.
        assertEquals(Map.of("AvatarFrame", skills().propValue(spu)), skills().worn(userId));

        // The dialog is reopened rather than reused, so the button label is read from a fresh
        // dialog built on the worn state.
        item = open(mine, name);
        TextView takeOff = item.getView().findViewById(R.id.tv_next);
        assertEquals("卸下装扮", takeOff.getText().toString());
        click(takeOff);
        waitFor("taken off", () -> "卸下成功".equals(lastToast()));
        assertTrue(skills().worn(userId).isEmpty());
    }
}
