/*
 * Holds a skill's game id, game name and level text plus its price units. It reuses
 * PlrzEntity.PriceBean, so one price type serves both this answer and the certification answers.
 */
package com.fenvovio.yuanlian.models;

import com.fenvovio.yuanlian.plrz.entity.PlrzEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One skill of a user (Skill/GetUserSkills).
 */
public class UserSkillsModel implements Serializable {
    /**
     * Spelled GameID, as in PlrzEntity.ResultBean; Gson needs the exact case.
     */
    private int GameID;
    private String Game;
    private String GameLevel;
    private List<PlrzEntity.PriceBean> UserSkillUnit;

    public int getGameID() {
        return GameID;
    }

    public String getGame() {
        return Game;
    }

    public String getGameLevel() {
        return GameLevel;
    }

    public List<PlrzEntity.PriceBean> getUserSkillUnit() {
        return UserSkillUnit;
    }
}
