/*
 * Data holder for a price range record tied to a game: id, game id and name, a unit, a Price and a
 * MaxPrice, status, remarks, base bookkeeping fields (delete flag, version, creator, modifier and
 * their times) and a token. Every field is a String, the numeric ones included, so callers must
 * parse before comparing or doing arithmetic, and nothing checks that Price is not above MaxPrice.
 * Unlike OrderKfjrModel and the other Serializable models here, it does not implement
 * Serializable, so it cannot pass through Java object serialization.
 */
package com.fenvovio.yuanlian.models;

public class PriceRangeModel {
    private String Id;
    private String GameID;
    private String Unit;
    /**
     * Kept as text, so "9" and "10" compare as strings with "10" first; convert to a number before
     * ordering or range checks.
     */
    private String Price;
    private String MaxPrice;
    private String Status;
    private String Remarks;
    private String Game;
    /**
     * Delete flag stored as a String, not a boolean or int; PropCacheModels holds the same Base
     * fields as ints.
     */
    private String BaseIsDelete;
    private String BaseVersion;
    private String BaseModifyTime;
    private String BaseModifierId;
    private String BaseCreateTime;
    private String BaseCreatorId;
    private String Token;

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each wrapped in single quotes. A null
        // field appears as the word null, so an Id of "7" with nothing else set gives
        // PriceRangeModel{Id='7', GameID='null', ... Token='null'}.
        return "PriceRangeModel{" +
                "Id='" + Id + '\'' +
                ", GameID='" + GameID + '\'' +
                ", Unit='" + Unit + '\'' +
                ", Price='" + Price + '\'' +
                ", MaxPrice='" + MaxPrice + '\'' +
                ", Status='" + Status + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Game='" + Game + '\'' +
                ", BaseIsDelete='" + BaseIsDelete + '\'' +
                ", BaseVersion='" + BaseVersion + '\'' +
                ", BaseModifyTime='" + BaseModifyTime + '\'' +
                ", BaseModifierId='" + BaseModifierId + '\'' +
                ", BaseCreateTime='" + BaseCreateTime + '\'' +
                ", BaseCreatorId='" + BaseCreatorId + '\'' +
                ", Token='" + Token + '\'' +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getBaseIsDelete() {
        return BaseIsDelete;
    }

    public void setBaseIsDelete(String baseIsDelete) {
        BaseIsDelete = baseIsDelete;
    }

    public String getBaseVersion() {
        return BaseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        BaseVersion = baseVersion;
    }

    public String getBaseModifyTime() {
        return BaseModifyTime;
    }

    public void setBaseModifyTime(String baseModifyTime) {
        BaseModifyTime = baseModifyTime;
    }

    public String getBaseModifierId() {
        return BaseModifierId;
    }

    public void setBaseModifierId(String baseModifierId) {
        BaseModifierId = baseModifierId;
    }

    public String getBaseCreateTime() {
        return BaseCreateTime;
    }

    public void setBaseCreateTime(String baseCreateTime) {
        BaseCreateTime = baseCreateTime;
    }

    public String getBaseCreatorId() {
        return BaseCreatorId;
    }

    public void setBaseCreatorId(String baseCreatorId) {
        BaseCreatorId = baseCreatorId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
