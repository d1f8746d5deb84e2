/*
 * Checks the gift wall built from gifts the backend recorded for the signed-in user, reached from
 * the profile screen. Two deliveries of the same gift are recorded before any screen opens, so the
 * wall must merge them. The header menu then opens two screens: the settings screen, whose switch
 * must persist, and the detail screen, whose second page lists the contributors. Each step waits
 * on visible text because the screens load asynchronously.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.MySpaceDetailAcitvityTest.row;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.RoomGiftWallContributionFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift wall from the gifts the server recorded, its setting and this month's contributors. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallAcitvityTest extends AppTest {

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends android.app.Activity> T menu(GiftWallAcitvity wall, int item) {
        // The popup is fetched from the application shadow, which tracks the most recently shown
        // PopupWindow.
        click(wall.findViewById(R.id.btn_right));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return open(wall, pop.getContentView().findViewById(item));
    }

    @Test
    public void showsReceivedGiftsSavesTheSettingAndListsContributors() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        int giver = Accounts.create(state(), newPhone(), "pass1234");
        // Two recordings of the same gift from the same giver, 3 pieces and then 2, which the wall
        // must show as one entry of 5.
        state().recordGift(0, giver, state().userId(me), "玫瑰", 3, 30);
        state().recordGift(0, giver, state().userId(me), "玫瑰", 2, 20);

        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        // The gift wall entry is tapped only after the profile shows a name, meaning its data has
        // loaded.
        waitFor("the profile", () -> text(info.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        GiftWallAcitvity wall = open(info, info.findViewById(R.id.rlt_gift));
        // Only one kind of gift was recorded, so the progress counter reads 1.
        waitFor("the wall", () -> text(wall.getWindow().getDecorView(), R.id.tv_progress).equals("1"));
        RecyclerView gifts = wall.findViewById(R.id.rv_view);
        // The size label is a slash followed by the number of rows the adapter holds.
        assertEquals("/" + gifts.getAdapter().getItemCount(), text(wall.getWindow().getDecorView(), R.id.tv_size));
        assertEquals("玫瑰", text(row(gifts, 0), R.id.tv_name));
        assertEquals("5个", text(row(gifts, 0), R.id.tv_size));

        GiftWallSetAcitvity set = menu(wall, R.id.rl_set);
        CompoundButton hideReceived = set.findViewById(R.id.tb2);
        // Checking the switch before its listener is attached would change the view without saving
        // anything, so the test waits for the listener.
        waitFor("the settings", () -> hasListener(hideReceived));
        hideReceived.setChecked(true);
        waitFor("saved", () -> "设置成功".equals(lastToast()));
        // A fresh settings screen loads the setting again, so a checked switch here shows the
        // setting was stored and not just toggled on screen.
        GiftWallSetAcitvity again = launch(new Intent(wall, GiftWallSetAcitvity.class));
        CompoundButton shown = again.findViewById(R.id.tb2);
        waitFor("the settings again", () -> hasListener(shown));
        assertTrue(shown.isChecked());

        // The detail screen's pager is moved to page 1. The contributors fragment is then
        // identified by its rqustType argument "1", not by its position.
        GiftWallDetailAcitvity detail = menu(wall, R.id.rl_detail);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A one-element array lets the lambda hand the found list back out, since a plain local
        // would have to be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("this month's contributors", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof RoomGiftWallContributionFragment && "1".equals(f.getArguments().getString("rqustType"))) {
                    list[0] = f.getView().findViewById(R.id.recycleview);
                }
            }
            // All three checks are needed: the fragment may not exist yet, its list may still be
            // empty, and its first row may not be bound yet.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0 && row(list[0], 0).findViewById(R.id.tv_count) != null;
        });
        // The giver of both recorded gifts is the only contributor, so row 0 is theirs.
        assertTrue(text(row(list[0], 0), R.id.tv_count).contains("5"));
    }

    /** GiftWallSetAcitvity attaches its switch listener once the settings have loaded. */
    private static boolean hasListener(CompoundButton b) {
        try {
            // CompoundButton offers no getter for its listener, so the private framework field is
            // read through reflection.
            java.lang.reflect.Field f = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            f.setAccessible(true);
            return f.get(b) != null;
        } catch (Exception e) {
            // A reflection failure stops the test instead of being read as a listener that is not
            // yet attached.
            throw new IllegalStateException(e);
        }
    }
}
