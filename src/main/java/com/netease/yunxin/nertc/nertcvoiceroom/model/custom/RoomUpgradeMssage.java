/*
 * Carries a level and a user name under type code 910, converting them to and from a JSONObject
 * with the keys "level" and "userName".
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 房间等级更新.
 * 该类为自定义消息&通知的一种。
 */

public class RoomUpgradeMssage extends CustomAttachment {

    /**
     * Not final, so both constructors use whatever value it holds at the moment they run.
     */
    public static int ROOM_UPGRADE_MSG = 910;

    private String level = "";
    private String userName = "";

    public String getLevel() {
        return level;
    }

    public String getUserName() {
        return userName;
    }

    public RoomUpgradeMssage()
    {
        super(RoomUpgradeMssage.ROOM_UPGRADE_MSG);
    }

    /**
     * Arguments come in the order (userName, level), the reverse of the field declarations.
     */
    public RoomUpgradeMssage(String userName, String level) {
        super(RoomUpgradeMssage.ROOM_UPGRADE_MSG);
        this.level = level;
        this.userName = userName;
    }

    /**
     * "level" is read first, so if "userName" is missing only level is updated before the
     * exception is caught.
     */
    @Override
    protected void parseData(JSONObject data) {

        try {
            level = data.getString("level");
            userName = data.getString("userName");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level", level);
            jsonObject.put("userName", userName);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
