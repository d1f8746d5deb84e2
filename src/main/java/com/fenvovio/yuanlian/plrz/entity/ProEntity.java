package com.fenvovio.yuanlian.plrz.entity;

import java.io.Serializable;

/**
 * A step of the skill certification progress bar. type 2 is the last step; strPro is its number.
 */
public class ProEntity implements Serializable {
    private int type;
    private String content;
    private int strPro;

    public ProEntity(int type, String content, int strPro) {
        this.type = type;
        this.content = content;
        this.strPro = strPro;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getStrPro() {
        return strPro;
    }
}
