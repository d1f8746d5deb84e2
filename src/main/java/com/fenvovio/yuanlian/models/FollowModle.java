/*
 * Holds one listed user's identity, profile text and image URLs, game info, and numeric sex, grade
 * and mutual-focus values. There are no setters or constructor, so the fields keep their defaults
 * unless a field-name-based parser fills them from the matching capitalised keys.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One user in the follow / fan lists.
 */
public class FollowModle implements Serializable {
    private int UserID;
    private String Nickname;
    private String UserAlias;
    private String IconUrl;
    private String AvatarFrame;
    private String Medal;
    private String Sign;
    private String Game;
    /**
     * Kept as text, unlike the integer Grade.
     */
    private String GameLevel;
    private int Sex;
    private int Grade;
    private int MutualFocus;

    public int getUserID() {
        return UserID;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getUserAlias() {
        return UserAlias;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getAvatarFrame() {
        return AvatarFrame;
    }

    public String getMedal() {
        return Medal;
    }

    public String getSign() {
        return Sign;
    }

    public String getGame() {
        return Game;
    }

    public String getGameLevel() {
        return GameLevel;
    }

    public int getSex() {
        return Sex;
    }

    public int getGrade() {
        return Grade;
    }

    public int getMutualFocus() {
        return MutualFocus;
    }
}
