/*
 * Models a three-level tree: a GameTierBean holds a list of TierListBean entries, and each of
 * those holds a list of LevelListBean entries that carry one name. Data comes in only through
 * setters and goes out through getters. Lists are stored and returned by reference, so a caller
 * that changes a returned list changes the bean's contents. The toString methods chain down the
 * tree to give a one-line dump of the whole structure.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   :游戏名称 + 段位
 * </pre>
 */
public class GameTierBean {

    /**
     * The tree runs from game, to tiers, to level names. This outer class is not Serializable;
     * only TierListBean and its LevelListBean declare it.
     */
    private int GameID;
    private String GameName;
    private List<TierListBean> TierList;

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

    public List<TierListBean> getTierList() {
        return TierList;
    }

    public void setTierList(List<TierListBean> TierList) {
        this.TierList = TierList;
    }

    @Override
    public String toString() {
        // List.toString calls each element's toString. A game with one tier and one level
        // therefore prints as GameTierBean{GameID=1, GameName='A',
        // TierList=[TierListBean{TierName='B', LevelList=[LevelListBean{LevelName='C'}]}]}, and a
        // null list prints as null.
        return "GameTierBean{" +
                "GameID=" + GameID +
                ", GameName='" + GameName + '\'' +
                ", TierList=" + TierList +
                '}';
    }

    /**
     * Serializing a TierListBean also writes its LevelList, so the list object stored here must
     * itself be Serializable, as ArrayList is. Otherwise writeObject throws
     * NotSerializableException.
     */
    public static class TierListBean implements Serializable {

        private String TierName;
        private List<LevelListBean> LevelList;

        public String getTierName() {
            return TierName;
        }

        public void setTierName(String TierName) {
            this.TierName = TierName;
        }

        public List<LevelListBean> getLevelList() {
            return LevelList;
        }

        public void setLevelList(List<LevelListBean> LevelList) {
            this.LevelList = LevelList;
        }

        @Override
        public String toString() {
            return "TierListBean{" +
                    "TierName='" + TierName + '\'' +
                    ", LevelList=" + LevelList +
                    '}';
        }

        public static class LevelListBean implements Serializable {

            private String LevelName;

            public String getLevelName() {
                return LevelName;
            }

            public void setLevelName(String LevelName) {
                this.LevelName = LevelName;
            }

            @Override
            public String toString() {
                return "LevelListBean{" +
                        "LevelName='" + LevelName + '\'' +
                        '}';
            }
        }
    }
}
