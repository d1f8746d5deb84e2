/*
 * Order attachment with type 10003 that keeps the received data object as is and returns that same
 * object when packed.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 订单自定义消息
 * type = 10003，内容原样保留
 */
public class OrderAttachment extends CustomAttachment {

    private JSONObject data;

    public OrderAttachment() {
        super(10003);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
