/* Stand-in for the NetEase IM SDK (not served): one-to-one messages, recent contacts and pinned sessions of the signed-in account. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.List;

public interface MsgService {
    /** The account to pass to setChattingAccount when no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /** Stores the message as sent (status success, fails with 1000 when signed out) and fires the status and recent-contact observers. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores the message without sending it; notify fires the recent-contact observer. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** Delivered to the receiver (getSessionId()) when that account is the one signed in here. */
    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    /** Messages of the anchor's conversation older than the anchor, newest first. */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);

    /** Conversations after the anchor (null: from the newest) in the given direction. */
    InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit);

    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    void deleteRecentContact2(String contactId, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** Incoming messages of this conversation do not count as unread (None clears it). */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    List<StickTopSessionInfo> queryStickTopSessionBlock();

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
