/*
 * Holds one searchable list entry: a display name, alias lists, sort letters and two search-key
 * lists, plus optional game and zone server ids, a url and an item type. Its getters supply these
 * values to the A-Z list interface and the fuzzy-search interface that it implements. Four
 * constructors fill different subsets of the fields: game popular and history lists, a hero list,
 * or a zone server id. Any field a constructor does not set stays null, or 0 for the item type.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.Entity;

import com.fenvovio.yuanlian.dlt.release.killer_recom.entity.HeroEntity;
import com.fenvovio.yuanlian.dlt.release.releasepopup.azlist.IAZItem;
import com.fenvovio.yuanlian.dlt.release.releasepopup.fuzzysearch.IFuzzySearchItem;

import java.util.List;

public class ItemEntity implements IAZItem, IFuzzySearchItem {
    private String mValue; //名字
    private String mSortLetters; //汉语拼音的首字母
    private List<String> mAlias; //别名

    private List<String> mFuzzySearchKey; //缩写搜索支持 汉字搜索
    private List<String> mFullPinySearchKey; //全拼搜索支持

    private String mZoneServerID; //游戏服务器ID
    private String mGameID; //游戏ID
    private String mUrl;

    private int mItemType;
    private List<GameEntity> mPopularList;
    private List<GameEntity> mHisList;
    /**
     * Filled only by the constructor that takes a HeroEntity list; it is null otherwise.
     */
    private List<HeroEntity> list;

    public List<HeroEntity> getList() {
        return list;
    }

    /**
     * The only constructor that fills the popular and history game lists; the zone server id and
     * the hero list stay null.
     */
    public ItemEntity(String GameID, String value, List<String> alias, String sortLetters, List<String> fuzzySearchKey, List<String> fullpingyin, String Url, int itemType, List<GameEntity> popularList, List<GameEntity> hisList) {
        this.mValue = value;
        this.mSortLetters = sortLetters;
        this.mAlias = alias;
        this.mFuzzySearchKey = fuzzySearchKey;
        this.mFullPinySearchKey = fullpingyin;
        this.mUrl = Url;
        this.mItemType = itemType;
        this.mPopularList = popularList;
        this.mHisList = hisList;

        this.mGameID=GameID;
    }


    /**
     * The only constructor that sets mZoneServerID; the url and all three lists stay null.
     */
    public ItemEntity(String GameID, String ZoneServerID, String value, List<String> alias, String sortLetters, List<String> fuzzySearchKey, List<String> fullPinYin,  int itemType) {
        this.mValue = value;
        this.mAlias = alias;
        this.mSortLetters = sortLetters;
        this.mFuzzySearchKey = fuzzySearchKey;
        this.mFullPinySearchKey = fullPinYin;
        this.mItemType = itemType;

        this.mGameID=GameID;
        this.mZoneServerID=ZoneServerID;
    }

    /**
     * Same as the zone-server constructor without the zone id, so the url, the zone id and all
     * three lists stay null.
     */
    public ItemEntity(String GameID, String value, List<String> alias, String sortLetters, List<String> fuzzySearchKey, List<String> fullPinYin,  int itemType) {
        this.mValue = value;
        this.mAlias = alias;
        this.mSortLetters = sortLetters;
        this.mFuzzySearchKey = fuzzySearchKey;
        this.mFullPinySearchKey = fullPinYin;
        this.mItemType = itemType;

        this.mGameID=GameID;

    }

    /**
     * Fills the hero list instead of the popular and history lists, which stay null along with the
     * zone id.
     */
    public ItemEntity(String GameID, String value, List<String> alias, String sortLetters, List<String> fuzzySearchKey, List<String> fullpingyin, String Url, int itemType, List<HeroEntity> list) {
        this.mValue = value;
        this.mSortLetters = sortLetters;
        this.mAlias = alias;
        this.mFuzzySearchKey = fuzzySearchKey;
        this.mFullPinySearchKey = fullpingyin;
        this.mUrl = Url;
        this.mItemType = itemType;
        this.list = list;

        this.mGameID=GameID;
    }

    public List<String> getmFullPinySearchKey() {
        return mFullPinySearchKey;
    }

    public String getmZoneServerID() {
        return mZoneServerID;
    }

    public String getmGameID() {
        return mGameID;
    }

    public List<GameEntity> getmPopularList() {
        return mPopularList;
    }

    public List<GameEntity> getmHisList() {
        return mHisList;
    }

    public String getValue() {
        return mValue;
    }

    public String getmUrl() {
        return mUrl;
    }

    public int getmItemType() {
        return mItemType;
    }


    /**
     * Returns the letters exactly as the caller passed them; nothing here derives them from the
     * name, so the A-Z grouping relies on what the caller supplied.
     */
    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    /**
     * Returns the same display name as getValue, so the search source key and the shown text are
     * always equal.
     */
    @Override
    public String getSourceKey() {
        return mValue;
    }

    @Override
    public List<String> getAliasKeys() {
        return mAlias;
    }

    @Override
    public List<String> getFuzzyKey() {
        return mFuzzySearchKey;
    }

    /**
     * Returns the same list as getmFullPinySearchKey.
     */
    @Override
    public List<String> getFullPinYin() {
        return mFullPinySearchKey;
    }
}
