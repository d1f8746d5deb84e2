/* Stand-in for the NetEase IM SDK (not served): one chat room as the server keeps it. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One chat room: its members (role, marks, online), its message history and its queue of key/value elements.
 * Every method takes the acting account, so a test can act as any member (NimServer.room(id).enter("bob", ...));
 * ChatRoomService calls them as the signed-in account. A refused operation returns a code: 200 done, 403 not
 * allowed, 404 no such member, 1000 the actor is not in the room, 13003 blacklisted, 13004 muted, 13006 room
 * muted. Messages of others and all notifications (member in/out/kicked, marks, room mute, queue changes, also
 * those the signed-in account caused) reach the signed-in account's ChatRoomServiceObserver while it is in the room.
 */
public class Room {
    public final String id;
    private String name;
    private String creator;
    private boolean mute;
    private final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
    private final List<ChatRoomMessageImpl> history = new ArrayList<>();
    private final LinkedHashMap<String, String> elements = new LinkedHashMap<>();

    Room(String id) {
        this.id = id;
    }

    /** Sets who owns the room (before anyone enters, or the first visitor becomes the creator). */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChatRoomInfo info() {
        int count = 0;
        for (ChatRoomMember m : members.values()) {
            count += m.isOnline() ? 1 : 0;
        }
        return new ChatRoomInfo(id, name, creator, count, mute);
    }

    // ---- members ----

    public int enter(String account, String nick, String avatar, Map<String, Object> extension, Map<String, Object> notifyExtension) {
        ChatRoomMember m = members.get(account);
        if (m != null && m.isInBlackList()) {
            return 13003;
        }
        if (creator == null) {
            creator = account;
        }
        if (m == null) {
            m = record(account);
        }
        if (account.equals(creator)) {
            m.setMemberType(MemberType.CREATOR);
        }
        m.setNick(nick);
        m.setAvatar(avatar);
        m.setExtension(extension);
        m.setOnline(true);
        m.setEnterTime(NimServer.now());
        notice(NotificationType.ChatRoomMemberIn, account, account, notifyExtension);
        return 200;
    }

    /** Leaves the room (the leaver gets no notice of it); a guest's record goes with it. */
    public void exit(String account) {
        ChatRoomMember m = members.get(account);
        if (m != null && m.isOnline()) {
            m.setOnline(false);
            notice(NotificationType.ChatRoomMemberExit, account, account, null);
            retype(m);
        }
    }

    public ChatRoomMember member(String account) {
        ChatRoomMember m = members.get(account);
        return m == null ? null : copy(m);
    }

    /** See MemberQueryType; time is the cursor (enter/update time of the previous page's last member, 0 first). */
    public List<ChatRoomMember> members(MemberQueryType type, long time, final int limit) {
        final boolean guests = type == MemberQueryType.GUEST_ASC || type == MemberQueryType.GUEST_DESC;
        final boolean asc = type == MemberQueryType.GUEST_ASC;
        List<ChatRoomMember> out = new ArrayList<>();
        for (ChatRoomMember m : members.values()) {
            long t = guests ? m.getEnterTime() : m.getUpdateTime();
            if ((m.getMemberType() == MemberType.GUEST) == guests && (m.isOnline() || type == MemberQueryType.NORMAL)
                    && (asc ? t > time : time == 0 || t < time)) {
                out.add(copy(m));
            }
        }
        Comparator<ChatRoomMember> order = Comparator.comparingLong(m -> guests ? m.getEnterTime() : m.getUpdateTime());
        out.sort(asc ? order : order.reversed());
        return new ArrayList<>(out.subList(0, Math.min(limit, out.size())));
    }

    public int kick(String operator, String target, Map<String, Object> notifyExtension) {
        int code = allowed(operator, target, false);
        ChatRoomMember m = members.get(target);
        if (code == 200 && (m == null || !m.isOnline())) {
            code = 404;
        }
        if (code == 200) {
            notice(NotificationType.ChatRoomMemberKicked, operator, target, notifyExtension);
            goOffline(m);
        }
        return code;
    }

