/* Stand-in for the NetEase IM SDK (not served): subscribing to other accounts' online events. */
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.List;

public interface EventSubscribeService {
    /** Result: the accounts that could not be subscribed, null when all were. */
    InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request);

    InvocationFuture<Void> unSubscribeEvent(EventSubscribeRequest request);
}
