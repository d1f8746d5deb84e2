/*
 * Type codes 0 to 3 for the public type field, which defaults to 0 (TYPE_IDEL) and is never
 * checked.
 */
package com.fenvovio.yuanlian.models;

public class MemberEntity {
    public static final int TYPE_IDEL = 0;

    public static final int TYPE_IN_SEAT = 1;

    public static final int TYPE_WAIT_AGREE = 2;

    public static final int TYPE_OK = 3;

    public int type;
}
