package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A platform commission rate in percent (Guild/GetPlatformCommission).
 */
public class PlatformCommissionModel implements Serializable {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
