/*
 * Enum type that declares no constants and no members.
 */
package com.fenvovio.yuanlian.utils;

public enum MyEnum {
}
