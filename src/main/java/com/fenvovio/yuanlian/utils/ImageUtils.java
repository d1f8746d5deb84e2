/*
 * Reads a whole file into memory in 8 KB chunks and returns it as one Base64 string.
 */
package com.fenvovio.yuanlian.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * The file's bytes as Base64 without line breaks; null when the file cannot be read.
     */
    public static String imageToBase64(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The 8192-byte buffer only limits each read; the whole file still ends up in memory,
            // and a 3 MB file becomes about 4 MB of Base64 text.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
