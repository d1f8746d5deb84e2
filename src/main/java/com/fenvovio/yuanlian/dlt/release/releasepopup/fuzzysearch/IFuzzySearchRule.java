package com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch;

import java.util.List;

/**
 * 模糊搜索规则
 */
public interface IFuzzySearchRule {

    /**
     * 根据规则进行搜索
     *
     * @param constraint     搜索关键字--需要模糊搜索
     * @param alias          item的别名集合
     * @param itemPinYinList item的拼音集合，按首字母匹配
     * @param pathList        item的拼音全称
     * @return 符合筛选规则则返回true
     */
    boolean accept(CharSequence constraint, List<String> alias, List<String> itemPinYinList, List<String> pathList);
}
