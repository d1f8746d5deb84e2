/*
 * Carries the close-room notice as type code 1 with no payload: parsing ignores data, and packing
 * returns null.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 关闭房间通知
 * type = 1
 */
public class CloseRoomAttach extends CustomAttachment {

    public CloseRoomAttach() {
        super(1);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }

}
