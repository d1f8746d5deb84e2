/*
 * Pairs a message string with an int type; the fields are package-private and have no accessors.
 */
package com.fenvovio.yuanlian.models;

public class ImLogoutModel {
    String messge;
    int type;

    public ImLogoutModel() {
    }

    public ImLogoutModel(String messge, int type) {
        this.messge = messge;
        this.type = type;
    }
}
