/*
 * Serializable bean describing one user's record for one game: ids, the game name, zone, rank
 * text, AcceptCount, heroes and position, exposed through plain accessors only.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * 用户职业等级
 */

public class UserLevelingCareerModel implements Serializable {

    /**
     * UserId and GameID are numeric while Game is separate text; nothing here keeps Game
     * consistent with GameID.
     */
    private int UserId;
    private int GameID;
    private String Game;
    /**
     * Score and PowerLevel are Strings, so values are kept as the given text, and any numeric
     * comparison needs parsing by the caller.
     */
    private String Score;
    private String Zone;
    private String LevelName;
    private String PowerLevel;
    /**
     * AcceptCount is the only count field and an int, so it reads 0 when never set.
     */
    private int AcceptCount;
    private String Heroes;
    private String Position;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getGameID() {
        return GameID;
    }

    public void setGameID(int gameID) {
        GameID = gameID;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getPowerLevel() {
        return PowerLevel;
    }

    public void setPowerLevel(String powerLevel) {
        PowerLevel = powerLevel;
    }

    public int getAcceptCount() {
        return AcceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        AcceptCount = acceptCount;
    }

    public String getHeroes() {
        return Heroes;
    }

    public void setHeroes(String heroes) {
        Heroes = heroes;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }
}
