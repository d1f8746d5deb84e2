/*
 * Serializable holder for three strings (img, name and dun), so it can travel in an Intent or
 * Bundle. The values are set only in the constructor and read back through getters.
 */
package com.fenvovio.yuanlian.plrz.entity;

import java.io.Serializable;

public class TsValue  implements Serializable {
    String img;
    String name;
    String dun;

    public TsValue(String img, String name, String dun) {
        this.img = img;
        this.name = name;
        this.dun = dun;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDun() {
        return dun;
    }
}
