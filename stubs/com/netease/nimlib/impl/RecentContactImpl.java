/* Stand-in for the NetEase IM SDK (not served): one conversation of the signed-in account. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactImpl implements RecentContact, Cloneable {
    private static long counter;
    final String contactId;
    final SessionTypeEnum sessionType;
    private MessageImpl last;
    int unread;
    private long tag;
    /** Order of the last change: the higher, the more recent. */
    long seq;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void update(MessageImpl message, boolean countUnread) {
        last = message;
        seq = ++counter;
        if (countUnread) {
            unread++;
        }
    }

    RecentContactImpl copy() {
        try {
            return (RecentContactImpl) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }
}
