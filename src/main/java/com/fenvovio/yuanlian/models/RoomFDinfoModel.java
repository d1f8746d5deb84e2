/*
 * Serializable record with a password, serial number, chat room id, user id, type, diamond amount,
 * number of winners, countdown, status, creation date, participant count and an IsParticipate
 * value kept as a String. Setters overwrite fields unchecked, and unset ints read as 0. toString
 * builds a one-line text of all fields.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class RoomFDinfoModel implements Serializable {

    private String Password;
    private String SerialNo;
    private String ChatRoomId;
    private int UserId;
    private int Type;
    private int Diamond;
    private int NumberWinners;
    /**
     * Countdown is a plain int whose unit this class does not define.
     */
    private int Countdown;
    private int Status;
    private String CreateDate;
    private int ParticipateNumber;
    /**
     * Kept as a String while ParticipateNumber is an int, so callers must interpret its text
     * themselves.
     */
    private String IsParticipate;

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, with Password after
        // CreateDate and the Countdown label written as countdown. String fields are single-quoted
        // and ints are not, so SerialNo "A1" with Diamond 100 prints SerialNo='A1', ...
        // Diamond=100, and a null string shows as 'null'.
        return "RoomFDinfoModel{" +
                "SerialNo='" + SerialNo + '\'' +
                ", ChatRoomId='" + ChatRoomId + '\'' +
                ", UserId=" + UserId +
                ", Type=" + Type +
                ", Diamond=" + Diamond +
                ", NumberWinners=" + NumberWinners +
                ", countdown=" + Countdown +
                ", Status=" + Status +
                ", CreateDate='" + CreateDate + '\'' +
                ", Password='" + Password + '\'' +
                ", ParticipateNumber=" + ParticipateNumber +
                ", IsParticipate='" + IsParticipate + '\'' +
                '}';
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getChatRoomId() {
        return ChatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        ChatRoomId = chatRoomId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getDiamond() {
        return Diamond;
    }

    public void setDiamond(int diamond) {
        Diamond = diamond;
    }

    public int getNumberWinners() {
        return NumberWinners;
    }

    public void setNumberWinners(int numberWinners) {
        NumberWinners = numberWinners;
    }

    public int getCountdown() {
        return Countdown;
    }

    public void setCountdown(int countdown) {
        Countdown = countdown;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getParticipateNumber() {
        return ParticipateNumber;
    }

    public void setParticipateNumber(int participateNumber) {
        ParticipateNumber = participateNumber;
    }

    public String getIsParticipate() {
        return IsParticipate;
    }

    public void setIsParticipate(String isParticipate) {
        IsParticipate = isParticipate;
    }
}
