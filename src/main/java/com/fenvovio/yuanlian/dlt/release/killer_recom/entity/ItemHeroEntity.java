/*
 * Holds one row of the hero selection list: a display value, an index letter string, alias,
 * fuzzy-search and full-pinyin key lists, a numeric item type, two HeroEntity lists, a checked
 * flag and two nested lists. The IAZItem and IFuzzySearchItem methods at the end return these same
 * fields, so the A–Z list and the fuzzy search read whatever the constructor or the m-prefixed
 * setters last stored. Every field is mutable and each list is kept by reference, so later changes
 * to a passed-in list are seen through this object.
 */
package com.fenvovio.yuanlian.dlt.release.killer_recom.entity;

import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.IAZItem;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.IFuzzySearchItem;

import java.util.List;

/**
 * 英雄列表条目
 */
public class ItemHeroEntity implements IAZItem, IFuzzySearchItem {
    private String mValue; //显示值
    private String mSortLetters;//索引字母
    private List<String> mAlias;// 别名
    private List<String> mFuzzySearchKey;// 模糊搜索依据
    private List<String> mFullPinySearchKey;// 完整拼音搜索依据
    /**
     * Row kind as an int; HeroScreenPopup passes 1 for the letter-index row it puts first in its
     * list, and other values come from callers.
     */
    private int mItemType;
    private List<HeroEntity> mLetterList;// 字母索引列表
    private List<HeroEntity> mPosList;// 位置功能列表
    /**
     * Selection flag, set from the constructors' second argument and later read through ismCheck
     * and written through setmCheck.
     */
    private boolean mCheck;// 是否被选中
    private List<ItemHeroEntity> singleHeroList;
    private List<HeroEntity> multiHeroList;

    /**
     * In this shorter form singleHeroList and multiHeroList stay null, so readers of
     * getSingleHeroList or getMultiHeroList must handle null for such rows; the fuzzy and pinyin
     * lists may be null too, since the popup's header row passes null for both.
     */
    public ItemHeroEntity(String mValue, boolean check, List<String> mAlias, String mSortLetters, List<String> mFuzzySearchKey,
                          List<String> mFullPinySearchKey, int mItemType, List<HeroEntity> mLetterList, List<HeroEntity> mPosList) {
        this.mValue = mValue;
        this.mSortLetters = mSortLetters;
        this.mAlias = mAlias;
        this.mFuzzySearchKey = mFuzzySearchKey;
        this.mFullPinySearchKey = mFullPinySearchKey;
        this.mItemType = mItemType;
        this.mLetterList = mLetterList;
        this.mPosList = mPosList;
        this.mCheck = check;
    }

    /**
     * Same assignments as the shorter constructor plus the two nested lists; all eleven arguments
     * are stored exactly as given, with no null checks.
     */
    public ItemHeroEntity(String mValue, boolean check, List<String> mAlias, String mSortLetters, List<String> mFuzzySearchKey,
                          List<String> mFullPinySearchKey, int mItemType, List<HeroEntity> mLetterList, List<HeroEntity> mPosList,
                          List<ItemHeroEntity> singleHeroList, List<HeroEntity> multiHeroList) {
        this.mValue = mValue;
        this.mSortLetters = mSortLetters;
        this.mAlias = mAlias;
        this.mFuzzySearchKey = mFuzzySearchKey;
        this.mFullPinySearchKey = mFullPinySearchKey;
        this.mItemType = mItemType;
        this.mLetterList = mLetterList;
        this.mPosList = mPosList;
        this.mCheck = check;
        this.singleHeroList = singleHeroList;
        this.multiHeroList = multiHeroList;
    }


    public List<ItemHeroEntity> getSingleHeroList() {
        return singleHeroList;
    }

    public void setSingleHeroList(List<ItemHeroEntity> singleHeroList) {
        this.singleHeroList = singleHeroList;
    }

    public List<HeroEntity> getMultiHeroList() {
        return multiHeroList;
    }

    public void setMultiHeroList(List<HeroEntity> multiHeroList) {
        this.multiHeroList = multiHeroList;
    }

    public boolean ismCheck() {
        return mCheck;
    }

    public void setmCheck(boolean mCheck) {
        this.mCheck = mCheck;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public List<String> getmAlias() {
        return mAlias;
    }

    public void setmAlias(List<String> mAlias) {
        this.mAlias = mAlias;
    }

    public String getmSortLetters() {
        return mSortLetters;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    public List<String> getmFuzzySearchKey() {
        return mFuzzySearchKey;
    }

    public void setmFuzzySearchKey(List<String> mFuzzySearchKey) {
        this.mFuzzySearchKey = mFuzzySearchKey;
    }

    public List<String> getmFullPinySearchKey() {
        return mFullPinySearchKey;
    }

    public void setmFullPinySearchKey(List<String> mFullPinySearchKey) {
        this.mFullPinySearchKey = mFullPinySearchKey;
    }

    public int getmItemType() {
        return mItemType;
    }

    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public List<HeroEntity> getmLetterList() {
        return mLetterList;
    }

    public void setmLetterList(List<HeroEntity> mLetterList) {
        this.mLetterList = mLetterList;
    }

    public List<HeroEntity> getmPosList() {
        return mPosList;
    }

    public void setmPosList(List<HeroEntity> mPosList) {
        this.mPosList = mPosList;
    }

    /**
     * Interface view of mSortLetters, returning the same reference as getmSortLetters, so a
     * setmSortLetters call changes what both return.
     */
    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    /**
     * The key handed to the fuzzy search is the display value mValue, the same string the popup
     * adds to its picks when a search row is clicked.
     */
    @Override
    public String getSourceKey() {
        return mValue;
    }

    @Override
    public List<String> getAliasKeys() {
        return mAlias;
    }

    /**
     * Returned as stored, which is null for rows built with null key arguments, such as the
     * popup's letter-index row.
     */
    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }

    @Override
    public List<String> getFullPinYin() {
        return mFullPinySearchKey;
    }
}
