package com.fenvovio.yuanlian.plrz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.SkillApi;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.RoomMainActivity;
import java.util.function.Supplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the skill, guild and dress tests share: a player account, picking a picture, list rows and pickers. */
public abstract class SkillSteps extends AppTest {

    protected static SkillApi skills() {
        return state().skillApi();
    }

    /** Signs in a new user who passed the real-name check and set the pay password 123456; returns the main screen. */
    protected static RoomMainActivity verifiedUser(String phone) {
        RoomMainActivity main = signIn(phone);
        state().giftApi().certify(state().userId(phone), "张三", "123456");
        return main;
    }

    /** The row view at that position of the list, laid out first. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list whose text view shows that text. */
    protected static View rowWithText(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            View label = row.findViewById(textId);
            if (label instanceof android.widget.TextView && text.equals(((android.widget.TextView) label).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }


    /** Taps the option of the picker (PickerView's list) showing now. */
    protected static void choose(int option) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(option);
    }

    /**
     * Taps the upload view, takes "从相册选择" and returns a picture from the gallery, as a user would; then waits
     * until the host shows the uploaded URL (the OSS upload ends).
     */
    protected static String pickPicture(FragmentActivity host, View upload, Supplier<String> uploadedUrl) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(upload);
        fromAlbum(host, new Intent().setData(Uri.fromFile(picture("picture" + System.nanoTime() + ".png"))));
        waitFor("the picture uploaded", () -> uploadedUrl.get() != null && !uploadedUrl.get().isEmpty());
        return uploadedUrl.get();
    }
}
