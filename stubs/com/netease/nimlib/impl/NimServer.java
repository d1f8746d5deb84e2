/* Stand-in for the NetEase IM SDK (not served): the in-process IM server and this client's state. */
package com.netease.nimlib.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * There is no IM server, so this class keeps in memory what the server and the signed-in client would keep:
 * per account its messages, recent contacts with unread counts, pinned sessions and event subscriptions (kept
 * after sign-out, like a local database); per chat room a {@link Room}. Observers and callbacks run on the main
 * looper. The public static methods are the other side of the wire, for tests and the stand-in backend:
 * {@link #receive}, {@link #receiveCustomNotification}, {@link #broadcast}, {@link #kickOut},
 * {@link #setOnline}, {@link #setUserInfo}, {@link #room} and {@link #reset}.
 */
public final class NimServer {
    static Context context;
    static SDKOptions options;
    static boolean notificationOn;
    /** The signed-in account, null when signed out. */
    static String account;
    static StatusCode status = StatusCode.UNLOGIN;
    static MsgAttachmentParser parser;
    static final Map<String, Local> locals = new HashMap<>();
    static final Map<String, Room> rooms = new HashMap<>();
    static final Map<String, NimUserInfo> users = new HashMap<>();
    static final Set<String> online = new HashSet<>();
    private static final Map<String, List<Observer>> observers = new HashMap<>();
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static long lastTime;

    /** What the client keeps for one account. Keys of conversations are key(id, type). */
    static final class Local {
        final Map<String, List<MessageImpl>> messages = new HashMap<>();
        final Map<String, RecentContactImpl> recents = new HashMap<>();
        final Map<String, StickTopSessionInfo> stickTop = new LinkedHashMap<>();
        /** Subscribed publisher -> end of the subscription (ms). */
        final Map<String, Long> subscriptions = new HashMap<>();
        String chatting;
    }

    private NimServer() {
    }

    public static void init(Context c, LoginInfo info, SDKOptions o) {
        context = c;
        options = o;
        if (info != null) {
            login(info);
        }
    }

    public static <T> T service(Class<T> clazz) {
        if (services.isEmpty()) {
            for (Object impl : new Object[]{new AuthImpl(), new MsgImpl(), new ChatRoomImpl(), new UserImpl()}) {
                for (Class<?> i : impl.getClass().getInterfaces()) {
                    services.put(i, impl);
                }
            }
        }
        return clazz.cast(services.get(clazz));
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /** Forgets everything (accounts, messages, rooms, profiles, observers) and signs out silently. For tests. */
    public static void reset() {
        account = null;
        status = StatusCode.UNLOGIN;
        parser = null;
        notificationOn = false;
        locals.clear();
        rooms.clear();
        users.clear();
        online.clear();
        observers.clear();
    }

    // ---- sign-in ----

    /** 200, or 302 for an empty account or token. Signing in as another account signs the current one out. */
    static int login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return 302;
        }
        if (!info.getAccount().equals(account)) {
            signOut(StatusCode.UNLOGIN);
            account = info.getAccount();
            setStatus(StatusCode.LOGINING);
            // LOGINED is reported once the data is synced, after the login callback (a post behind it)
            status = StatusCode.LOGINED;
            post(() -> fire("status", StatusCode.LOGINED));
            setOnline(account, true);
        }
        return 200;
    }

    /** Leaves every room, goes offline and reports why (UNLOGIN after logout). */
    static void signOut(StatusCode why) {
        if (account == null) {
            return;
        }
        for (Room r : rooms.values()) {
            r.exit(account);
        }
        String was = account;
        account = null;
        online.remove(was);
        setStatus(why);
    }

    /** Another device signed in with this account: this one is signed out with KICKOUT. */
    public static void kickOut() {
        signOut(StatusCode.KICKOUT);
    }

    private static void setStatus(StatusCode s) {
        if (status != s) {
            status = s;
            fire("status", s);
        }
    }

    // ---- observers ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void observe(String event, Observer<?> observer, boolean register) {
        List<Observer> list = observers.get(event);
        if (list == null) {
            observers.put(event, list = new ArrayList<>());
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Posts value to the observers of event that are registered when it runs. */
    @SuppressWarnings("unchecked")
    static void fire(final String event, final Object value) {
        post(() -> {
            List<Observer> list = observers.get(event);
            if (list != null) {
                for (Observer o : new ArrayList<>(list)) {
                    o.onEvent(value);
                }
            }
        });
    }

    static <T> List<T> listOf(T item) {
        return new ArrayList<>(Collections.singletonList(item));
    }

    // ---- one-to-one messages ----

    static Local local() {
        return local(account);
    }

    static Local local(String of) {
        Local l = locals.get(of);
        if (l == null) {
            locals.put(of, l = new Local());
        }
        return l;
    }

    static String key(String id, SessionTypeEnum type) {
        return type + ":" + id;
    }

    /** Unique, increasing times (ms) for member records, so that paging by time skips no one. */
    static long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Stores the message in its conversation of the signed-in account and makes it the conversation's last one. */
    static RecentContactImpl store(MessageImpl m, boolean countUnread) {
        return store(local(), m, countUnread);
    }

    static RecentContactImpl store(Local l, MessageImpl m, boolean countUnread) {
        String k = key(m.sessionId, m.sessionType);
        List<MessageImpl> list = l.messages.get(k);
        if (list == null) {
            l.messages.put(k, list = new ArrayList<>());
        }
        if (!list.contains(m)) {
            list.add(m);
        }
        RecentContactImpl c = l.recents.get(k);
        if (c == null) {
            l.recents.put(k, c = new RecentContactImpl(m.sessionId, m.sessionType));
        }
        c.update(m, countUnread && !k.equals(l.chatting));
        return c;
    }

    /**
     * A one-to-one message that fromAccount sends to message.getSessionId() (build it with MessageBuilder, session
     * id = the receiver). It is stored in the receiver's conversation with fromAccount, counted as unread (unless
     * that conversation is the chatting one); if the receiver is the account signed in here, the receive and
     * recent-contact observers fire. Returns whether it arrived while the receiver was signed in.
     */
    public static boolean receive(String fromAccount, IMMessage message) {
        MessageImpl m = ((MessageImpl) message).copy();
        if (m.sessionType != SessionTypeEnum.P2P) {
            return false;
        }
        String to = m.sessionId;
        m.sessionId = fromAccount;
        m.fromAccount = fromAccount;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.unread;
        m.time = System.currentTimeMillis();
        RecentContactImpl c = store(local(to), m, true);
        if (!to.equals(account)) {
            return false;
        }
        fire("receive", listOf((IMMessage) m));
        fire("recent", listOf((RecentContact) c.copy()));
        notifyStatusBar(m);
        return true;
    }

    /** Shows a received message in the status bar when NIMClient.toggleNotification(true) and a config are set. */
    private static void notifyStatusBar(MessageImpl m) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (!notificationOn || config == null || context == null || Build.VERSION.SDK_INT < 26
                || key(m.sessionId, m.sessionType).equals(local().chatting)) {
            return;
        }
        String title = options.userInfoProvider == null ? null
                : options.userInfoProvider.getDisplayNameForMessageNotifier(m.fromAccount, m.sessionId, m.sessionType);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("nim", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, "nim")
                .setSmallIcon(config.notificationSmallIconId)
                .setContentTitle(TextUtils.isEmpty(title) ? m.fromAccount : title)
                .setContentText(m.content)
                .setAutoCancel(true);
        if (config.notificationEntrance != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0,
                    new Intent(context, config.notificationEntrance), PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(m.sessionId.hashCode(), builder.build());
    }

    /** Delivers a custom notification to its receiver (getSessionId()) if that account is signed in here. */
    public static boolean receiveCustomNotification(CustomNotification notification) {
        if (account == null || !account.equals(notification.getSessionId())) {
            return false;
        }
        fire("custom", notification);
        return true;
    }

    /** A server broadcast (e.g. a JSON {"type":10007,"data":...}) to the signed-in account. */
    public static void broadcast(String content) {
        if (account != null) {
            fire("broadcast", new BroadcastMessage(content));
        }
    }

    // ---- users and online events ----

    /** Sets the profile UserService.fetchUserInfo returns for the account (extension e.g. "a11": avatar frame). */
    public static void setUserInfo(String account, String name, String avatar, Map<String, Object> extension) {
        users.put(account, new NimUserInfoImpl(account, name, avatar, extension));
    }

    static NimUserInfo userInfo(String acc) {
        NimUserInfo u = users.get(acc);
        if (u != null) {
            return u;
        }
        UserInfo p = options == null || options.userInfoProvider == null ? null : options.userInfoProvider.getUserInfo(acc);
        if (p instanceof NimUserInfo) {
            return (NimUserInfo) p;
        }
        return new NimUserInfoImpl(acc, p == null ? null : p.getName(), p == null ? null : p.getAvatar(), null);
    }

    /**
     * Another account signs in (true) or out: the signed-in account's subscription to it, if still valid, gets an
     * online event (type 1, value 1 in, 2 out).
     */
    public static void setOnline(String who, boolean on) {
        if (!(on ? online.add(who) : online.remove(who)) || account == null) {
            return;
        }
        Long until = local().subscriptions.get(who);
        if (until != null && until > System.currentTimeMillis()) {
            fire("event", listOf(new Event(1, on ? 1 : 2, who)));
        }
    }

    // ---- chat rooms ----

    /** The room with this id, created (without creator: its first visitor becomes the creator) if new. */
    public static Room room(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null) {
            rooms.put(roomId, r = new Room(roomId));
        }
        return r;
    }
}
