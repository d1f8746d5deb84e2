/*
 * Records a user's purchase as a LitePal DataSupport entity, holding a user id, refund and buy
 * ints and an order code. Instances can be saved and queried through the inherited LitePal
 * methods, and being Serializable they can also be passed whole.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DBUserPurch extends DataSupport implements Serializable {
    /**
     * Plain ints, so each reads 0 until its setter runs.
     */
    private int userid,refund,buy;
    private String ordercode;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }
}
