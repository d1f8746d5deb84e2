/*
 * Recall attachment of type 10001 carrying a room id, room name and title. packData writes the
 * three fields and parseData reads them back.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唤回自定义消息（邀请回到房间）
 * type = 10001
 */
public class RoomRecallAttachment extends CustomAttachment {

    protected String roomId;
    protected String roomName;
    protected String title;

    public RoomRecallAttachment() {
        super(10001);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each missing key reads as an empty string. A field that was null when packed is not
        // written, so it arrives as an empty string rather than null.
        roomId = data.optString("roomId", "");
        roomName = data.optString("roomName", "");
        title = data.optString("title", "");
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("roomName", roomName);
            jsonObject.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
