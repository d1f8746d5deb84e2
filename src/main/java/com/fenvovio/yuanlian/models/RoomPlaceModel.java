/*
 * Describes a room order: serial number, title, type, sex, game and icon, the placing user, the
 * price, an optional maximum price and margin, the unit and the remarks.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * The order placed in a room (Order/GetChatroomOrder).
 */
public class RoomPlaceModel implements Serializable {
    private String SerialNo;
    private String Title;
    private int Type;
    private int Sex;
    private int GameId;
    private String Game;
    private String Icon;
    private int UserId;
    private int Price;
    /**
     * Integer rather than int, so a missing or null key stays null instead of 0; callers must
     * check for null before unboxing, or they get a NullPointerException.
     */
    private Integer MaxPrice;
    /**
     * Also an Integer, so a missing margin is null rather than 0.
     */
    private Integer Margin;
    private String Unit;
    private String Remarks;

    public String getSerialNo() {
        return SerialNo;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public int getSex() {
        return Sex;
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

    public int getUserId() {
        return UserId;
    }

    public int getPrice() {
        return Price;
    }

    public Integer getMaxPrice() {
        return MaxPrice;
    }

    public Integer getMargin() {
        return Margin;
    }

    public String getUnit() {
        return Unit;
    }

    public String getRemarks() {
        return Remarks;
    }
}
