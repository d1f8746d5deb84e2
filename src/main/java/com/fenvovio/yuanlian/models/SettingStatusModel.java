/*
 * Plain serializable bean with four independent int statuses and no logic; values are stored
 * exactly as set and never interpreted here. It declares no serialVersionUID, so the JVM derives
 * one from the class structure, and adding or renaming a field makes previously serialized copies
 * fail to deserialize.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * 是否经过 手机 、实名、银行卡、支付密码认证
 */

public class SettingStatusModel implements Serializable {
    //手机号验证状态
    private int PhoneStatus;
    //实名验证状态
    private int IdentificationStatus;
    //银行卡号码验证状态
    private int BankStatus;
    //支付密码验证状态
    private int PayPassStatus;

    public int getPhoneStatus() {
        return PhoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        PhoneStatus = phoneStatus;
    }

    public int getIdentificationStatus() {
        return IdentificationStatus;
    }

    public void setIdentificationStatus(int identificationStatus) {
        IdentificationStatus = identificationStatus;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    public void setBankStatus(int bankStatus) {
        BankStatus = bankStatus;
    }

    public int getPayPassStatus() {
        return PayPassStatus;
    }

    public void setPayPassStatus(int payPassStatus) {
        PayPassStatus = payPassStatus;
    }
}
