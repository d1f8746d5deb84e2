/*
 * Adds the author's id, nickname and avatar address to the inherited topic fields, so one object
 * carries both the topic and its writer.
 */
package com.fenvovio.yuanlian.models;

/**
 * A topic with its author (PersonalSpace/GetTopicOne).
 */
public class MyspaceDetailModel extends MyspaceModel {
    private String UserId;
    private String Nickname;
    private String IconUrl;

    public String getUserId() {
        return UserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getIconUrl() {
        return IconUrl;
    }
}
