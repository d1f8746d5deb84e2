/* Stand-in for the NetEase IM SDK (not served): MsgService and MsgServiceObserve over the signed-in account's store in NimServer;
 * a one-to-one message sent is also stored for its receiver. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MsgImpl implements MsgService, MsgServiceObserve {
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MessageImpl m = (MessageImpl) message;
        m.time = System.currentTimeMillis();
        int code = 200;
        if (NimServer.account == null) {
            code = 1000;
        } else if (m.attachment instanceof FileAttachment && !new File(((FileAttachment) m.attachment).getPath()).exists()) {
            code = 414;
        }
        m.status = code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail;
        if (NimServer.account != null) {
            m.fromAccount = NimServer.account;
            RecentContactImpl c = NimServer.store(m, false);
            NimServer.fire("recent", NimServer.listOf((RecentContact) c.copy()));
            if (code == 200 && m.sessionType == SessionTypeEnum.P2P && !m.sessionId.equals(m.fromAccount)) {
                NimServer.receive(m.fromAccount, m);
            }
        }
        NimServer.fire("msgStatus", m);
        return NimFuture.of(code);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        RecentContactImpl c = NimServer.store((MessageImpl) message, false);
        if (notify) {
            NimServer.fire("recent", NimServer.listOf((RecentContact) c.copy()));
        }
        return NimFuture.ok(null);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        if (notification.getFromAccount() == null) {
            notification.setFromAccount(NimServer.account);
        }
        NimServer.receiveCustomNotification(notification);
        return NimFuture.ok(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        List<MessageImpl> all = NimServer.local().messages.get(NimServer.key(anchor.getSessionId(), anchor.getSessionType()));
        List<IMMessage> out = new ArrayList<>();
        if (all != null) {
            int end = 0;
            while (end < all.size() && !all.get(end).uuid.equals(anchor.getUuid()) && all.get(end).time <= anchor.getTime()) {
                end++;
            }
            for (int i = end - 1; i >= 0 && out.size() < limit; i--) {
                out.add(all.get(i).copy());
            }
        }
        return NimFuture.ok(out);
    }

    /** The conversations, most recent first (pinned ones are not moved up: the app does that). */
    private static List<RecentContactImpl> sortedRecents() {
        List<RecentContactImpl> list = new ArrayList<>(NimServer.local().recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.seq, a.seq));
        return list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        List<RecentContactImpl> all = sortedRecents();
        if (direction == QueryDirectionEnum.QUERY_NEW) {
            Collections.reverse(all);
        }
        int start = 0;
        if (anchor != null) {
            while (start < all.size() && !NimServer.key(anchor.getContactId(), anchor.getSessionType())
                    .equals(NimServer.key(all.get(start).contactId, all.get(start).sessionType))) {
                start++;
            }
            start++;
        }
        List<RecentContact> out = new ArrayList<>();
        for (int i = start; i < all.size() && out.size() < limit; i++) {
            out.add(all.get(i).copy());
        }
        return NimFuture.ok(out);
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        RecentContactImpl c = NimServer.account == null ? null : NimServer.local().recents.get(NimServer.key(contactId, sessionType));
        return c == null ? null : c.copy();
    }

    /** Removes the conversation from the list (its messages stay) and fires the deleted-contact observer. */
    @Override
    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        RecentContactImpl c = NimServer.account == null ? null : NimServer.local().recents.remove(NimServer.key(contactId, sessionType));
        if (c != null) {
            NimServer.fire("recentDeleted", c.copy());
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl c = NimServer.account == null ? null : NimServer.local().recents.get(NimServer.key(account, sessionType));
        if (c != null && c.unread != 0) {
            c.unread = 0;
            NimServer.fire("recent", NimServer.listOf((RecentContact) c.copy()));
        }
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        if (NimServer.account != null) {
            for (RecentContactImpl c : NimServer.local().recents.values()) {
                total += c.unread;
            }
        }
        return total;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (NimServer.account != null) {
            NimServer.local().chatting = sessionType == SessionTypeEnum.None ? null : NimServer.key(account, sessionType);
        }
    }

    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType);
        NimServer.local().stickTop.put(NimServer.key(sessionId, sessionType), info);
        return NimFuture.ok(info);
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        return NimFuture.of(NimServer.local().stickTop.remove(NimServer.key(sessionId, sessionType)) != null ? 200 : 404);
    }

    /** The pinned conversations, oldest pin first. */
    @Override
    public List<StickTopSessionInfo> queryStickTopSessionBlock() {
        return NimServer.account == null ? new ArrayList<StickTopSessionInfo>() : new ArrayList<>(NimServer.local().stickTop.values());
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimServer.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimServer.observe("receive", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimServer.observe("msgStatus", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimServer.observe("recent", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        NimServer.observe("recentDeleted", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimServer.observe("custom", observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        NimServer.observe("broadcast", observer, register);
    }
}
