/*
 * Checks the follow lists and the visitor and footprint lists against the test backend. list
 * selects a pager tab and finds the fragment whose "rqustType" argument is the tab index plus one;
 * names collects each row's top text; alias goes through a row's edit dialog. The first test
 * follows one user from a profile, makes another user a fan through the backend and sets an alias.
 * The second records a visit as a footprint, deletes it, and checks the host's count and visitor
 * list. Users are compared by their id, which the assertions expect as each row's top text.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.activitys.MySpaceDetailAcitvityTest.row;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.Accounts;
import backend.SocialSetup;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.fragments.RoomFollowListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Follows and fans with aliases (RoomFollowAcitvity), visitors and footprints (UserVisitAcitvity). */
@RunWith(RobolectricTestRunner.class)
public class RoomFollowAcitvityTest extends AppTest {

    /**
     * Reads only the first row; row(list, 0) is the shared helper that returns it.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /** The names shown in the list's rows. */
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Called for its effect on the list before the children are read; its result is dropped.
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_top);
            // Children without a tv_top view are skipped rather than failing.
            if (t != null) {
                names.add(t.getText().toString());
            }
        }
        return names;
    }

    private static RecyclerView list(RoomFollowAcitvity follows, int tab) {
        ViewPager pager = follows.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        waitFor("tab " + tab, () -> true);
        for (androidx.fragment.app.Fragment f : follows.getSupportFragmentManager().getFragments()) {
            // Tab 0 matches rqustType "1" and tab 1 matches "2"; fragments of other types in the
            // manager are ignored.
            if (f instanceof RoomFollowListFragment && f.getArguments().getString("rqustType").equals("" + (tab + 1))) {
                return f.getView().findViewById(R.id.recycleview);
            }
        }
        // Reached when no list fragment for that tab is attached.
        throw new AssertionError("no tab " + tab);
    }

    private static void alias(RecyclerView list, String alias) {
        tap(row(list, 0).findViewById(R.id.tv_update));
        Dialog d = UserInfoAcitvityTest.shown(R.id.et_signature);
        type(d.findViewById(R.id.et_signature), alias);
        click(d.findViewById(R.id.rl_join));
    }

    @Test
    public void followsFromAProfileListsFollowsAndFansAndSetsAnAlias() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        // a is followed from the profile below; b is made a fan through the backend only.
        int a = Accounts.create(state(), newPhone(), "pass1234"), b = Accounts.create(state(), newPhone(), "pass1234");
        UserInfoAcitvity profile = launch(new Intent(main, UserInfoAcitvity.class).putExtra("userid", "" + a));
        // Waiting for the follow label to fill means the profile's data has arrived before the
        // tap.
        waitFor("the profile", () -> ((TextView) profile.findViewById(R.id.tv_follow)).getText().length() > 0);
        tap(profile.findViewById(R.id.rl_follow));
        waitFor("followed", () -> "关注成功!".equals(lastToast()));
        // The argument order of follows is follower then followed, as this check on me following a
        // shows; the next call uses the same order to make b follow me.
        assertTrue(SocialSetup.follows(state(), state().userId(me), a));
        SocialSetup.follow(state(), b, state().userId(me));

        RoomFollowAcitvity follows = launch(new Intent(main, RoomFollowAcitvity.class).putExtra("type", "1"));
        RecyclerView following = list(follows, 0);
        waitFor("the followed user", () -> following.getAdapter().getItemCount() > 0 && text(following, R.id.tv_top).equals("" + a));
        assertEquals("暂无备注", text(following, R.id.tv_bz));
        // An alias of one space is refused with the same toast as an empty one.
        alias(following, " ");
        assertEquals("请填写备注", lastToast());
        alias(following, "队友");
        waitFor("the alias shown", () -> text(following, R.id.tv_bz).equals("队友"));

        RecyclerView fans = list(follows, 1);
        waitFor("the fan", () -> fans.getAdapter().getItemCount() > 0 && text(fans, R.id.tv_top).equals("" + b));
    }

    @Test
    public void showsVisitorsAndFootprintsAndDeletesAFootprint() {
        String host = newPhone(), visitor = newPhone();
        int h = Accounts.create(state(), host, "pass1234");
        RoomMainActivity main = signIn(visitor);
        // Opening the profile is what records the visit.
        launch(new Intent(main, UserInfoAcitvity.class).putExtra("userid", "" + h));
        // Extra "type" 2 lists the signed-in user's footprints; 1, used later by the host, lists
        // who visited.
        UserVisitAcitvity footprints = launch(new Intent(main, UserVisitAcitvity.class).putExtra("type", 2));
        RecyclerView list = footprints.findViewById(R.id.recycleview);
        waitFor("the footprint", () -> names(list).equals(java.util.List.of("" + h)));
        tap(row(list, 0).findViewById(R.id.iv_more));
        // The row's menu is a PopupWindow, so it is found through the application's shadow rather
        // than the view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.ll_delete));
        waitFor("the footprint deleted", () -> names(list).isEmpty());

        // A second visit after the deletion, which the host's count below must show as 1.
        launch(new Intent(main, UserInfoAcitvity.class).putExtra("userid", "" + h));
        RoomMainActivity home = signIn(host);
        click(home.findViewById(R.id.main_bottom_layout4));
        // userFragment is the tab opened by the click above; tv_lf holds the visitor count, and
        // tv_zj, checked next, is expected to read 0 for this host.
        TextView visitorCount = home.userFragment.getView().findViewById(R.id.tv_lf);
        waitFor("the visitors counted", () -> "1".equals(visitorCount.getText().toString()));
        assertEquals("0", ((TextView) home.userFragment.getView().findViewById(R.id.tv_zj)).getText().toString());
        UserVisitAcitvity visitors = launch(new Intent(home, UserVisitAcitvity.class).putExtra("type", 1));
        RecyclerView seen = visitors.findViewById(R.id.recycleview);
        waitFor("the visitor", () -> names(seen).equals(java.util.List.of("" + state().userId(visitor))));
    }
}
