package com.fenvovio.yuanlian.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class Md5EncryptionHelper {

    /** MD5 of the text's UTF-8 bytes. */
    public static String getMD5(String text) {
        return md5(text, StandardCharsets.UTF_8);
    }

    /** MD5 of the text's ISO-8859-1 bytes (one byte a char, as unescape leaves them). */
    public static String md5ISO(String text) {
        return md5(text, StandardCharsets.ISO_8859_1);
    }

    private static String md5(String text, Charset charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
