/*
 * Base for custom chat message attachments. Each subclass fixes a numeric type in its constructor
 * and supplies parseData and packData. toJson hands that type and packData's JSON to
 * CustomAttachParser.packData for sending.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

/**
 * 自定义消息的基类。发送时打包成 CustomAttachParser 读取的 {"type": 类型, "data": {...}}。
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected final int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * 消息类型（子类 SystemAttachment 的 getType 是它自己的业务类型，故另起名）
     */
    public int getCustomType() {
        return type;
    }

    /**
     * A null data object skips parseData, so the subclass fields keep their defaults.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
