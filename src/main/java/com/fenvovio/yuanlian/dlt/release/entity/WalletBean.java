package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

/**
 * Answer of the legacy wallet advertising request; nothing of it is read.
 */
public class WalletBean implements Serializable {
}
