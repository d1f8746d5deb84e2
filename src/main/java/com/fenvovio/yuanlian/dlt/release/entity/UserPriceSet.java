/*
 * Fixed after construction: the constructor assigns all three fields and only getters follow, so
 * values cannot change through this class; its argument order is name, then gameID.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

/**
 *
 * 用户的游戏设置
 *
 */

public class UserPriceSet {
    /// 游戏ID
    private String  GameID;
    /// 游戏名称
    private String  Name;
    //是否设置为推荐价格
    private int  IsRecommendedPrice;

    public UserPriceSet(String name, String gameID,int isPrice) {
        this.Name = name;
        this.GameID = gameID;
        this.IsRecommendedPrice=isPrice;
    }
    public String getName() {
        return Name;
    }

    public String getGameID() {
        return GameID;
    }
    public int getIsRecommendedPrice() { return IsRecommendedPrice; }
}
