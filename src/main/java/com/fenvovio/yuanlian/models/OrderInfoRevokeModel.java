package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * The revoke request of an order (Order/GetOrderInfoRevoke).
 */
public class OrderInfoRevokeModel implements Serializable {
    private int UserId;
    private String Comment;

    public int getUserId() {
        return UserId;
    }

    public String getComment() {
        return Comment;
    }
}
