/*
 * Groups two nested answer types: ResultBean, one skill with game id, name, icon, image, level,
 * IsEnable and a list of PriceBean, and PriceBean, one price with its own id, amount and unit. The
 * outer class has no fields of its own, and UserSkillsModel reuses PriceBean.
 */
package com.fenvovio.yuanlian.plrz.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Skill (认证) answers.
 */
public class PlrzEntity implements Serializable {
    /**
     * One skill of the user (Skill/MySkills, Skill/MySkillsDetails). IsEnable 1 = switched on.
     */
    public static class ResultBean implements Serializable {
        private int GameID;
        private String Game;
        private String Icon;
        private String ImgUrl;
        private String GameLevel;
        private int IsEnable;
        /**
         * Null when the key is absent, since nothing here gives it a default.
         */
        private List<PriceBean> UserSkillUnit;

        public int getGameID() {
            return GameID;
        }

        public String getGame() {
            return Game;
        }

        public String getIcon() {
            return Icon;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getGameLevel() {
            return GameLevel;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public List<PriceBean> getUserSkillUnit() {
            return UserSkillUnit;
        }
    }

    /**
     * A price of a skill per unit.
     */
    public static class PriceBean implements Serializable {
        /**
         * This Id belongs to the price entry itself and is separate from the GameID of the skill
         * that holds it.
         */
        private int Id;
        private int Price;
        private String Unit;

        public int getId() {
            return Id;
        }

        public int getPrice() {
            return Price;
        }

        public String getUnit() {
            return Unit;
        }
    }
}
