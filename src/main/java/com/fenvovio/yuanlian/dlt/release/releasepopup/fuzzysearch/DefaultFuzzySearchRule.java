/*
 * Decides whether one searchable item matches the typed text by trying three tests in turn and
 * stopping at the first hit. The tests are a case-insensitive substring of any alias, of all
 * full-pinyin syllables joined together, or of the joined first letters of the pinyin list. Each
 * test returns false for a null or empty list, and an empty constraint matches whenever a test has
 * at least one string to search.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

import android.text.TextUtils;

import java.util.List;

/**
 * 模糊搜索规则：
 * 1、汉字全称包含
 * 2、汉字全拼包含
 * 3、拼音首字母组成的字符串包含
 */
public class DefaultFuzzySearchRule implements IFuzzySearchRule {
    @Override
    public boolean accept(CharSequence constraint, List<String> alias, List<String> itemPinYinList, List<String> itemFullPinYin) {
        //1、汉字全称包含
        if (compareToFullChar(constraint, alias)) {
            return true;
        }
        //2、汉字全拼包含
        if (compareToFullPinYin(constraint, itemFullPinYin)) {
            return true;
        } else { //3、拼音首字母组成的字符串包含
            return compareToInitials(constraint, itemPinYinList);
        }
    }

    /**
     * 1、汉字全称包含
     * 字符串 constraint和itemChars的每一项去对比，出现包含则返回true，否则为false
     */
    private boolean compareToFullChar(CharSequence constraint, List<String> itemChars) {
        if (itemChars == null || itemChars.isEmpty()) {
            return false;
        }
        // Each alias is searched on its own, so a constraint that spans two aliases does not
        // match; lower-casing both sides lets "aB" match an alias "xAbc".
        for (String temp : itemChars) {
            //注意这里转成小写去对比
            if (temp.toLowerCase().contains(constraint.toString().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 2、汉字全拼包含
     * itemFullPinYin的每一项拼接成一个长字符串aa，constraint包含在aa中则返回true，否则为false
     * 例如 itemFullPinYin: zhang, san, san
     * 那么aa = zhangsansan  ，如果constraint = zhangsan 那么zhangsan则包含在aa中，则返回true
     */
    private boolean compareToFullPinYin(CharSequence constraint, List<String> itemFullPinYin) {
        if (itemFullPinYin == null || itemFullPinYin.isEmpty()) {
            return false;
        }
        StringBuilder fullPinYin = null;
        // Null or empty syllables are skipped, and the builder stays null until the first real
        // one, so a list of only empty strings gives false. Syllables are joined with no
        // separator, so a match can cross word boundaries, e.g. "angs" inside zhangsan.
        for (String wordPinYin : itemFullPinYin) {
            if (!TextUtils.isEmpty(wordPinYin)) {
                if (fullPinYin == null) {
                    fullPinYin = new StringBuilder(wordPinYin);
                } else {
                    fullPinYin.append(wordPinYin);
                }
            }
        }
        //注意这里转成小写去对比
        return fullPinYin != null && fullPinYin.toString().toLowerCase().contains(constraint.toString().toLowerCase());
    }

    /**
     * 3、拼音首字母组成的字符串包含
     * itemPinYinList每一项的首字母拼接成一个字符串aa，constraint包含在aa中则返回true，否则为false
     * 例如 itemPinYinList: zhang, san, san
     * 那么aa = zss  ，如果constraint = zs 那么zs则包含在aa中，则返回true
     */
    private boolean compareToInitials(CharSequence constraint, List<String> itemPinYinList) {
        if (itemPinYinList == null || itemPinYinList.isEmpty()) {
            return false;
        }
        StringBuilder fullPinYin = null;
        for (String wordPinYin : itemPinYinList) {
            if (!TextUtils.isEmpty(wordPinYin)) {
                if (fullPinYin == null) {
                    // Only the first character of each syllable is kept. Zhang, San, Feng gives
                    // "ZSF", lowered to "zsf", so "sf" or "ZS" match but "zf" does not, because
                    // the letters must be adjacent.
                    fullPinYin = new StringBuilder(wordPinYin.substring(0, 1));
                } else {
                    fullPinYin.append(wordPinYin.substring(0, 1));
                }
            }
        }
        //注意这里转成小写去对比
        return fullPinYin != null && fullPinYin.toString().toLowerCase().contains(constraint.toString().toLowerCase());
    }

}
