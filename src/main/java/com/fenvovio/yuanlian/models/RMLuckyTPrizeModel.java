package com.fenvovio.yuanlian.models;

/**
 * One lucky-wheel prize record (Mall/GetTurntableGiftPageList).
 */
public class RMLuckyTPrizeModel extends LuckyTurntableModel {
    private String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }
}
