/*
 * Supplies the strings a fuzzy-search rule matches against for one item: alias keys, full pinyin
 * syllables and the source text.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

import java.util.List;

/**
 * 模糊搜索数据Item
 */
public interface IFuzzySearchItem {

    List<String> getFuzzyKey();

    /**
     * 用于模糊搜索关键字
     */
    List<String> getAliasKeys();

    /**
     * 用于拼音搜索
     */
    List<String> getFullPinYin();

    /**
     * 模糊搜索的字符串
     */
    String getSourceKey();
}
