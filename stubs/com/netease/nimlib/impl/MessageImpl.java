/* Stand-in for the NetEase IM SDK (not served): a message as stored by NimServer. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MessageImpl implements IMMessage, Cloneable {
    String uuid = UUID.randomUUID().toString().replace("-", "");
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount = NimServer.account;
    MsgTypeEnum msgType;
    String content;
    MsgAttachment attachment;
    /** A custom attachment as JSON, parsed by the registered MsgAttachmentParser when first asked for. */
    String attachJson;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.draft;
    long time = System.currentTimeMillis();
    Map<String, Object> remoteExtension;

    public MessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    /** Makes this an anchor with no uuid at the given time (MessageBuilder.createEmptyMessage). */
    public void setEmpty(long time) {
        uuid = "";
        this.time = time;
    }

    /**
     * The copy a receiver or a later query gets: its own extension map and, for a custom message while a parser
     * is registered, an attachment parsed again from the JSON.
     */
    MessageImpl copy() {
        try {
            MessageImpl c = (MessageImpl) clone();
            if (remoteExtension != null) {
                c.remoteExtension = new HashMap<>(remoteExtension);
            }
            if (msgType == MsgTypeEnum.custom && attachment != null && NimServer.parser != null) {
                c.attachJson = attachment.toJson(false);
                c.attachment = null;
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachJson != null && NimServer.parser != null) {
            attachment = NimServer.parser.parse(attachJson);
        }
        return attachment;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
