/*
 * Forwards incoming peer-to-peer chat messages from the NIM SDK to EventBus. One shared instance
 * creates a single static observer. The observer wraps each received batch of IMMessage objects in
 * a P2pMsgSet and posts it under the P2P_MSG tag. register and unRegister turn that observer's
 * subscription on and off, and EventBus subscribers tagged P2P_MSG receive every batch while it is
 * on.
 */
package com.fenvovio.yuanlian.observer;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenvovio.yuanlian.models.P2pMsgSet;

import java.util.List;

import org.simple.eventbus.EventBus;

public class P2pMessageTransfer {
    public static final String P2P_MSG = "p2pMessage";
    private static P2pMessageTransfer p2pMessageTransfer;
    /**
     * Static and created only once, so register and unRegister always hand the same observer
     * object to the SDK.
     */
    private static Observer<List<IMMessage>>
            incomingMessageObserver = null;

    private P2pMessageTransfer(){
        if(incomingMessageObserver==null){
            incomingMessageObserver = new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    Log.e("------","---------------post");
                    P2pMsgSet set = new P2pMsgSet();
                    set.setMessages(messages);
                    // The message list itself is placed in the set; the tag must match the
                    // subscriber's tag exactly.
                    EventBus.getDefault().post(set,P2P_MSG);
                }
            };
        }
    }

    public static P2pMessageTransfer getInstance(){
        // Double-checked creation under the class lock, so concurrent first calls still produce
        // one instance.
        if(p2pMessageTransfer==null){
            synchronized(P2pMessageTransfer.class){
                if(p2pMessageTransfer==null){
                    p2pMessageTransfer=new P2pMessageTransfer();
                }
            }
        }
        return p2pMessageTransfer;
    }
    public void register(){
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, true);
    }

    public void unRegister(){
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, false);
    }
}
