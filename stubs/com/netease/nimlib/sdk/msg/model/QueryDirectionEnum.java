/* Stand-in for the NetEase IM SDK (not served): QUERY_OLD pages towards older items (newest first), QUERY_NEW towards newer ones (oldest first). */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
