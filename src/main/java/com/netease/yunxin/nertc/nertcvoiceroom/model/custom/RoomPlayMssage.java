/*
 * Carries a host id, a companion id and a text content under type code 915, converting them to and
 * from a JSONObject with the keys "hostID", "asId" and "content".
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 房间内陪玩信息.
 * 该类为自定义消息&通知的一种。
 */

public class RoomPlayMssage extends CustomAttachment {

    private String hostID = "";//房主id
    private String asId = "";//陪玩id
    private String content = "";//内容
    public final static int ROOMPLAYMSSAGE = 915;

    public RoomPlayMssage()
    {
        super(ROOMPLAYMSSAGE);
    }

    public RoomPlayMssage(String hostID, String asId,String content) {
        super(ROOMPLAYMSSAGE);
        this.hostID = hostID;
        this.asId = asId;
        this.content = content;
    }


    public String getHostID() {
        return hostID;
    }

    public String getAsId() {
        return asId;
    }

    public String getContent() {
        return content;
    }

    /**
     * getString throws on a missing key, and the fields are assigned in order. If "asId" is
     * absent, hostID is already updated, while asId and content keep their earlier values, which
     * are "" for a fresh instance.
     */
    @Override
    protected void parseData(JSONObject data) {

        try {
            hostID = data.getString("hostID");
            asId = data.getString("asId");
            content = data.getString("content");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of a partial object if any put fails.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hostID", hostID);
            jsonObject.put("asId", asId);
            jsonObject.put("content", content);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
