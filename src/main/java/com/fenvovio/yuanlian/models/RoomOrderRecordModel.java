/*
 * Records one step of an order's history as a status code, its display name and the time it
 * happened.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One status change of an order (Order/GetOrderInfoRecordList).
 */
public class RoomOrderRecordModel implements Serializable {
    private int Status;
    private String StatusName;
    private String CreateDate;

    public int getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
