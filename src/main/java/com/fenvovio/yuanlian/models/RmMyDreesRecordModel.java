/*
 * Holds one purchase line: serial number, title, image address, the chosen specification text,
 * quantity, recipient nickname and time. All fields are read-only, so a record is shown as it was
 * received.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One dress-up purchase record (Mall/GetOrderPageList).
 */
public class RmMyDreesRecordModel implements Serializable {
    private String SerialNo;
    private String Title;
    private String ImgUrl;
    private String SpecificationValue;
    private int Number;
    private String RecipientNickname;
    private String CreateDate;

    public String getSerialNo() {
        return SerialNo;
    }

    public String getTitle() {
        return Title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getSpecificationValue() {
        return SpecificationValue;
    }

    public int getNumber() {
        return Number;
    }

    public String getRecipientNickname() {
        return RecipientNickname;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
