/*
 * Creates a room under a separate account and gives it a very high heat, then signs in as another
 * user. The test opens the home tab and its second top tab. It polls the fragment tree until a
 * HomeExhibitionRoomFragment shows that room's name, taps the card and checks that
 * CharRoomActivity was started for that room.
 */
package com.fenvovio.yuanlian.fragments;

import static com.fenvovio.yuanlian.activitys.CharRoomActivityTest.find;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import backend.Accounts;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exhibition tab of the home page shows the hottest room as a card; tapping it enters the room. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTest {

    @Test
    public void theRoomCardEntersTheRoom() {
        int roomId = state().addRoom(Accounts.create(state(), newPhone(), "pass1234"), "最热的房");
        // Adding roomId keeps the heat distinct for each room created this way.
        state().setRoomField(roomId, "Heat", 2_000_000_000L + roomId);
        RoomMainActivity main = signIn(newPhone());
        click(main.findViewById(R.id.main_bottom_layout1));
        click(main.findViewById(R.id.top_tab_layout2));
        // A one-element array lets the waitFor lambda hand back the fragment it finds, since a
        // lambda cannot assign a local variable.
        HomeExhibitionRoomFragment[] card = new HomeExhibitionRoomFragment[1];
        waitFor("the room card", () -> {
            // The card is a child of HomeFragment, so the search goes through that fragment's
            // child manager. Cards whose view is not created yet are skipped.
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof HomeExhibitionRoomFragment && c.getView() != null && find(c.getView(), "最热的房") != null) {
                            card[0] = (HomeExhibitionRoomFragment) c;
                        }
                    }
                }
            }
            return card[0] != null;
        });
        click(card[0].getView());
        Intent room = started(CharRoomActivity.class);
        // The room id reaches the room screen as a string extra, not an int.
        assertEquals(String.valueOf(roomId), room.getStringExtra("roomId"));
    }
}
