package com.fenvovio.yuanlian.dlt.release.releasepopup.azlist;

import java.util.Comparator;

/**
 * ================================================
 * A-Z 字母比较，其中 o1 为 @ 或 o2 为 # 时 o1 视为较大，o1 为 # 或 o2 为 @ 时 o1 视为较小
 * ================================================
 */
public class LettersComparator<DATA extends IAZItem> implements Comparator<DATA> {
    @Override
    public int compare(DATA o1, DATA o2) {
        // The resulting order is "#", then the other keys in string order such as "A" before "Z",
        // then "@". Keys must not be null.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return 1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
