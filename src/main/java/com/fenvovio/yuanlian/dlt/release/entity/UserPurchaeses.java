/*
 * Wraps a nested record of a user id, refund and buy values and an order code. It has no setters
 * or constructor, so the fields keep 0 or null unless a parser sets them by reflection.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

/**
 * Legacy purchase answer; a ResultBean is stored as DBUserPurch.
 */
public class UserPurchaeses implements Serializable {
    public static class ResultBean implements Serializable {
        private int userid;
        private int refund;
        private int buy;
        private String ordercode;

        public int getUserid() {
            return userid;
        }

        public int getRefund() {
            return refund;
        }

        public int getBuy() {
            return buy;
        }

        public String getOrdercode() {
            return ordercode;
        }
    }
}
