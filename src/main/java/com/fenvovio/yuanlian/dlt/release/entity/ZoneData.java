/*
 * Groups one game's zone and server data in a single serializable holder: the game ID, a type
 * number, a list of GameZoneServerListBean entries, general, Android and Apple zone lists, a
 * PGListBean list, one detail bean and a server list. Every method is a plain getter or setter, so
 * nothing links the lists to each other or to the game ID. Serializing an instance succeeds only
 * if each non-null nested object is serializable too; otherwise NotSerializableException is
 * thrown.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import com.fenvovio.yuanlian.models.GameZoneServerListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneData implements Serializable {

    /**
     * A fixed value, so the serialization version check does not change when fields are added or
     * reordered.
     */
    private static final long serialVersionUID=-5998003581695083981L;
    private  String GameID;//游戏id
    /**
     * Starts null, as does gameZoneServerListBean, whereas every other list field starts as an
     * empty ArrayList.
     */
    private  List<GameZoneServerListBean> gameZoneServerList;

    private List<String>  MobileGamesArea=new ArrayList<>();

    private List<GameZoneServerListBean.ZoneListBean> AreaBoxList=new ArrayList<>();

    private List<GameZoneServerListBean.ZoneListBean> AndroidAreaBoxList=new ArrayList<>();

    private List<GameZoneServerListBean.ZoneListBean> AppleAreaBoxList=new ArrayList<>();
    private List<GameZoneServerListBean.PGListBean> PgList=new ArrayList<>();//赛事
    private GameZoneServerListBean gameZoneServerListBean;//专区详情

    private List<GameZoneServerListBean.ZoneListBean.ServerListBean> rightList=new ArrayList<>();

    public GameZoneServerListBean getGameZoneServerListBean() {
        return gameZoneServerListBean;
    }

    public void setGameZoneServerListBean(GameZoneServerListBean gameZoneServerListBean) {
        this.gameZoneServerListBean = gameZoneServerListBean;
    }

    public int getGameType() {
        return GameType;
    }

    public void setGameType(int gameType) {
        GameType = gameType;
    }

    /**
     * Defaults to 10, not 0; a new instance reports 10 until setGameType is called.
     */
    private int GameType=10;

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public List<GameZoneServerListBean> getGameZoneServerList() {
        return gameZoneServerList;
    }

    /**
     * Setters store the caller's list itself and getters return it, so the bean and its callers
     * share one list; passing null replaces an empty default with null.
     */
    public void setGameZoneServerList(List<GameZoneServerListBean> gameZoneServerList) {
        this.gameZoneServerList = gameZoneServerList;
    }

    public List<String> getMobileGamesArea() {
        return MobileGamesArea;
    }

    public void setMobileGamesArea(List<String> mobileGamesArea) {
        MobileGamesArea = mobileGamesArea;
    }

    public List<GameZoneServerListBean.ZoneListBean> getAreaBoxList() {
        return AreaBoxList;
    }

    public void setAreaBoxList(List<GameZoneServerListBean.ZoneListBean> areaBoxList) {
        AreaBoxList = areaBoxList;
    }

    public List<GameZoneServerListBean.ZoneListBean> getAndroidAreaBoxList() {
        return AndroidAreaBoxList;
    }

    public void setAndroidAreaBoxList(List<GameZoneServerListBean.ZoneListBean> androidAreaBoxList) {
        AndroidAreaBoxList = androidAreaBoxList;
    }

    public List<GameZoneServerListBean.ZoneListBean> getAppleAreaBoxList() {
        return AppleAreaBoxList;
    }

    public void setAppleAreaBoxList(List<GameZoneServerListBean.ZoneListBean> appleAreaBoxList) {
        AppleAreaBoxList = appleAreaBoxList;
    }

    public List<GameZoneServerListBean.PGListBean> getPgList() {
        return PgList;
    }

    public void setPgList(List<GameZoneServerListBean.PGListBean> pgList) {
        PgList = pgList;
    }

    public List<GameZoneServerListBean.ZoneListBean.ServerListBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<GameZoneServerListBean.ZoneListBean.ServerListBean> rightList) {
        this.rightList = rightList;
    }
}
