/*
 * Room order notice of type 907 whose only field, content, holds the order as a JSON string under
 * the key content.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内下单通知，content 为订单 JSON
 * type = 907
 */
public class RoomOrderMssage extends CustomAttachment {
    public static final int ROOM_ORDER = 907;

    private String content;

    public RoomOrderMssage(String content) {
        super(ROOM_ORDER);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Parsing replaces the content given to the constructor; a missing key gives an empty
        // string rather than null.
        content = data.optString("content", "");
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
