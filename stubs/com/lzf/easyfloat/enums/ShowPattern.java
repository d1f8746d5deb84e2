/* Stand-in for EasyFloat (not served): where a floating view shows. */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Over every page of the app while it is in the foreground. */
    FOREGROUND
}
