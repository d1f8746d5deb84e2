/*
 * Turns an attachment JSON string into a typed attachment object, and builds such strings. parse
 * reads an envelope with an integer "type" and an object "data". It picks a CustomAttachment
 * subclass by the type code, then hands the data object to that instance's fromJson. packData does
 * the reverse and wraps a type code and data object into the same envelope. Both sides use
 * KEY_TYPE and KEY_DATA, so their key names must stay in step.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.yunxin.nertc.nertcvoiceroom.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {
    private static CustomAttachParser customAttachParser;

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        // When JsonUtil.parse gives null, parse returns null without looking at the type.
        JSONObject object = JsonUtil.parse(json);
        if (object == null) {
            return null;
        }

        // optInt gives 0 when "type" is missing or not numeric; 0 matches no case, so such
        // envelopes fall through to default and yield null.
        int type = object.optInt(KEY_TYPE);
        // A "data" value that is absent or not an object comes back null here and is still passed
        // to fromJson below.
        JSONObject data = object.optJSONObject(KEY_DATA);
        switch (type) {
            case 1:// 关闭房间
                attachment = new CloseRoomAttach();
                break;
            case 2:// rtc重新初始化
                attachment = new StreamRestarted();
                break;
            // Codes 3 and 4 both build MusicControl and pass the code through, so one class serves
            // both.
            case 3:
                attachment = new MusicControl(type);
                break;
            case 4:
                attachment = new MusicControl(type);
                break;
            case 901:
                // Codes 901, 902, 905, 906, 908, 909 and 912 all build RoomMssage and differ only
                // in the type constant given to its constructor.
                attachment = new RoomMssage(RoomMssage.ROOMMESSAGE_CLEAR);
                break;
            case 902:
                attachment = new RoomMssage(RoomMssage.ROOMINFOREFRESH);
                break;
            case 903:
                attachment = new MyMssage();
                break;
            case 904:
                attachment = new GiveGitfMsg();
                break;
            case 905:
                attachment = new RoomMssage(RoomMssage.ROOM_INDEX_RQULIST0);
                break;
            case 906:
                attachment = new RoomMssage(RoomMssage.ROOM_INDEX_RQULIST1);
                break;
            case 907:
                attachment = new RoomOrderMssage("");
                break;
            case 908:// 开始接单
                attachment = new RoomMssage(RoomMssage.ROOM_START_PLACE);
                break;
            case 909:// 停止接单
                attachment = new RoomMssage(RoomMssage.ROOM_END_PLACE);
                break;
            case 910:// 升级消息
                attachment = new RoomUpgradeMssage();
                break;
            case 911:
                attachment = new TransferOrderMssage();
                break;
            case 912: //房间FUD通知
                attachment = new RoomMssage(RoomMssage.ROOM_FUD_MES);
                break;
            case 913:
                attachment = new RoomHeatMssage();
                break;
            case 915:
                attachment = new RoomPlayMssage();
                break;
            case 10003:
                attachment = new OrderAttachment();
                break;
            case 10005:
                attachment = new RoomAccountAttachment();
                break;
                //************IM 自定义消息****************
            case 10002:// 礼物自定义消息
                attachment = new GiftAttachment();
                break;
            case 10001: //撤回自定义消息
                attachment = new RoomRecallAttachment();
                break;
            case 916:  //宝藏
                attachment = new TreasureChestMsg();
                break;
            case 10008: // 装扮自定义消息
                attachment = new RoomDressAttachment();
                break;
            case 10006:
                attachment = new RoomOrderInfoAttachment();
                break;
            case 10004:
                attachment = new SystemAttachment();
                break;
            // Unknown codes leave attachment null, so the null check below skips fromJson and null
            // is returned.
            default:
                break;
        }

        if (attachment != null) {
            attachment.fromJson(data);
        }

        return attachment;
    }

    /**
     * Example: packData(913, {"headNum":5}) yields {"type":913,"data":{"headNum":5}}. A null data
     * makes put leave the "data" key out. A JSONException is only logged, and whatever was built
     * is still returned as a string.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            object.put(KEY_DATA, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


}
