/*
 * Covers moments: publishing one from the profile with text and album pictures, then liking it,
 * commenting on it and deleting it on its detail screen. row() forces a layout so that
 * RecyclerView rows exist as child views. pickPictures() gives the publish screen an album result
 * holding n files. The steps share one test and run in order, since each later step needs the
 * moment created earlier.
 */
package com.fenvovio.yuanlian.activitys;

import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.open;
import static com.fenvovio.yuanlian.fragments.RmMsgListFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.RoomMainActivity;
import com.fenvovio.yuanlian.adapters.MyspaceGridPicAdapter;
import com.fenvovio.yuanlian.view.InputTextMsgDialog;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Moments — publish with images (MySpacePublishAcitvity), then like, comment, delete (MySpaceDetailAcitvity). */
@RunWith(RobolectricTestRunner.class)
public class MySpaceDetailAcitvityTest extends AppTest {

    static View row(RecyclerView list, int i) {
        // A measure spec of 0 means UNSPECIFIED with size 0; together with the explicit 720 by
        // 4000 px layout, it makes the list bind and attach rows, which getChildAt could not find
        // otherwise.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        // Returns null when fewer than i + 1 rows were laid out, which is why several callers poll
        // this inside waitFor.
        return list.getChildAt(i);
    }

    /** Picks n pictures from the album (the picker answers with n image files). */
    private static void pickPictures(MySpacePublishAcitvity publish, int n) throws Exception {
        // The permissions are granted up front, so picking pictures does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = publish.findViewById(R.id.recyclerView);
        // Taps the image in the grid's last cell to start picking.
        tap(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.img));
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = picture("p" + i + ".png");
            if (clip == null) {
                // The first file creates the ClipData and each further file is added as an item,
                // so n files give n items; an n of 0 leaves clip null.
                clip = ClipData.newRawUri("p", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        fromAlbum(publish, result);
    }

    @Test
    public void publishesLikesCommentsAndDeletesAMoment() throws Exception {
        RoomMainActivity main = signIn(newPhone());
        UserInfoAcitvity info = launch(new Intent(main, UserInfoAcitvity.class));
        MySpacePublishAcitvity publish = open(info, info.findViewById(R.id.tv_commit));
        click(publish.findViewById(R.id.tv_commit));
        // Publishing without text is refused first.
        assertEquals("请输入内容", lastToast());

        // Ten pictures are picked to go over the limit: the grid keeps nine and the limit toast
        // appears.
        pickPictures(publish, 10);
        RecyclerView grid = publish.findViewById(R.id.recyclerView);
        waitFor("nine pictures uploaded", () -> grid.getAdapter().getItemCount() == 9
                && !((MyspaceGridPicAdapter) grid.getAdapter()).getLists().contains(""));
        assertEquals("最多上传9张图片", lastToast());
        type(publish.findViewById(R.id.et_content), "今天上分了");
        click(publish.findViewById(R.id.tv_commit));
        waitFor("published", publish::isFinishing);
        assertEquals("发布成功", lastToast());

        // A fresh profile screen is launched, so its moment list loads after the publish.
        info = launch(new Intent(main, UserInfoAcitvity.class));
        RecyclerView moments = info.findViewById(R.id.rv_view);
        View[] item = new View[1];
        // The assignment inside the condition keeps the found view for use after the wait.
        waitFor("the moment listed", () -> (item[0] = row(moments, 0).getRootView().findViewById(R.id.layout)) != null);
        MySpaceDetailAcitvity detail = open(info, item[0]);
        TextView likes = detail.findViewById(R.id.tv_dz), comments = detail.findViewById(R.id.tv_pl);
        // Likes and comments are followed through their counters, which start at 0 for the new
        // moment.
        waitFor("the moment", () -> "0".equals(likes.getText().toString()));
        tap(detail.findViewById(R.id.ll_dz));
        waitFor("liked", () -> "1".equals(likes.getText().toString()));

        click(detail.findViewById(R.id.rl_bottom));
        // The comment input is a dialog, found through the view that holds its message field.
        InputTextMsgDialog input = (InputTextMsgDialog) UserInfoAcitvityTest.shown(R.id.et_input_message);
        type(input.findViewById(R.id.et_input_message), "厉害");
        click(input.findViewById(R.id.tv_send));
        waitFor("commented", () -> "1".equals(comments.getText().toString()));
        RecyclerView commentList = detail.findViewById(R.id.rv_view);
        View[] delete = new View[1];
        waitFor("the comment listed", () -> (delete[0] = row(commentList, 0).getRootView().findViewById(R.id.tv_delete)) != null);
        tap(delete[0]);
        // Deleting the comment, and later the moment, each require accepting the confirmation
        // dialog.
        confirm(detail);
        waitFor("the comment deleted", () -> "0".equals(comments.getText().toString()));

        click(detail.findViewById(R.id.tv_opt));
        confirm(detail);
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        // Deleting the moment closes its detail screen.
        assertTrue(detail.isFinishing());
    }
}
