/*
 * Describes one game by name, id and url, with a user id, a position flag and a count. It extends
 * the LitePal DataSupport base, so its fields can be saved as table columns. It is also
 * Serializable, so it can be passed as a serialized object.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.Entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class GameEntity extends DataSupport implements Serializable {
    private String name;
    private String url;
    private String gameID;

    /**
     * No constructor sets this; it stays 0 until setUserID is called.
     */
    private int UserID;
    private int pos; //0 常玩  1 经历
    /**
     * Only the four-argument constructor sets num, and no setter exists, so objects built with
     * three arguments keep 0.
     */
    private int num;

    public GameEntity(String name, String GameID, String url) {
        this.name = name;
        this.url = url;
        this.gameID=GameID;
    }

    public GameEntity(String name, String GameID, String url, int num) {
        this.name = name;
        this.url = url;
        this.gameID=GameID;
        this.num=num;
    }

    public int getNum() {
        return num;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getGameID() {
        return gameID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prints only name and gameID.
     */
    @Override
    public String toString() {
        return "GameEntity{" +
                "name='" + name + '\'' +
                ", gameID='" + gameID + '\'' +
                '}';
    }
}
