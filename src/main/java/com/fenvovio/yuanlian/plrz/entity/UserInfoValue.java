/*
 * Serializable holder for a user's image, name and gender strings, so it can be passed in an
 * Intent or Bundle. The values are set only in the constructor, and there are no setters.
 */
package com.fenvovio.yuanlian.plrz.entity;

import java.io.Serializable;

public class UserInfoValue  implements Serializable {
    String img;
    String name;
    String gender;

    public UserInfoValue(String img, String name, String gender) {
        this.img = img;
        this.name = name;
        this.gender = gender;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }
}
