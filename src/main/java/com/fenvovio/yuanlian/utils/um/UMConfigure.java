package com.fenvovio.yuanlian.utils.um;

/**
 * Declares no fields or methods.
 */
public class UMConfigure {
}
