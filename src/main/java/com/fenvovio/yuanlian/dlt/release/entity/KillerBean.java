/*
 * Plain data holder for one player's listing: UID, user id, main and selected game ids, a ranking
 * id, strengths, level and zone names, score, acceptance count, rating and display flags. It has
 * only getters and setters and no logic. Status, IsShowRate, IsShowScore and OnLine are ints
 * rather than booleans, so what each value means is decided by the code that reads them.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

/**
 * 排位陪玩的杀手
 */
public class KillerBean {

    /**
     * The parameter is lowercase while the field is capitalised, so a bare assignment reaches the
     * field without this.
     */
    public void setHeroes(String heroes) {
        Heroes = heroes;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getGameID1() {
        return GameID1;
    }

    public void setGameID1(int gameID1) {
        GameID1 = gameID1;
    }

    public String getHeroes() {
        return Heroes;
    }

    public String getPosition() {
        return Position;
    }

    private String Heroes;//擅长英雄
    private String Position;//擅长位置
    private String UID;//用户UID
    /**
     * Kept apart from GameID; the two are set and read on their own, and setting one does not
     * change the other.
     */
    private int GameID1;//用户选择的主游戏ID

    private String PowerLevel;

    private int GameID;//游戏ID
    /**
     * Set only through setPx and never derived from GameID or GameID1.
     */
    private int px;//用户选择的排位ID


    private int UserID;//用户id

    /**
     * The only floating-point field; every other number here is an int.
     */
    private double Score;//评分

    private int Status;//用户是否可接单

    private int AcceptCount;//接单数量

    private int Rate;//好评率

    private int IsShowRate;//是否显示好评率

    private int IsShowScore;//是否显示评分

    private String LevelName;//段位名称

    private String Zone;//大区

    private int OrderBy;//排序字段

    private String IconUrl;//头像

    private String NickName;//用户昵称

    private int GameTrainer;

    private int OnLine;//是否在线

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public int getPx() {
        return px;
    }
    public void setPx(int px) {
        this.px = px;
    }

    public int getUserID() {
        return UserID;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the value
     * would be assigned to the parameter itself and the field would keep its old value.
     */
    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getGameID() {
        return GameID;
    }

    public void setGameID(int GameID) {
        this.GameID = GameID;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public int getIsShowRate() {
        return IsShowRate;
    }

    public void setIsShowRate(int IsShowRate) {
        this.IsShowRate = IsShowRate;
    }
    public int getIsShowScore() {
        return IsShowScore;
    }

    public void setIsShowScore(int IsShowScore) {
        this.IsShowScore = IsShowScore;
    }
    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String Zone) {
        this.Zone = Zone;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    /**
     * The parameter is lowercase here, unlike the other setters, but this. still points at the
     * capitalised field.
     */
    public void setOrderBy(int orderBy) {
        this.OrderBy = orderBy;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getGameTrainer() {
        return GameTrainer;
    }

    public void setGameTrainer(int GameTrainer) {
        this.GameTrainer = GameTrainer;
    }

    public int getAcceptCount() {
        return AcceptCount;
    }

    public void setAcceptCount(int AcceptCount) {
        this.AcceptCount = AcceptCount;
    }

    public String getPowerLevel() {
        return PowerLevel;
    }

    public void setPowerLevel(String PowerLevel) {
        this.PowerLevel = PowerLevel;
    }


    public int getOnLine() {
        return OnLine;
    }

    /**
     * Takes the raw int with no range check, so any value is stored as given.
     */
    public void setOnLine(int OnLine) {
        this.OnLine = OnLine;
    }
}