    /** A blacklisted member is sent out of the room and cannot enter again until removed. */
    public int markBlackList(String operator, String target, boolean add) {
        int code = allowed(operator, target, false);
        if (code == 200) {
            ChatRoomMember m = mark(target);
            m.setInBlackList(add);
            notice(add ? NotificationType.ChatRoomMemberBlackAdd : NotificationType.ChatRoomMemberBlackRemove, operator, target, null);
            if (add) {
                m.setOnline(false);
            }
            retype(m);
        }
        return code;
    }

    public int markMuted(String operator, String target, boolean add) {
        int code = allowed(operator, target, false);
        if (code == 200) {
            ChatRoomMember m = mark(target);
            m.setMuted(add);
            retype(m);
            notice(add ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove, operator, target, null);
        }
        return code;
    }

    /** Creator only: makes the target a manager (ADMIN), or a NORMAL member again. */
    public int markManager(String operator, String target, boolean add) {
        int code = allowed(operator, target, true);
        if (code == 200) {
            ChatRoomMember m = mark(target);
            m.setMemberType(add ? MemberType.ADMIN : MemberType.NORMAL);
            notice(add ? NotificationType.ChatRoomManagerAdd : NotificationType.ChatRoomManagerRemove, operator, target, null);
        }
        return code;
    }

    /** Whole-room mute (only the creator and managers may send), as set on the server. */
    public void setMute(boolean mute) {
        this.mute = mute;
        notice(mute ? NotificationType.ChatRoomRoomMuted : NotificationType.ChatRoomRoomDeMuted, creator, null, null);
    }

    private boolean isIn(String account) {
        ChatRoomMember m = account == null ? null : members.get(account);
        return m != null && m.isOnline();
    }

    /** The creator may act on anyone else; a manager on guests and normal members; managers only by the creator. */
    private int allowed(String operator, String target, boolean creatorOnly) {
        if (!isIn(operator)) {
            return 1000;
        }
        MemberType o = members.get(operator).getMemberType();
        ChatRoomMember t = members.get(target);
        MemberType tt = t == null ? MemberType.GUEST : t.getMemberType();
        if (operator.equals(target) || tt == MemberType.CREATOR) {
            return 403;
        }
        return o == MemberType.CREATOR || !creatorOnly && o == MemberType.ADMIN && tt != MemberType.ADMIN ? 200 : 403;
    }

    private ChatRoomMember record(String account) {
        ChatRoomMember m = new ChatRoomMember();
        m.setRoomId(id);
        m.setAccount(account);
        m.setNick(account);
        m.setUpdateTime(NimServer.now());
        members.put(account, m);
        return m;
    }

    /** The target's record, made when the account never entered, with a new update time. */
    private ChatRoomMember mark(String target) {
        ChatRoomMember m = members.get(target);
        if (m == null) {
            m = record(target);
        }
        m.setUpdateTime(NimServer.now());
        return m;
    }

    /** A guest that is muted or blacklisted is kept as a fixed LIMITED member, and turns guest again when cleared. */
    private void retype(ChatRoomMember m) {
        MemberType t = m.getMemberType();
        if (t == MemberType.GUEST || t == MemberType.LIMITED) {
            m.setMemberType(m.isMuted() || m.isInBlackList() ? MemberType.LIMITED : MemberType.GUEST);
        }
        if (!m.isOnline() && m.getMemberType() == MemberType.GUEST) {
            members.remove(m.getAccount());
        }
    }

    private void goOffline(ChatRoomMember m) {
        m.setOnline(false);
        retype(m);
    }

    private static ChatRoomMember copy(ChatRoomMember m) {
        ChatRoomMember c = new ChatRoomMember();
        c.setRoomId(m.getRoomId());
        c.setAccount(m.getAccount());
        c.setNick(m.getNick());
        c.setAvatar(m.getAvatar());
        c.setExtension(m.getExtension() == null ? null : new LinkedHashMap<>(m.getExtension()));
        c.setMemberType(m.getMemberType());
        c.setEnterTime(m.getEnterTime());
        c.setUpdateTime(m.getUpdateTime());
        c.setInBlackList(m.isInBlackList());
        c.setMuted(m.isMuted());
        c.setOnline(m.isOnline());
        return c;
    }

    // ---- messages ----

