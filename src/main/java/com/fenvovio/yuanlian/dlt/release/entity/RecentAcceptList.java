/*
 * Holds a record count together with a list of InternalPracticeBean entries; the setters store the
 * given int and the given list reference as they are, and nothing keeps RecordCount equal to the
 * list size.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.util.List;

/**
 * 最近接手活动列表
 */
public class RecentAcceptList {

    /**
     * RecordCount : 0
     * RecentAcceptList : []
     */

    private int RecordCount;
    private List<InternalPracticeBean> RecentAcceptList;

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public List<InternalPracticeBean> getRecentAcceptList() {
        return RecentAcceptList;
    }

    public void setRecentAcceptList(List<InternalPracticeBean> RecentAcceptList) {
        this.RecentAcceptList = RecentAcceptList;
    }

}
