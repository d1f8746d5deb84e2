package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One advertising banner entry (Advertising/GetListJson). AdType tells how Value is opened.
 */
public class AdRoomModels implements Serializable {
    private int AdType;
    private String ImgUrl;
    private String Title;
    private String Value;

    public int getAdType() {
        return AdType;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getValue() {
        return Value;
    }
}
