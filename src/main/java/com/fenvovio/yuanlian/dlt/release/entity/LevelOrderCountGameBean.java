/*
 * Pairs a GameID with an iCount, both kept as strings, so a caller needing numbers must parse
 * them.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

public class LevelOrderCountGameBean {

    private String GameID;
    private String iCount;


    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getICount() {
        return iCount;
    }

    public void setICount(String iCount) {
        this.iCount = iCount;
    }
}
