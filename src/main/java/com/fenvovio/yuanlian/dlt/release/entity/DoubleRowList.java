/*
 * Describes one room listing with its owner: room title, status, serial and room numbers,
 * zone-server id and name, team mode, segment and level limit, plus the owner's nickname, icon,
 * position, power level, accept count and order rate. All state lives in private fields reached
 * through getters and setters. The class is Serializable with a fixed serialVersionUID. Two
 * getter/setter pairs share the homesegment field, and toString shows only a short summary.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

public class DoubleRowList implements Serializable {

    /**
     * Set explicitly, so Java serialization uses this value instead of one computed from the class
     * structure. Adding or removing fields then does not by itself make earlier serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = -1232921582717685915L;

    private String title;

    private int roomstatus;

    private String serialno;

    private String zoneserverid;

    private int userid;

    private int segment;

    private int teammode;

    private int levellimit;

    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String createdate;

    private String nickname;

    private String nactor;

    /**
     * Kept as plain text; nothing here checks its form.
     */
    private String iconurl;

    private int goodatposition;

    private int powerlevel;

    private int ishomeowner;

    private int acceptcount;

    private int orderrate;
    /**
     * Segment held as text, separate from the int segment field. It is read and written through
     * two accessor pairs.
     */
    private String homesegment;
    private String roomno;
    private String ordertitle;
    private String zoneservername;

    /**
     * Static accessor that exposes the serialization constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getHomesegment() {
        return homesegment;
    }

    public void setHomesegment(String homesegment) {
        this.homesegment = homesegment;
    }

    public String getZoneservername() {
        return zoneservername;
    }

    public void setZoneservername(String zoneservername) {
        this.zoneservername = zoneservername;
    }

    public String getOrdertitle() {
        return ordertitle;
    }

    public void setOrdertitle(String ordertitle) {
        this.ordertitle = ordertitle;
    }

    /**
     * Uses the same field as getHomesegment and setHomesegment, differing only in capitalization,
     * so both names see one value.
     */
    public String getHomeSegment() {
        return homesegment;
    }

    public void setHomeSegment(String homeSegment) {
        this.homesegment = homeSegment;
    }

    public int getIshomeowner() {
        return ishomeowner;
    }

    public void setIshomeowner(int ishomeowner) {
        this.ishomeowner = ishomeowner;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRoomstatus() {
        return roomstatus;
    }

    public void setRoomstatus(int roomstatus) {
        this.roomstatus = roomstatus;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getZoneserverid() {
        return zoneserverid;
    }

    public void setZoneserverid(String zoneserverid) {
        this.zoneserverid = zoneserverid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getSegment() {
        return segment;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }

    public int getTeammode() {
        return teammode;
    }

    public void setTeammode(int teammode) {
        this.teammode = teammode;
    }

    public int getLevellimit() {
        return levellimit;
    }

    public void setLevellimit(int levellimit) {
        this.levellimit = levellimit;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNactor() {
        return nactor;
    }

    public void setNactor(String nactor) {
        this.nactor = nactor;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public int getGoodatposition() {
        return goodatposition;
    }

    public void setGoodatposition(int goodatposition) {
        this.goodatposition = goodatposition;
    }

    public int getPowerlevel() {
        return powerlevel;
    }

    public void setPowerlevel(int powerlevel) {
        this.powerlevel = powerlevel;
    }

    public int getAcceptcount() {
        return acceptcount;
    }

    public void setAcceptcount(int acceptcount) {
        this.acceptcount = acceptcount;
    }

    public int getOrderrate() {
        return orderrate;
    }

    public void setOrderrate(int orderrate) {
        this.orderrate = orderrate;
    }

    /**
     * Summarizes only title, segment, nickname and zone-server name. Two listings that differ
     * elsewhere can print identically.
     */
    @Override
    public String toString() {
        return "DoubleRowList{" +
                "title='" + title + '\'' +
                ", segment=" + segment +
                ", nickname='" + nickname + '\'' +
                ", zoneservername='" + zoneservername + '\'' +
                '}';
    }
}
