/*
 * Wraps a list of IM SDK messages in one object, so a whole batch travels as a single event.
 */
package com.fenvovio.yuanlian.models;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

/**
 * EventBus message carrying newly received private-chat messages.
 */
public class P2pMsgSet {
    private List<IMMessage> messages;

    public List<IMMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<IMMessage> messages) {
        this.messages = messages;
    }
}
