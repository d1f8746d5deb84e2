/*
 * Pairs a numeric gender code with its label. check holds the selection state set by setCheck; it
 * starts false because the constructor leaves it unset.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A gender choice of the dispatch-order dialog: 1 男, 0 女, -1 不限.
 */
public class GenderModel implements Serializable {
    private int gender;
    private String genderName;
    private boolean check;

    public GenderModel(int gender, String genderName) {
        this.gender = gender;
        this.genderName = genderName;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
