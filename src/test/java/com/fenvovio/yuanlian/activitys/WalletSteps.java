package com.fenvovio.yuanlian.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import backend.GiftApi;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.services.RoomServices;
import com.fenvovio.yuanlian.utils.ImRoomUtils;
import com.fenvovio.yuanlian.view.dialog.MyDialogHint;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the gift and wallet tests share: the "Me" tab, fragments, list rows and the pay-password keypad. */
public abstract class WalletSteps extends AppTest {

    protected static GiftApi gifts() {
        return state().giftApi();
    }

    /** Signs in and opens the "Me" tab; the returned screen's userFragment shows it. */
    protected static RoomMainActivity me(String phone) {
        RoomMainActivity main = signIn(phone);
        click(main.findViewById(R.id.main_bottom_layout4));
        ShadowToast.reset();
        return main;
    }

    /** Taps an entry of the "Me" tab. */
    protected static void tapMe(RoomMainActivity main, int id) {
        click(main.userFragment.getView().findViewById(id));
    }

    /** Enters the voice room as ImRoomUtils opens it, with the room service the presenter starts. */
    protected static CharRoomActivity enter(RoomMainActivity from, int roomId) {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImRoomUtils.openRoomActivity(from, String.valueOf(roomId), 0);
        CharRoomActivity room = launch(nextStarted(from));
        Intent[] service = new Intent[1];
        waitFor("the room service", () -> (service[0] = shadowOf(MyApplication.getInstance()).getNextStartedService()) != null
                && service[0].getComponent().getClassName().equals(RoomServices.class.getName()));
        Robolectric.buildService(RoomServices.class, service[0]).create().startCommand(0, 1);
        waitFor("the room entered", () -> room.findViewById(R.id.rl_history).getVisibility() == View.VISIBLE);
        return room;
    }


    /** Taps a button that ignores taps soon after it was made (OnMultiClickListener: 400 ms, dialogs 1.5 s), as a user would, later. */
    protected static void tap(View view) {
        tapLater(view, 1550);
    }

    /** The showing dialog fragment of that type, also among the fragments' own (child) fragments, or null. */
    protected static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at that position of the list, laid out. */
    protected static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types digits on the pay-password keypad of the dialog (the sixth digit confirms). */
    protected static void keypad(MyDialogHint<?> dialog, String digits) {
        View pad = dialog.getDialog().findViewById(R.id.view_keyboard);
        for (char c : digits.toCharArray()) {
            click(key((ViewGroup) pad, String.valueOf(c)));
        }
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                return v;
            }
            if (v instanceof ViewGroup && key((ViewGroup) v, label) != null) {
                return key((ViewGroup) v, label);
            }
        }
        return null;
    }
}
