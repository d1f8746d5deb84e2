package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One queued room entry effect: the entering user and the effect file.
 * type 1 or 2 picks how url is played.
 */
public class EntryEffectModel implements Serializable {
    private String icon;
    private String nick;

    public int type;
    public String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
