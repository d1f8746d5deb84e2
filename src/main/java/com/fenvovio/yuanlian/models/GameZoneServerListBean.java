/*
 * Holds one game entry together with its zone and server tree, which can be reached two ways:
 * directly through ZoneList, or grouped under PGListBean entries that each carry their own
 * ZoneList. Both paths use the same ZoneListBean and ServerListBean types, so zones and servers
 * look the same whichever path delivered them. All four classes are Serializable, so a whole tree
 * can go through Java serialization in one piece as long as the lists in it are serializable too.
 * Values are set and read only through setters and getters, with no checks.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 用于存储游戏、区、服
 * </pre>
 */
public class GameZoneServerListBean implements Serializable {

    private int GameID;
    private String GameName;
    private int GameType;
    private String ICON;
    private String SearchName;

    /**
     * Returns GameLevel, which is declared further down. This String is separate from the int
     * GameType, and nothing keeps the two in step.
     */
    public String getGameLevel() {
        return GameLevel;
    }

    public void setGameLevel(String gameLevel) {
        GameLevel = gameLevel;
    }

    private String GameLevel;
    /**
     * IsHot is an int, not a boolean. This class gives its values no meaning, so callers decide
     * how to read them.
     */
    private int IsHot;
    private List<PGListBean> PGList;

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        this.SearchName = searchName;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public int getIsHot() {
        return IsHot;
    }

    public void setIsHot(int isHot) {
        IsHot = isHot;
    }

    public List<PGListBean> getPGList() {
        return PGList;
    }

    public void setPGList(List<PGListBean> PGList) {
        this.PGList = PGList;
    }

    public int getGameType() {
        return GameType;
    }

    public void setGameType(int gameType) {
        GameType = gameType;
    }

    /**
     * Zones listed here are independent of those inside each PGListBean. Filling one path leaves
     * the other null, so code that reads zones should check whichever path the data source filled.
     */
    private List<ZoneListBean> ZoneList;
    public int getGameID() {
        return GameID;
    }

    public void setGameID(int GameID) {
        this.GameID = GameID;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public List<ZoneListBean> getZoneList() {
        return ZoneList;
    }

    public void setZoneList(List<ZoneListBean> ZoneList) {
        this.ZoneList = ZoneList;
    }

    public static class ZoneListBean implements Serializable{

        private int ZoneID;
        private String ZoneName;
        private List<ServerListBean> ServerList;

        public int getZoneID() {
            return ZoneID;
        }

        public void setZoneID(int ZoneID) {
            this.ZoneID = ZoneID;
        }

        public String getZoneName() {
            return ZoneName;
        }

        public void setZoneName(String ZoneName) {
            this.ZoneName = ZoneName;
        }

        public List<ServerListBean> getServerList() {
            return ServerList;
        }

        public void setServerList(List<ServerListBean> ServerList) {
            this.ServerList = ServerList;
        }

        /**
         * Servers are the leaves of the tree. Each holds an int ServerID, a name and a Code
         * string, with no link back to its zone or game.
         */
        public static class ServerListBean implements Serializable{

            private int ServerID;
            private String ServerName;
            private String Code;

            public int getServerID() {
                return ServerID;
            }

            public void setServerID(int ServerID) {
                this.ServerID = ServerID;
            }

            public String getServerName() {
                return ServerName;
            }

            public void setServerName(String ServerName) {
                this.ServerName = ServerName;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }
        }
    }


    /**
     * Groups zones under a PGType number and its PGTypeName. Its ZoneList is declared after its
     * accessors, which changes nothing at run time.
     */
    public static class PGListBean implements Serializable {

        private int PGType;
        private String PGTypeName;

        public int getPGType() {
            return PGType;
        }

        public void setPGType(int PGType) {
            this.PGType = PGType;
        }

        public String getPGTypeName() {
            return PGTypeName;
        }

        public void setPGTypeName(String PGTypeName) {
            this.PGTypeName = PGTypeName;
        }

        public List<ZoneListBean> getZoneList() {
            return ZoneList;
        }

        public void setZoneList(List<ZoneListBean> zoneList) {
            ZoneList = zoneList;
        }

        private List<ZoneListBean> ZoneList;

    }
}
