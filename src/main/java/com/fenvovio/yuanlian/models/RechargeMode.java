/*
 * Pairs a payment type code and name from the answer with an amount and a selection state that a
 * screen fills in.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A payment channel (AggregatePayment/GetTeadeTypeList). money and check are set by the screen.
 */
public class RechargeMode implements Serializable {
    private int TeadeType;
    private String Name;
    /**
     * Text rather than a number; it stays null until setMoney is called.
     */
    private String money;
    private boolean check;

    public int getTeadeType() {
        return TeadeType;
    }

    public String getName() {
        return Name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
