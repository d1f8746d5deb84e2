/*
 * Groups a list of server entries under a header title and a game id, and carries an item type
 * that defaults to 3.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.Entity;

import java.util.List;

public class AreaRightEntity {
    /**
     * The constructor does not take this value, so every instance starts at 3 until setItemType
     * changes it.
     */
    int itemType = 3;
    String headTitle;
    String gameid;
    List<AreaEntity> list;

    public AreaRightEntity(String headTitle, String GameID, List<AreaEntity> list) {
        this.headTitle = headTitle;
        this.gameid=GameID;
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up here.
        this.list = list;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGameid() {
        return gameid;
    }



    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public List<AreaEntity> getList() {
        return list;
    }

    public void setList(List<AreaEntity> list) {
        this.list = list;
    }

    /**
     * Prints only the header title and the list; itemType and gameid are left out.
     */
    @Override
    public String toString() {
        return "AreaRightEntity{" +
                "headTitle='" + headTitle + '\'' +
                ", list=" + list +
                '}';
    }
}
