package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

/**
 * Answer of the legacy CheckStr request; nothing of it is read.
 */
public class CheckStrBean implements Serializable {
}
