package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;

/**
 * One entry of the legacy message list.
 */
public class MessageList implements Serializable {
}
