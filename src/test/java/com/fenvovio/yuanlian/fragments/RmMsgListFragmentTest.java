/*
 * Drives the conversation list on the main screen's third bottom tab. The test injects incoming
 * P2P text messages through NimServer.receive, then reads row text after forcing a layout. It
 * pins, unpins and deletes rows through the long-press popup menu. The static helpers accid,
 * receive, open and tap are public so other tests can reuse them.
 */
package com.fenvovio.yuanlian.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation list (tab 2) with its last messages, unread counts, pin, unpin and delete. */
@RunWith(RobolectricTestRunner.class)
public class RmMsgListFragmentTest extends AppTest {

    /**
     * Builds the messaging account id of a signed-in user from its backend user id.
     */
    public static String accid(String phone) {
        return "9999999" + state().userId(phone);
    }

    /** A message from another account arrives at the signed-in user. */
    public static void receive(String from, String me, String text) {
        // The message is addressed to me and delivered as if it came from the from account.
        NimServer.receive(from, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, text));
    }

    private static RecyclerView list(RoomMainActivity main) {
        return main.myMessageFragment.getView().findViewById(R.id.recycleview);
    }

    private static String row(RecyclerView list, int i, int id) {
        // Measuring and laying out at 720 by 2000 creates the child views, so getChildAt can
        // return row i. The size must be large enough for every row the test reads.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static void menu(RecyclerView list, int i, int item) {
        list.getChildAt(i).performLongClick();
        // The menu is read from the latest popup window the application showed, so it must be
        // called right after the long press that opens it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(item));
    }


    /** Taps the view and returns the screen it starts (screens started before are skipped). */
    public static <T extends Activity> T open(Activity from, View view) {
        // Drains intents started earlier so nextStarted returns the screen this tap starts. The
        // loop body is empty on purpose.
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
        tap(view);
        return launch(nextStarted(from));
    }

    /** A tap on a view whose OnMultiClickListener ignores taps within 400 ms of its creation. */
    public static void tap(View view) {
        // Waits 420 ms, past the listener's 400 ms window, so the tap is not ignored.
        tapLater(view, 420);
    }

    @Test
    public void listsPinsAndDeletesConversations() {
        String me = newPhone();
        RoomMainActivity main = signIn(me);
        // Two senders: the second sends twice, so its row shows its last text, "again", and an
        // unread count of 2.
        receive("999999988801", accid(me), "first");
        receive("999999988802", accid(me), "hello");
        receive("999999988802", accid(me), "again");
        click(main.findViewById(R.id.main_bottom_layout3));
        RecyclerView list = list(main);
        waitFor("two conversations", () -> list.getAdapter().getItemCount() == 2);
        // The newest conversation is listed first, so the second sender is row 0.
        assertEquals("again", row(list, 0, R.id.tv_meesage));
        assertEquals("2", row(list, 0, R.id.tv_num));
        assertEquals("first", row(list, 1, R.id.tv_meesage));

        // Pinning the older conversation moves it to the top.
        menu(list, 1, R.id.ll_zd);
        waitFor("pinned first", () -> row(list, 0, R.id.tv_meesage).equals("first"));
        // The same menu item on a pinned row unpins it, and newest-first order returns.
        menu(list, 0, R.id.ll_zd);
        waitFor("unpinned", () -> row(list, 0, R.id.tv_meesage).equals("again"));

        menu(list, 0, R.id.ll_delete);
        // Deletion goes through a confirmation dialog; without confirm the row stays.
        confirm(main);
        waitFor("one left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("first", row(list, 0, R.id.tv_meesage));
    }
}
