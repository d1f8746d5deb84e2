/*
 * Holds a response made of a return code, a message and a list of price entries. Each entry has an
 * int price and an int named Default, and all values are read through getters only.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

public class InsPriceEntity implements Serializable{

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    private int ReturnCode;
    private String Message;
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean implements Serializable{

        public int getPrice() {
            return Price;
        }

        public int getDefault() {
            return Default;
        }

        private int Price;
        /**
         * Lowercase default is a reserved Java keyword and cannot name a field. Like Price, this
         * starts at 0.
         */
        private int Default;
    }
}
