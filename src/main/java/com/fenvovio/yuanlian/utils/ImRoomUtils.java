/*
 * Gathers static helpers for the chat-room side of the app: a repeating juvenile-mode alarm,
 * logout, opening the room screen, order-state labels, per-order "clicked" flags, and converting
 * an incoming chat-room message into a MsgEntity for display. Each openRoomActivity overload first
 * calls stopRoomService, so RoomServices and the floating window tagged "char" are gone before
 * CharRoomActivity starts. The clicked flags are kept as one JSON map string in default
 * preferences under "order_click_message"; setisclick writes it and getisclick reads it. stateMap
 * is static and shared, and the first getOrderState call fills it.
 */
package com.fenvovio.yuanlian.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzf.easyfloat.EasyFloat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomMessage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.NERtcVoiceRoomImpl;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.activitys.ActivityManager;
import com.fenvovio.yuanlian.activitys.CharRoomActivity;
import com.fenvovio.yuanlian.activitys.LoginActivity;
import com.fenvovio.yuanlian.broadcast.JuvenileBroadcast;
import com.fenvovio.yuanlian.models.GiftOverallNoticeModel;
import com.fenvovio.yuanlian.models.MsgEntity;
import com.fenvovio.yuanlian.services.RoomServices;

import java.util.HashMap;
import java.util.Map;

public class ImRoomUtils {
    /**
     * Order state codes used as keys of stateMap; codes 15 to 18 have no entry, so getOrderState
     * returns "" for them.
     */
    public static final int ORDER_RESCINDED = 7;
    public static final int ORDER_CANCEL = 8;
    public static final int ORDER_DZF = 9;
    public static final int ORDER_DJD = 10;
    public static final int ORDER_ING = 11;
    public static final int ORDER_CXZ = 12;//撤销中
    public static final int ORDER_KFJR = 13;//客服介入
    public static final int ORDER_DYS = 14;//等待验收
    public static final int ORDER_KFFINISH=19;//客服完单
    public static final int ORDER_FINISH=20;//已完单

