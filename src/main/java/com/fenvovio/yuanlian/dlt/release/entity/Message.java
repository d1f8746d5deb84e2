package com.fenvovio.yuanlian.dlt.release.entity;

/**
 * A legacy room chat message to send.
 */
public class Message {
    public String Type;
    public String Msg;
    public String Nickname;
    public String RoomNo;
}