    /**
     * from sends the message (built with ChatRoomMessageBuilder) to the room: it gets the sender's nick, avatar and
     * extension, is kept in the history and reaches the signed-in account if that is another member in the room.
     */
    public int send(String from, ChatRoomMessage message) {
        if (!isIn(from)) {
            return 1000;
        }
        ChatRoomMember m = members.get(from);
        if (m.isMuted()) {
            return 13004;
        }
        if (mute && m.getMemberType() != MemberType.CREATOR && m.getMemberType() != MemberType.ADMIN) {
            return 13006;
        }
        ChatRoomMessageImpl msg = (ChatRoomMessageImpl) message;
        msg.sessionId = id;
        msg.fromAccount = from;
        msg.time = System.currentTimeMillis();
        msg.status = MsgStatusEnum.success;
        msg.extension = new ChatRoomMessageExtension(m.getNick(), m.getAvatar(), m.getExtension());
        history.add(msg);
        if (!from.equals(NimServer.account)) {
            deliver(msg);
        }
        return 200;
    }

    /** QUERY_OLD: messages at or before startTime (0: now), newest first; QUERY_NEW: at or after it, oldest first. */
    public List<ChatRoomMessage> history(long startTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] types) {
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        List<MsgTypeEnum> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        List<ChatRoomMessage> out = new ArrayList<>();
        for (int i = 0; i < history.size() && out.size() < limit; i++) {
            ChatRoomMessageImpl m = history.get(old ? history.size() - 1 - i : i);
            if ((old ? startTime == 0 || m.time <= startTime : m.time >= startTime) && (wanted == null || wanted.contains(m.msgType))) {
                out.add(inbound(m));
            }
        }
        return out;
    }

    private ChatRoomMessageImpl inbound(ChatRoomMessageImpl m) {
        ChatRoomMessageImpl c = (ChatRoomMessageImpl) m.copy();
        c.direct = NimServer.account != null && NimServer.account.equals(m.fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        return c;
    }

    private void deliver(ChatRoomMessageImpl msg) {
        if (isIn(NimServer.account)) {
            NimServer.fire("chatroom", NimServer.listOf((ChatRoomMessage) inbound(msg)));
        }
    }

    private void notice(NotificationType type, String operator, String target, Map<String, Object> extension) {
        List<String> targets = new ArrayList<>();
        List<String> nicks = new ArrayList<>();
        if (target != null) {
            targets.add(target);
            nicks.add(members.containsKey(target) ? members.get(target).getNick() : target);
        }
        deliver(notification(operator, new ChatRoomNotificationAttachment(type, operator, nick(operator), targets, nicks, extension)));
    }

    private ChatRoomMessageImpl notification(String operator, MsgAttachment attachment) {
        ChatRoomMessageImpl msg = new ChatRoomMessageImpl(id, MsgTypeEnum.notification, "", attachment);
        msg.fromAccount = operator;
        msg.status = MsgStatusEnum.success;
        return msg;
    }

    private String nick(String account) {
        ChatRoomMember m = account == null ? null : members.get(account);
        return m == null ? account : m.getNick();
    }

    // ---- queue ----

    /** Adds the element at the end, or replaces the value of an existing key in place. */
    public int offer(String operator, String key, String value) {
        if (!isIn(operator)) {
            return 1000;
        }
        elements.put(key, value);
        queueChanged(operator, ChatRoomQueueChangeType.OFFER, key, value);
        return 200;
    }

    /** Removes the element with this key (null or empty: the first); null if there is none or the operator is not in. */
    public Entry<String, String> poll(String operator, String key) {
        if (!isIn(operator) || elements.isEmpty()) {
            return null;
        }
        if (key == null || key.isEmpty()) {
            key = elements.keySet().iterator().next();
        }
        if (!elements.containsKey(key)) {
            return null;
        }
        String value = elements.remove(key);
        queueChanged(operator, ChatRoomQueueChangeType.POLL, key, value);
        return new Entry<>(key, value);
    }

    public List<Entry<String, String>> queue() {
        List<Entry<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : elements.entrySet()) {
            out.add(new Entry<>(e.getKey(), e.getValue()));
        }
        return out;
    }

    public int drop(String operator) {
        if (!isIn(operator)) {
            return 1000;
        }
        elements.clear();
        queueChanged(operator, ChatRoomQueueChangeType.DROP, null, null);
        return 200;
    }

    private void queueChanged(String operator, ChatRoomQueueChangeType type, String key, String value) {
        deliver(notification(operator, new ChatRoomQueueChangeAttachment(operator, nick(operator), type, key, value)));
    }
}
