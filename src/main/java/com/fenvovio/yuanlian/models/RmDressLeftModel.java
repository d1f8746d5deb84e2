package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A tab of the dress-up mall (Mall/GetCategoryList); the fixed first tab shows the local image urlid.
 */
public class RmDressLeftModel implements Serializable {
    private int Id;
    private String Name;
    private String ImgUrl;
    private int urlid;

    public RmDressLeftModel() {
    }

    public RmDressLeftModel(int urlid, String Name) {
        this.urlid = urlid;
        this.Name = Name;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getUrlid() {
        return urlid;
    }
}
