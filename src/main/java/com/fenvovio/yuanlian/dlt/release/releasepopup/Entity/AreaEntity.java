/*
 * Describes one selectable server entry: a zone server name and ID, a server name, and optionally
 * a display value plus three int positions. One constructor fills only the three strings, and the
 * other also fills the value and positions. Every field except value has both a getter and a
 * setter.
 */
package com.fenvovio.yuanlian.dlt.release.releasepopup.Entity;

public class AreaEntity {

    String ServerName;
    String ZoneServerName;
    String ZoneServerID;

    /**
     * After the three-argument constructor, value stays null and the three positions stay 0. A
     * reader therefore cannot tell an unset position from a real index 0.
     */
    String value;
    int leftPos;
    int rightPos;
    int rightItemPos;

    public void setValue(String value) {
        this.value = value;
    }
    public void setLeftPos(int leftPos) {
        this.leftPos = leftPos;
    }

    public void setRightPos(int rightPos) {
        this.rightPos = rightPos;
    }

    public void setRightItemPos(int rightItemPos) {
        this.rightItemPos = rightItemPos;
    }

    /**
     * The arguments come in the order zone name, zone ID, server name, which differs from the
     * field order above. All three are Strings, so swapping two of them still compiles without any
     * error.
     */
    public AreaEntity(String ZoneServerName,String ZoneServerID, String ServerName ) {
        this.ZoneServerName = ZoneServerName;
        this.ZoneServerID = ZoneServerID;
        this.ServerName = ServerName;
    }

    public AreaEntity(String ZoneServerName, String ZoneServerID, String ServerName , String value, int leftPos, int rightPos, int rightItemPos) {
        this.ZoneServerName = ZoneServerName;
        this.ZoneServerID = ZoneServerID;
        this.ServerName = ServerName;

        this.value = value;
        this.leftPos = leftPos;
        this.rightPos = rightPos;
        this.rightItemPos = rightItemPos;
    }

    public String getValue() {
        return value;
    }

    public int getLeftPos() {
        return leftPos;
    }

    public int getRightPos() {
        return rightPos;
    }

    public int getRightItemPos() {
        return rightItemPos;
    }


    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getZoneServerName() {
        return ZoneServerName;
    }

    public void setZoneServerName(String zoneServerName) {
        ZoneServerName = zoneServerName;
    }

    public String getZoneServerID() {
        return ZoneServerID;
    }

    public void setZoneServerID(String zoneServerID) {
        ZoneServerID = zoneServerID;
    }

    /**
     * Prints all seven fields, with a null string shown as the text null.
     */
    @Override
    public String
    toString() {
        return "AreaEntity{" +
                "ZoneServerName='" + ZoneServerName + '\'' +
                ", ZoneServerID='" + ZoneServerID + '\'' +
                ", ServerName='" + ServerName + '\'' +
                ", value='" + value + '\'' +
                ", leftPos=" + leftPos +
                ", rightPos=" + rightPos +
                ", rightItemPos=" + rightItemPos +
                '}';
    }
}
