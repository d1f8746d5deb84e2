/* Stand-in for the NetEase IM SDK (not served): UserService and the online-event subscriptions over NimServer. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserImpl implements UserService, EventSubscribeService, EventSubscribeServiceObserver {
    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String account : accounts) {
            out.add(NimServer.userInfo(account));
        }
        return NimFuture.ok(out);
    }

    /** Subscribes for getExpiry() seconds; with syncCurrentValue the publishers online now are reported at once. */
    @Override
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        Map<String, Long> subscriptions = NimServer.local().subscriptions;
        List<Event> current = new ArrayList<>();
        for (String publisher : request.getPublishers()) {
            subscriptions.put(publisher, System.currentTimeMillis() + request.getExpiry() * 1000);
            if (request.isSyncCurrentValue() && NimServer.online.contains(publisher)) {
                current.add(new Event(1, 1, publisher));
            }
        }
        if (!current.isEmpty()) {
            NimServer.fire("event", current);
        }
        // The result is always null, so no account is ever reported as not subscribed, whereas the
        // real SDK returns the accounts that failed.
        return NimFuture.ok(null);
    }

    /** Ends the subscriptions to the request's publishers (all when it names none). */
    @Override
    public InvocationFuture<Void> unSubscribeEvent(EventSubscribeRequest request) {
        if (NimServer.account == null) {
            return NimFuture.fail(1000);
        }
        if (request.getPublishers() == null) {
            NimServer.local().subscriptions.clear();
        } else {
            NimServer.local().subscriptions.keySet().removeAll(request.getPublishers());
        }
        return NimFuture.ok(null);
    }

    @Override
    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        NimServer.observe("event", observer, register);
    }
}
