package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin initials of Chinese text, enough for A-Z grouping and initial-letter search. The initial
 * of a common (GB2312 level 1) character comes from the code ranges in which GB2312 orders those
 * characters by pinyin; Latin letters and digits stand for themselves, and other characters are
 * kept as they are. No full pinyin is available, so getPinYin gives the initials too.
 */
public class PinyinUtil {
    // First GB2312 section-position code of each initial; the last entry ends level 1.
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final Charset GB2312 = charset();

    private static Charset charset() {
        try {
            return Charset.forName("GB2312");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The initials of text joined, e.g. "王者荣耀" gives "wzry".
     */
    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (String s : getPinYinList(text)) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * One entry per character (spaces skipped): its lower-case initial, e.g. "王者 荣耀" gives
     * [w, z, r, y].
     */
    public static List<String> getPinYinList(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c)) {
                list.add(initial(c));
            }
        }
        return list;
    }

    private static String initial(char c) {
        if (c < 0x80) {
            return String.valueOf(c).toLowerCase(Locale.ROOT);
        }
        if (GB2312 != null) {
            byte[] b = String.valueOf(c).getBytes(GB2312);
            if (b.length == 2) {
                int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
                for (int i = 0; i < LETTERS.length; i++) {
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        return String.valueOf(LETTERS[i]);
                    }
                }
            }
        }
        return String.valueOf(c);
    }
}
