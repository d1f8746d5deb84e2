/*
 * Serializable summary of one order, with String SerialNo, Title, Game, Zone and StatusName,
 * double Price, Ensure1 and Ensure2, and int AcceptUserID, Status, CancelStatus and UserId. Each
 * accessor reads or writes one field, with no checks. It shares several field names with
 * OrderInProgressItemModel, but there Price is an int and the user ids are Strings.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class OrderInProgressModel implements Serializable{

    private String SerialNo;
    private String Title;
    /**
     * Price is a double, so sums such as 0.1 plus 0.2 do not come out exact; round or format
     * before showing or comparing amounts.
     */
    private double Price;
    private int AcceptUserID;
    private double Ensure1;
    private double Ensure2;
    private int Status;
    private int CancelStatus;
    private String Game;
    private String Zone;
    /**
     * StatusName is stored apart from Status. Setting one does not update the other, so callers
     * must keep the pair consistent.
     */
    private String StatusName;
    private int UserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getAcceptUserID() {
        return AcceptUserID;
    }

    public void setAcceptUserID(int acceptUserID) {
        AcceptUserID = acceptUserID;
    }

    public double getEnsure1() {
        return Ensure1;
    }

    public void setEnsure1(double ensure1) {
        Ensure1 = ensure1;
    }

    public double getEnsure2() {
        return Ensure2;
    }

    public void setEnsure2(double ensure2) {
        Ensure2 = ensure2;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getCancelStatus() {
        return CancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        CancelStatus = cancelStatus;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }
}
