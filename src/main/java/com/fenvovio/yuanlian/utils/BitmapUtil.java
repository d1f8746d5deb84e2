/*
 * Writes a bitmap into the shared image collection through the ContentResolver. It first creates
 * an empty MediaStore row, then streams the compressed JPEG into that row, and deletes the row if
 * any later step fails, so no empty entry is left behind.
 */
package com.fenvovio.yuanlian.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class BitmapUtil {

    /**
     * Saves the bitmap as a JPEG in the phone's pictures; true when it was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Names the file after the current millisecond; for example, a time of 1234 ms gives
        // IMG_1234.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality 100 is the highest JPEG setting. A null stream or a false result from
                // compress falls through to the cleanup below.
                if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached after every failure once the row exists, including exceptions caught above, so
        // the half-written entry is deleted.
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
        return false;
    }
}
