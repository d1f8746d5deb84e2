/*
 * Wraps a RecordCount and a list of InternalPracticeBean. The count is stored apart from the list
 * and is not kept in step with its size, and the list getter may return null.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.util.List;

public class MyMemberList {


    private int RecordCount;
    /**
     * The field has the same name as the class, which Java allows.
     */
    private List<InternalPracticeBean> MyMemberList;
    public int getRecordCount() {
        return RecordCount;
    }
    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }
    public List<InternalPracticeBean> getMyMemberList() {
        return MyMemberList;
    }
    public void setMyMemberList(List<InternalPracticeBean> myAttListBeanList) {
        this.MyMemberList = myAttListBeanList;
    }
}
