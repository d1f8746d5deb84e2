/* Stand-in for the NetEase IM SDK (not served): a message the server sends to every signed-in account. */
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
