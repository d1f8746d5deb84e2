/*
 * Describes a player's profile (UID, nickname, avatar, sign, sex and grade) together with the
 * skill's game, level and icon, and a list of prices. Each price is a UserSkillUnitDTO holding an
 * int price and a unit name. The list can hold several units, so a screen picks one entry rather
 * than reading a single price.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;
import java.util.List;

/**
 * The player of an order with the prices of the skill (Skill/MySkillsDetails).
 */
public class RmPlayModel implements Serializable {
    private String UID;
    private String NickName;
    private String IconUrl;
    private String Sign;
    private int Sex;
    private int Grade;
    private String Game;
    private String GameLevel;
    private String Icon;
    /**
     * Null when the key is absent, since Gson leaves the field unset rather than creating an empty
     * list.
     */
    private List<UserSkillUnitDTO> UserSkillUnit;

    public String getUID() {
        return UID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getSign() {
        return Sign;
    }

    public int getSex() {
        return Sex;
    }

    public int getGrade() {
        return Grade;
    }

    public String getGame() {
        return Game;
    }

    public String getGameLevel() {
        return GameLevel;
    }

    public String getIcon() {
        return Icon;
    }

    public List<UserSkillUnitDTO> getUserSkillUnit() {
        return UserSkillUnit;
    }

    /**
     * A price per unit.
     */
    public static class UserSkillUnitDTO implements Serializable {
        private int Price;
        private String Unit;

        public int getPrice() {
            return Price;
        }

        public String getUnit() {
            return Unit;
        }
    }
}
