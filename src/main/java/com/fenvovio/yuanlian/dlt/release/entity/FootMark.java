/*
 * Stores one viewed-item record as a LitePal DataSupport entity that is also Serializable. It
 * holds int ids, a publish flag and a time limit, plus text for game id, game, title, serial
 * number, actor, zone, server, ensure, status and price. The getters and setters only copy values
 * in and out; saving and loading come from the inherited LitePal methods.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class FootMark extends DataSupport implements Serializable {
    /**
     * These ints read 0 until a setter runs.
     */
    private int ID,UserID,IsPub,TimeLimit;
    /**
     * GameID is text here, while ID, UserID, IsPub and TimeLimit are ints.
     */
    private String GameID;
    /**
     * Price and Status are held as Strings, so any numeric use must parse them. All of these are
     * null until set.
     */
    private String Title,Game,SerialNo,NActor,Zone,Server,Ensure,Status,Price;

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getIsPub() {
        return IsPub;
    }

    public void setIsPub(int IsPub) {
        this.IsPub = IsPub;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String Game) {
        this.Game = Game;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String Zone) {
        this.Zone = Zone;
    }

    public String getServer() {
        return Server;
    }

    public void setServer(String Server) {
        this.Server = Server;
    }

    public String getEnsure() {
        return Ensure;
    }

    public void setEnsure(String Ensure) {
        this.Ensure = Ensure;
    }

    public int getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(int TimeLimit) {
        this.TimeLimit = TimeLimit;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getNActor() {
        return NActor;
    }

    public void setNActor(String NActor) {
        this.NActor = NActor;
    }
}
