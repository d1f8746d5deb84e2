/*
 * Holds one saved game account: owner user id, game id, name and image, account, zone and pt.
 * Unlike the server models, every field has a setter, so the record is built in code and can be
 * edited before it is saved again. Lists of these are matched by id.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A game account the user keeps on the device (Gson text per user).
 * id is the creation time in milliseconds and identifies the entry.
 */
public class LocalGameModel implements Serializable {
    private long id;
    /**
     * Kept as text here, while gameId is an int.
     */
    private String userId;
    private int gameId;
    private String game;
    private String gameImage;
    private String account;
    private String zone;
    private String pt;

    public long getId() {
        return id;
    }

    /**
     * Accepts any value; keeping ids unique is left to whoever creates the entries.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
