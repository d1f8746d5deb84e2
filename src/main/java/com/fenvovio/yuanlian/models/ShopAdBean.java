/*
 * The outer class has no fields; the nested ResultBean carries the data as an int Type and a Value
 * string, both read-only.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * Mall advertising answer; only its entries are read.
 */
public class ShopAdBean implements Serializable {
    public static class ResultBean implements Serializable {
        private int Type;
        private String Value;

        public int getType() {
            return Type;
        }

        public String getValue() {
            return Value;
        }
    }
}
