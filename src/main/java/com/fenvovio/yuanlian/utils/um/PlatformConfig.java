/*
 * Static setters that take app ids, keys and file-provider authorities; every body is empty, so
 * calls store nothing.
 */
package com.fenvovio.yuanlian.utils.um;

public class PlatformConfig {
    public static void setWeixin(String appId, String Secret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }

}
