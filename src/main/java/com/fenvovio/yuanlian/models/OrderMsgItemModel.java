/*
 * Serializable holder for one message item describing a game by image, title and name, with a
 * price and margin, several int codes (message type, sex, type, status), remarks and a chat room
 * id. There is no logic: setters overwrite fields unchecked, and unset numbers read as 0.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class OrderMsgItemModel implements Serializable {

    private String GameImg;
    private String Title;
    private String Game;
    /**
     * Raw code stored as given; nothing in this class limits its range, and 0 is both the default
     * and a possible real value.
     */
    private int MsgType;
    /**
     * Price and Margin are binary doubles, so decimal amounts such as 0.1 are held approximately,
     * and exact money arithmetic needs rounding or conversion by the caller.
     */
    private double Price;
    private double Margin;
    private int Sex;
    private int Type;
    private int Status;
    private String Remarks;
    private int ChatRoomId;

    public String getGameImg() {
        return GameImg;
    }

    public void setGameImg(String gameImg) {
        GameImg = gameImg;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getMargin() {
        return Margin;
    }

    public void setMargin(double margin) {
        Margin = margin;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getChatRoomId() {
        return ChatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        ChatRoomId = chatRoomId;
    }
}
