/*
 * Holds a gift's name, image and file addresses, value text and AvailableDays, using the same
 * field names as MyDressModel, all read-only.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One gift of the first-recharge offer.
 */
public class YqmModel implements Serializable {
    private String Name;
    private String ImgUrl;
    private String FileUrl;
    private String Value;
    private int AvailableDays;

    public String getName() {
        return Name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getValue() {
        return Value;
    }

    public int getAvailableDays() {
        return AvailableDays;
    }
}
