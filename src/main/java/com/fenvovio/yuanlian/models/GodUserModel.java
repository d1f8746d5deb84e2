/*
 * Holds a user's id, nickname and avatar URL; with no setters, the values come from field-based
 * parsing or stay 0 and null.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A recommended skilled player (Skill/GetGodUserList).
 */
public class GodUserModel implements Serializable {
    private int Id;
    private String NickName;
    private String IconUrl;

    public int getId() {
        return Id;
    }

    public String getNickName() {
        return NickName;
    }

    public String getIconUrl() {
        return IconUrl;
    }
}
