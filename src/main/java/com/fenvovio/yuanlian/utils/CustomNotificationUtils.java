/*
 * Builds IM SDK custom notifications for a one-to-one session. The content of each is a small JSON
 * object carrying a numeric command code. Both builders follow the same steps: serialize the JSON,
 * return null if that fails, then fill in the session id, the P2P session type, the sender account
 * and the content.
 */
package com.fenvovio.yuanlian.utils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送自定义通知
 */

public class CustomNotificationUtils {

    /**
     * Produces content {"command":90} with no payload, addressed to sessionid and sent as
     * fromaccount.
     */
    public static CustomNotification startOrder(String fromaccount, String sessionid){

        String content;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("command", 90);
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null instead of a notification when the JSON can't be built, so they
            // must check the result before using it.
            return null;
        }

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(fromaccount);
        notification.setContent(content);

        return notification;
    }

    public static CustomNotification orderPlay(String fromaccount, String sessionid,String orderid){

        String content;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("command", 91);
            // The order id is concatenated into a string, so a null id is stored as the text
            // "null"; id "A1" gives {"command":91,"data":"A1"}.
            jsonObject.put("data", ""+orderid);

            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(fromaccount);
        notification.setContent(content);

        return notification;
    }
}
