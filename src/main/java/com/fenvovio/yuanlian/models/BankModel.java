package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One bank the platform accepts for withdrawals (Bank/GetPlatformBankInfo).
 */
public class BankModel implements Serializable {
    private int DictKey;
    private String DictValue;

    public int getDictKey() {
        return DictKey;
    }

    public String getDictValue() {
        return DictValue;
    }
}
