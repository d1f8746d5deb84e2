/*
 * Holds one static method with an empty body, so calling initSvgaCache does nothing.
 */
package com.fenvovio.yuanlian.utils;

public class SvgaCacheUtil {


    public static void initSvgaCache() {
    }

}
