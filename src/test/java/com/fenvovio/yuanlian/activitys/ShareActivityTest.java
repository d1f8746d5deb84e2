/*
 * Simulates a screenshot by serving one fresh picture from a fake media store, then notifies the
 * app of a change to the external images, which opens the share screen for that path. The test
 * then shares, waits for the loading dialog to go, and checks that only the back button closes the
 * screen.
 */
package com.fenvovio.yuanlian.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.AppTest;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.Util;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I2: a screenshot taken in the app opens the share screen; sharing (a stand-in) ends cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends AppTest {

    /** The app keeps the signed-in account in a static field, which a new process would not have. */

    /** The device's media store, whose newest picture is the screenshot just saved. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set by the test before the provider is created, so the first query already returns the
         * new screenshot.
         */
        static String newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A `MatrixCursor` row must have as many values as the projection has columns. The
            // app's query therefore has to ask for exactly two columns: the path in the first, a
            // time in seconds in the second.
            MatrixCursor c = new MatrixCursor(projection);
            // The time is the current time in seconds, so the picture always counts as just taken,
            // whatever age window the app checks.
            c.addRow(new Object[]{newest, System.currentTimeMillis() / 1000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotOpensTheShareScreen() throws Exception {
        signIn(newPhone());
        File shot = picture("Screenshot_20261217.png");
        MediaStoreProvider.newest = shot.getPath();
        // Registers the provider under the media store's authority, so the app's resolver queries
        // reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // Only this change notification makes the app look at the media store. Without it, no
        // share screen opens.
        MyApplication.getInstance().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

        ShareActivity share = opened(ShareActivity.class);
        // The share screen receives the file path in the "path" extra.
        assertEquals(shot.getPath(), share.getIntent().getStringExtra("path"));
        click(share.findViewById(R.id.tv_share));
        // Sharing ends when the loading dialog is gone. The screen must still be open afterwards.
        waitFor("the share to end", () -> dialog(share, Util.LoadingDialog.class) == null);
        assertFalse(share.isFinishing());
        click(share.findViewById(R.id.ll_left));
        assertTrue(share.isFinishing());
    }
}
