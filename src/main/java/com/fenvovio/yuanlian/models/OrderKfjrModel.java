/*
 * Serializable data holder for one record with an int Id, a SerialNo, a user id with that user's
 * nickname and icon, an image URL, a comment and a creation date kept as an unparsed string. Each
 * accessor only reads or overwrites its field without checks, so null strings pass through and
 * unset ints read as 0.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

public class OrderKfjrModel implements Serializable {

    private int Id;
    private String SerialNo;
    private int UserId;
    private String ImgUrl;
    private String Comment;
    private String CreateDate;
    private String UserNickname;

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String userIcon) {
        UserIcon = userIcon;
    }

    private String UserIcon;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    /**
     * The parameter shadows the field, so this. is required; a bare SerialNo = SerialNo would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }


}
