/* Stand-in for the NetEase IM SDK (not served): one conversation in the recent list: its last message and unread count. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();

    int getUnreadCount();

    /** A mark the app keeps on this copy only. */
    long getTag();

    void setTag(long tag);
}
