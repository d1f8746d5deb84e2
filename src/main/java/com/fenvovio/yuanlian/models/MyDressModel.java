/*
 * Carries one backpack prop: id, name, image and file addresses, value text, description, grade,
 * count, status and day counts. Nothing in the class sets the fields; with the default Gson each
 * is filled from the answer key of the same name.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One item of the user's dress-up backpack (Mall/GetUserBackpackList).
 * Status 1 or 2; AvailableDays 0 means permanent.
 */
public class MyDressModel implements Serializable {
    private int PropsId;
    private String Name;
    private String ImgUrl;
    private String FileUrl;
    /**
     * Kept as text, so a caller that needs a number must parse it.
     */
    private String Value;
    private String Introduce;
    private int Grade;
    private int Number;
    private int Status;
    private int AvailableDays;
    private int RemainingDate;

    public int getPropsId() {
        return PropsId;
    }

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

    public String getIntroduce() {
        return Introduce;
    }

    public int getGrade() {
        return Grade;
    }

    public int getNumber() {
        return Number;
    }

    public int getStatus() {
        return Status;
    }

    public int getAvailableDays() {
        return AvailableDays;
    }

    public int getRemainingDate() {
        return RemainingDate;
    }
}
