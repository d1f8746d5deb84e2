/*
 * Holds one order's three parties (the placing user, the accepting user and the host) together
 * with the game, price, count, unit and remarks. Numeric ids and UID strings are separate fields,
 * so one cannot stand in for the other.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * An order as the boss-play dialog shows it (Order/GetOrderInfo).
 */
public class MyOrderModel implements Serializable {
    private int UserId;
    private String UserUID;
    private String UserNickname;
    /**
     * The key is spelled AcceptUserID, unlike UserId and HostUserId, and Gson matches field names
     * exactly, so this spelling must stay.
     */
    private int AcceptUserID;
    private String AcceptUID;
    private String AcceptNickname;
    private int HostUserId;
    private int GameId;
    private String Game;
    private String Icon;
    /**
     * Price and Number are stored separately, and the class computes no total from them.
     */
    private int Price;
    private int Number;
    private String Unit;
    private String Remarks;

    public int getUserId() {
        return UserId;
    }

    public String getUserUID() {
        return UserUID;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public int getAcceptUserID() {
        return AcceptUserID;
    }

    public String getAcceptUID() {
        return AcceptUID;
    }

    public String getAcceptNickname() {
        return AcceptNickname;
    }

    public int getHostUserId() {
        return HostUserId;
    }

    public int getGameId() {
        return GameId;
    }

    public String getGame() {
        return Game;
    }

    public String getIcon() {
        return Icon;
    }

    public int getPrice() {
        return Price;
    }

    public int getNumber() {
        return Number;
    }

    public String getUnit() {
        return Unit;
    }

    public String getRemarks() {
        return Remarks;
    }
}
