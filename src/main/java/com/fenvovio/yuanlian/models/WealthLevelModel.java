/*
 * Holds one level's number, grade name, name and image as read-only fields. unLock starts false
 * until it is set, so each level counts as locked until it is marked.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One wealth level (Grade/GetWealthPrivilegeList); unLock is set by the screen.
 */
public class WealthLevelModel implements Serializable {
    private int Grade;
    private String GradeName;
    private String Name;
    private String Img;
    private boolean unLock;

    public int getGrade() {
        return Grade;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }

    public boolean isUnLock() {
        return unLock;
    }

    public void setUnLock(boolean unLock) {
        this.unLock = unLock;
    }
}
