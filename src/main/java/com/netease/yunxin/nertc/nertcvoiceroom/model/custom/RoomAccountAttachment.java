/*
 * Game account attachment of type 10005. Setters fill the fields before sending, packData writes
 * them all into one JSON object, and parseData reads them back with defaults for missing keys.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏账号自定义消息（私聊里发给对方的本地游戏账号）
 * type = 10005
 */
public class RoomAccountAttachment extends CustomAttachment {

    protected long id;
    protected String account;
    protected String game;
    protected int gameId;
    protected String gameImage;
    protected String pt;//平台
    protected String zone;//大区
    protected String userId;

    public RoomAccountAttachment() {
        super(10005);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * pt 与 zone 缺省时为 null（发送方没选时不写）
     */
    @Override
    protected void parseData(JSONObject data) {
        // Missing numeric keys read as 0. Missing account, game, gameImage and userId read as an
        // empty string, so after parsing those four are never null.
        id = data.optLong("id");
        account = data.optString("account", "");
        game = data.optString("game", "");
        gameId = data.optInt("gameId");
        gameImage = data.optString("gameImage", "");
        // Unlike the other strings, pt and zone stay null when their key is absent. With Android's
        // org.json a null value passed to put is not stored, so a null pt or zone written by
        // packData arrives back as null.
        pt = data.has("pt") ? data.optString("pt") : null;
        zone = data.has("zone") ? data.optString("zone") : null;
        userId = data.optString("userId", "");
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("account", account);
            jsonObject.put("game", game);
            jsonObject.put("gameId", gameId);
            jsonObject.put("gameImage", gameImage);
            // A null field adds no key at all, so the receiver sees the key missing. A null
            // account therefore becomes an empty string there, while a null pt or zone stays null.
            jsonObject.put("pt", pt);
            jsonObject.put("zone", zone);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
