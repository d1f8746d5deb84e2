package com.fenvovio.yuanlian.models;

/**
 * EventBus message of the youth-mode screens; type "1" or "3" as posted.
 */
public class JuvenileMessageModel {
    private String type;

    public JuvenileMessageModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
