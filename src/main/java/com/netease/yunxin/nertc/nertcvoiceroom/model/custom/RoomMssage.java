/*
 * Room message shared by the type codes in the static constants below, with a list of waiting
 * seats as its only payload. packData uses GsonUtils to turn the list into one JSON string and
 * stores it under "positionWait". parseData reverses this: it reads the string, parses it into a
 * JSONArray and turns each element back into a VoiceRoomSeat with GsonUtils.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import com.blankj.utilcode.util.GsonUtils;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间消息列表
 */
public class RoomMssage extends CustomAttachment {

    public static int ROOMMESSAGE_CLEAR = 901;
    public static int ROOMINFOREFRESH = 902;
    public static int ROOM_INDEX_RQULIST0 = 905;
    public static int ROOM_INDEX_RQULIST1 = 906;
    public static int ROOM_START_PLACE = 908;// 开始接单
    public static int ROOM_END_PLACE = 909;// 停止接单
    public static int ROOM_FUD_MES = 912;// FUD消息
    private List<VoiceRoomSeat> positionWait;


    public void setPositionWait(List<VoiceRoomSeat> positionWait) {
        this.positionWait = positionWait;
    }

    public List<VoiceRoomSeat> getPositionWait() {
        return positionWait;
    }

    public RoomMssage(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {

        try {
            // The list is reset before reading. A missing "positionWait" key throws, is logged and
            // leaves an empty list rather than null. Seats read before a later failure stay in the
            // list.
            positionWait = new ArrayList<>();
            JSONArray positionWaitArray = new JSONArray(data.getString("positionWait"));
            for (int i = 0; i < positionWaitArray.length(); i++) {
                String seatJson = positionWaitArray.getString(i);
                VoiceRoomSeat seat = GsonUtils.fromJson(seatJson, VoiceRoomSeat.class);
                positionWait.add(seat);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (positionWait != null) {
                jsonObject.put("positionWait", GsonUtils.toJson(positionWait));
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
