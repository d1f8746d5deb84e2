/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

public class AddEntity {
}
