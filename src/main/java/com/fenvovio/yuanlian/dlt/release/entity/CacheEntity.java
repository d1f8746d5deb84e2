/*
 * Holds one cached item as plain mutable state: an item type code, a game id, a title, a
 * zone-server id, a single value and a list of values, plus three position ints. The list getter
 * puts an empty list in place of null. The position fields start at fixed defaults that are not
 * all zero, so an untouched entity already carries positions 0, 0 and -1.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.util.ArrayList;
import java.util.List;

public class CacheEntity {
    private int itemType;
    private int gameId;
    private String sugtitle,zoneServerID,value;
    private List<String> listValue;

    /**
     * Returns a new empty list when none was set. That list is not stored, so adding to it leaves
     * the entity unchanged until setListValue is called.
     */
    public List<String> getListValue() {
        if(listValue == null){
            return new ArrayList<>();
        }
        return listValue;
    }

    public void setListValue(List<String> listValue) {
        this.listValue = listValue;
    }

    private int pos1 = 0;
    private int pos2 = 0;
    /**
     * Starts at -1, while pos1 and pos2 start at 0.
     */
    private int pos3 = -1;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getSugtitle() {
        return sugtitle;
    }

    public void setSugtitle(String sugtitle) {
        this.sugtitle = sugtitle;
    }

    public String getZoneServerID() {
        return zoneServerID;
    }

    public void setZoneServerID(String zoneServerID) {
        this.zoneServerID = zoneServerID;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPos1() {
        return pos1;
    }

    public void setPos1(int pos1) {
        this.pos1 = pos1;
    }

    public int getPos2() {
        return pos2;
    }

    public void setPos2(int pos2) {
        this.pos2 = pos2;
    }

    public int getPos3() {
        return pos3;
    }

    public void setPos3(int pos3) {
        this.pos3 = pos3;
    }

    /**
     * Prints only the item type, the value and the three positions. Game id, title, zone-server id
     * and the list are left out, so two entities can print the same.
     */
    @Override
    public String toString() {
        return "CacheEntity{" +
                "itemType=" + itemType +
                ", value='" + value + '\'' +
                ", pos1=" + pos1 +
                ", pos2=" + pos2 +
                ", pos3=" + pos3 +
                '}';
    }
}
