/* Stand-in for the NERtc beauty plugin (not served): copies its model, licence and template files from
   the app's assets into the app's files folder, where the engine reads them. */
package com.netease.lava.beauty;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String[] MODEL_FILES = {"netease.lic", "model.dat"};

    public static String getFilePath(Context context, String name) {
        return context.getFilesDir().getPath() + "/" + name;
    }

    public static void copyModelFiles(Context context) {
        for (String name : MODEL_FILES) {
            copyAsset(context.getAssets(), name, new File(getFilePath(context, name)), false);
        }
    }

    public static void copyAllFiles(Context context, String assetDir, boolean overwrite) {
        copyAssetDir(context.getAssets(), assetDir, new File(getFilePath(context, assetDir)), overwrite);
    }

    public static String copyAssetDirFilesRetDir(Context context, String assetDir) {
        File dir = new File(getFilePath(context, assetDir));
        copyAssetDir(context.getAssets(), assetDir, dir, true);
        return dir.getPath();
    }

    private static void copyAssetDir(AssetManager assets, String path, File target, boolean overwrite) {
        String[] children;
        try {
            children = assets.list(path);
        } catch (IOException e) {
            return;
        }
        if (children == null || children.length == 0) {
            copyAsset(assets, path, target, overwrite);
            return;
        }
        target.mkdirs();
        for (String child : children) {
            copyAssetDir(assets, path + "/" + child, new File(target, child), overwrite);
        }
    }

    private static void copyAsset(AssetManager assets, String path, File target, boolean overwrite) {
        if (target.exists() && !overwrite) {
            return;
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException ignored) {
            // An asset that is missing is skipped; the engine reports the missing file.
        }
    }
}
