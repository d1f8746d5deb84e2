package com.fenvovio.yuanlian.dlt.release.killer_recom.entity;

import java.io.Serializable;

/**
 * A hero name or index letter of the hero pickers.
 */
public class HeroEntity implements Serializable {
    private String name;
    private boolean check;

    public HeroEntity(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
