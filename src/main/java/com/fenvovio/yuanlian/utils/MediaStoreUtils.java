package com.fenvovio.yuanlian.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File paths for pictures returned by the gallery picker.
 */
public class MediaStoreUtils {

    /**
     * The path of the picture picked; null when the result carries none.
     */
    public static String getCapturePathFromCamera(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return getPath(context, data.getData());
    }

    /**
     * The paths of all pictures picked in a multiple selection (or of the single one).
     */
    public static List<String> getCapturePathFromCameraList(Context context, Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                String path = getPath(context, clip.getItemAt(i).getUri());
                if (path != null) {
                    paths.add(path);
                }
            }
        } else if (data.getData() != null) {
            String path = getPath(context, data.getData());
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * The app's folder for compressed pictures, created when missing.
     */
    public static String getSDcardPath(Context context) {
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "image");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A file uri gives its path; a content uri gives the media file path, or else a copy of the
     * content in the picture folder.
     */
    private static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        File copy = new File(getSDcardPath(context), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
