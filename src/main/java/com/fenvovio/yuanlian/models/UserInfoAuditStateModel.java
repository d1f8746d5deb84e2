package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * Review state of the user's profile changes; 0 means none pending.
 */
public class UserInfoAuditStateModel implements Serializable {
    private int Status;

    public int getStatus() {
        return Status;
    }
}