    /**
     * Empty until the first getOrderState call fills it, then shared by every caller for the life
     * of the process.
     */
    public static HashMap<Integer,String> stateMap = new HashMap<>();
    /**
     * Falls back to a fixed prefix plus the uid when nickName is null or empty; for example
     * nickName "" and uid "1024" gives the prefix followed by "1024", and a null uid appends
     * "null".
     */
    public static String getNickName(String nickName,String uid){
        String name = nickName;
        if(TextUtils.isEmpty(nickName)){
            name = "新手"+uid;
        }
        return name;
    }
    /**
     * 开启每分钟触发一次的青少年模式广播
     */
    public static void startJuvenileBrodcast() {
        Intent intent = new Intent(MyApplication.getContext(), JuvenileBroadcast.class);
        // Request code 0 and an intent for the same receiver class must match sopJuvenileBrodcast
        // exactly, because cancel only finds an alarm whose PendingIntent is equivalent.
        PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getContext(), 0, intent, 0);
        AlarmManager alarm = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        // First fires immediately and then every 60 * 1000 = 60000 ms on wall-clock time, waking
        // the device if it is asleep.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, sender);
    }

    /**
     * Rebuilds the same PendingIntent as startJuvenileBrodcast so cancel removes that alarm;
     * changing the target class or request code in only one of the two would leave the alarm
     * repeating.
     */
    public static void sopJuvenileBrodcast() {
        Intent intent = new Intent(MyApplication.getContext(), JuvenileBroadcast.class);
        PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getContext(), 0, intent, 0);
        AlarmManager alarm = (AlarmManager) MyApplication.getContext().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);
    }
    /**
     * Issues the start request for the login screen before ActivityManager clears its tracked
     * activities.
     */
    public static void openLoginActivity(Context ctx) {
        Intent intent_logn = new Intent(MyApplication.getContext(), LoginActivity.class);
        ctx.startActivity(intent_logn);
        ActivityManager.getInstance().removeALLActivity_();
    }
    /**
     * Stops the room background service before signing out of the NIM AuthService session.
     */
    public static void logout(){
        Intent intent_service = new Intent(MyApplication.getContext(), RoomServices.class);
        MyApplication.getContext().stopService(intent_service);

        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 跳转之前关闭聊天服务
     */
    public static void stopRoomService() {
        Intent intent_service = new Intent(MyApplication.getContext(), RoomServices.class);
        MyApplication.getContext().stopService(intent_service);
        // Hides the floating window tagged "char" without animation (false).
        EasyFloat.dismiss("char", false);

    }

    /**
     * The room screen reads the room id from the "roomId" extra and the input value from "input".
     */
    public static void openRoomActivity(Context ctx, String roomid, int input) {
        stopRoomService();
        Intent intent = new Intent(ctx, CharRoomActivity.class);
        intent.putExtra("roomId", roomid);
        intent.putExtra("input", input);
        ctx.startActivity(intent);
    }
    public static void openRoomActivity(Context ctx, String roomid, int input, GiftOverallNoticeModel model) {
        stopRoomService();
        Intent intent = new Intent(ctx, CharRoomActivity.class);
        intent.putExtra("roomId", roomid);
        intent.putExtra("input", input);
        // The "model" extra is only added when a model is given, so the receiver sees no extra at
        // all instead of a null one.
        if(model!=null)
            intent.putExtra("model",model);

        ctx.startActivity(intent);
    }
    /**
     * ctx only builds the intent; the start goes through the given activity.
     */
    public static void openRoomActivity(Context ctx, Activity activity, String roomid, int input) {
        stopRoomService();
        Intent intent = new Intent(ctx, CharRoomActivity.class);
        intent.putExtra("roomId", roomid);
        intent.putExtra("input", input);
        activity.startActivity(intent);
    }
    public static void clearRoom(Context ctx) {
        ActivityManager.getInstance().removeALLActivity__();
    }
    /**
     * Fills the shared map on first use and then looks the code up; for example 11 returns the
     * ORDER_ING label, while 15 or any unmapped code returns "".
     */
    public static String getOrderState(int orderState) {
        if (stateMap.isEmpty()) {
            stateMap.put(ORDER_RESCINDED, "已撤销");
            stateMap.put(ORDER_CANCEL, "已取消");
            stateMap.put(ORDER_DZF, "待支付");
            stateMap.put(ORDER_DJD, "已支付");
            stateMap.put(ORDER_ING, "进行中");
            stateMap.put(ORDER_CXZ, "撤销中");
            stateMap.put(ORDER_KFJR, "客服介入");

            stateMap.put(ORDER_DYS, "等待验收");
            stateMap.put(ORDER_KFFINISH, "客服完单");
            stateMap.put(ORDER_FINISH, "已完单");
        }
        if (stateMap.containsKey(orderState))
            return stateMap.get(orderState);
        else
            return "";
    }
    /**
     * Returns true only when the stored map has the value "1" under id. With nothing stored, Gson
     * parses "" to null, datalist.get then throws, and the catch turns that into false, as it does
     * for malformed JSON.
     */
    public static boolean getisclick(String id){
        boolean isclick = false;
        if(TextUtils.isEmpty(id))return isclick;
        try {
            String gradeStr = SPHelper.getDefaultString(MyApplication.getInstance(), "order_click_message","");
            Gson gson= new Gson();
            Map<String,String> datalist = gson.fromJson(gradeStr,
                    new TypeToken<Map<String,String>>() {
                    }.getType());
            String re =  datalist.get(id);
            if("1".equals(re)){
                isclick = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isclick = false;
        }
        return isclick;
    }
    /**
     * Reads the stored map, adds id with "1" and writes the whole map back as JSON; a missing map
     * starts as an empty HashMap, and a parse or write exception is printed and nothing is saved.
     */
    public static void setisclick(String id){
        if(TextUtils.isEmpty(id))return;
        try {
            String gradeStr = SPHelper.getDefaultString(MyApplication.getInstance(), "order_click_message","");
            Gson gson= new Gson();
            Map<String,String> datalist = gson.fromJson(gradeStr,
                    new TypeToken<Map<String,String>>() {
                    }.getType());
            if(datalist==null){
                datalist = new HashMap<>();
            }
            datalist.put(id,"1");
            SPHelper.putDefaultString(MyApplication.getInstance(),"order_click_message",gson.toJson(datalist));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a MsgEntity from the message content, the sender extension fields and the remote
     * extension, with "0" as the default for level and ids and "" for every appearance field.
     */
    public static MsgEntity chatRoomMessageToMsgEntity(ChatRoomMessage chatRoomMessage) {

        String content = chatRoomMessage.getContent();
        String nick = chatRoomMessage.getChatRoomMessageExtension() != null ? chatRoomMessage.getChatRoomMessageExtension().getSenderNick() : null;
        //发送者的VIP等级
        String userLevel = "0";
        String userId = "0";
        String accid = "0";
        String entrySE = "";
        String wheatFrame = "";
        String soundMovement = "";
        String chatBubble = "";
        String fontColor = "";
        String nicknameColor = "";
        String medal = "";

        if (chatRoomMessage.getChatRoomMessageExtension() != null
                && chatRoomMessage.getChatRoomMessageExtension().getSenderExtension() != null) {
            // String.valueOf accepts a number or any other object, and an empty result keeps the
            // "0" default.
            Object oUserLevel = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("userLevel");
            if (oUserLevel != null && !String.valueOf(oUserLevel).equals(""))
                userLevel = String.valueOf(oUserLevel);

            Object oUserId = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("userId");
            if (oUserId != null && !String.valueOf(oUserId).equals(""))
                userId = String.valueOf(oUserId);

            Object oaccid = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("accid");
            if (oaccid != null && !String.valueOf(oaccid).equals(""))
                accid = String.valueOf(oaccid);

            String entrySEc = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("EntrySE");
            if (!TextUtils.isEmpty(entrySEc))
                entrySE = entrySEc;

            String wheatFramec = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("WheatFrame");
            if (!TextUtils.isEmpty(wheatFramec))
                wheatFrame = wheatFramec;

            String soundMovementc = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("SoundMovement");
            if (!TextUtils.isEmpty(soundMovementc))
                soundMovement = soundMovementc;

            String chatBubblec = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("ChatBubble");
            if (!TextUtils.isEmpty(chatBubblec))
                chatBubble = chatBubblec;

            String fontColorc = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("FontColor");
            if (!TextUtils.isEmpty(fontColorc))
                fontColor = fontColorc;

            String nicknameColorc = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("NicknameColor");
            if (!TextUtils.isEmpty(nicknameColorc))
                nicknameColor = nicknameColorc;

            String medalc = (String) chatRoomMessage.getChatRoomMessageExtension().getSenderExtension().get("Medal");
            if (!TextUtils.isEmpty(medalc))
                medal = medalc;
        }
        VoiceRoomMessage msg;

        // Event messages are built from content alone; other messages carry the sender nick from
        // the chat-room extension, which may be null.
        if (NERtcVoiceRoomImpl.isEventMessage(chatRoomMessage)) {
            msg = VoiceRoomMessage.createEventMessage(content);
        } else {
            msg = VoiceRoomMessage.createTextMessage(nick, content);
        }
        msg.userLevel = userLevel;
        msg.userId = userId;
        msg.accid = accid;
        MsgEntity msgEntity = new MsgEntity();
        // Types 2, 22 and 23 pass through unchanged, and 22 also copies the avatar; every other
        // type becomes 1 and may then be raised from the remote extension.
        if (msg.type == 2) {
            msgEntity.type = 2;
        } else if (msg.type == 22) {
            msgEntity.type = 22;
            msgEntity.headurl = msg.avatar;
        } else if (msg.type == 23) {
            msgEntity.type = 23;
        } else {
            msgEntity.type = 1;
            //是否是红包
            Map<String, Object> remoteExtension = chatRoomMessage.getRemoteExtension();
            if (remoteExtension != null) {
                try {
                    if (remoteExtension.containsKey("rm_msg_type")) {
                        String room_message_type = (String) remoteExtension.get("rm_msg_type");
                        // rm_msg_type "2" gives 30, "3" gives 31 and "4" gives 32; any other value
                        // leaves type 1 but is still stored in room_message_type.
                        if ("2".equals(room_message_type)) {
                            msgEntity.type = 30; //红包
                        } else if ("3".equals(room_message_type)) {
                            msgEntity.type = 31; //连线红包
                        } else if ("4".equals(room_message_type)) {
                            msgEntity.type = 32;
                        }
                        msgEntity.room_message_type = room_message_type;
                    }
                    if (remoteExtension.containsKey("luckysize")) {
                        String size = (String) remoteExtension.get("luckysize");
                        // Concatenating with "" stores the text "null" when the key is present
                        // with a null value.
                        msgEntity.number = "" + size;
                    }
                    if (remoteExtension.containsKey("receiveName")) {
                        String receiveName = (String) remoteExtension.get("receiveName");
                        // receiveAccid is read without its own key check, so it can be null while
                        // receiveName is set.
                        String receiveAccid = (String) remoteExtension.get("receiveAccid");

                        msgEntity.receiveAccid = receiveAccid;
                        msgEntity.receiveName = receiveName;
                    }
                    if (remoteExtension.containsKey("isguest")) {
                        // Casting the Object to int needs an Integer value; anything else throws,
                        // and the catch below keeps whatever fields were already set.
                        int isguest = (int) remoteExtension.get("isguest");
                        msgEntity.isguest =   isguest;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // These fields are copied for every message type, after the type-specific branch.
        msgEntity.content = msg.content;
        msgEntity.userName = msg.nick;
        msgEntity.userId = msg.userId;
        msgEntity.accid = msg.accid;
        msgEntity.level = msg.userLevel;
        msgEntity.entrySE = entrySE;
        msgEntity.wheatFrame = wheatFrame;
        msgEntity.soundMovement = soundMovement;
        msgEntity.chatBubble = chatBubble;
        msgEntity.fontColor = fontColor;
        msgEntity.nicknameColor = nicknameColor;
        msgEntity.medal = medal;

        return msgEntity;
    }

}
