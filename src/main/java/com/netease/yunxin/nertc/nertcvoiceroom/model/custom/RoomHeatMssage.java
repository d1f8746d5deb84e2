/*
 * Room heat message under type code 913 (ROOM_HEAT) carrying one long count. packData writes it
 * and parseData reads it under the key "headNum".
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

public class RoomHeatMssage extends CustomAttachment {
    public static final int ROOM_HEAT = 913;

    private long headNum = 0;

    public RoomHeatMssage() {
        super(ROOM_HEAT);
    }

    public long getHeadNum() {
        return headNum;
    }

    public RoomHeatMssage(long headNum) {
        super(ROOM_HEAT);
        this.headNum = headNum;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // getLong throws on a missing or non-numeric key. The exception is logged, and headNum
            // keeps its earlier value, which is 0 for a fresh instance.
            this.headNum = data.getLong("headNum");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headNum", headNum);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
