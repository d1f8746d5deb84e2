/*
 * Holds a read-only id and name; with no setter, only field-based parsing sets them.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A dress-up mall label (Mall/GetLabelList).
 */
public class DressLabelModel implements Serializable {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
