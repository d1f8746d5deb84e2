/* Stand-in for the NetEase IM SDK (not served): sent (Out) or received (In). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
