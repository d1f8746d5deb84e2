/*
 * Holds one image address with a getter and a setter, so an instance can be built in code as well
 * as parsed.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * One banner image.
 */
public class Notice implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
