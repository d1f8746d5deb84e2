package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One order message (Order/GetOrderMsgPageList); Model holds the order.
 * countDown is kept by the screen.
 */
public class OrderMsgModel implements Serializable {
    private String SerialNo;
    private String CreateDate;
    private OrderMsgItemModel Model;
    private long countDown;

    public String getSerialNo() {
        return SerialNo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public OrderMsgItemModel getModel() {
        return Model;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
