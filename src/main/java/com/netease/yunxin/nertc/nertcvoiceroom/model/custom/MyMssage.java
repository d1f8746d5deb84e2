/*
 * User profile message under type code 903. It carries ids, avatar, nickname, level, decoration
 * fields and a diamond total in public fields. parseData accepts either "userId" or "userid" for
 * the id. packData writes the id under both keys and the avatar under both "headImage" and
 * "imgUrl", so readers using either spelling find them.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户基本消息
 * type = 903
 */
public class MyMssage extends CustomAttachment {
    public String userid;
    public String accid;
    public String headImage;
    public String nick;
    public int userLevel = 0;
    public String entrySE = "";
    public String wheatFrame = "";
    public String soundMovement = "";
    public String chatBubble = "";
    public String fontColor = "";
    public long diamondNumberTotal = 0;

    public MyMssage() {
        super(903);
    }

    /**
     * The ten-argument constructor sets every field except diamondNumberTotal, which stays 0 until
     * it is parsed or assigned directly.
     */
    public MyMssage(String accid, String userid, String headImage, String nick, int userGrade, String entrySE, String wheatFrame, String soundMovement, String chatBubble, String fontColor) {
        super(903);
        this.userid = userid;
        this.accid = accid;
        this.headImage = headImage;
        this.nick = nick;
        this.userLevel = userGrade;
        this.entrySE = entrySE;
        this.wheatFrame = wheatFrame;
        this.soundMovement = soundMovement;
        this.chatBubble = chatBubble;
        this.fontColor = fontColor;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // "userId" wins; only when it is missing or empty is the lower-case "userid" key read.
            // A missing "userid" then gives "" from optString.
            this.userid = data.optString("userId", "");
            if (TextUtils.isEmpty(userid)){
                this.userid = data.optString("userid");
            }
            this.accid = data.optString("accid", "");
            this.headImage = data.optString("headImage", "");
            this.nick = data.optString("nick", "");
            // isNull treats both a missing key and a JSON null as level 0.
            if (data.isNull("userLevel")){
                this.userLevel = 0;
            }else{
                this.userLevel = data.optInt("userLevel");
            }
            // The five decoration keys are capitalised in the JSON but not in the fields; a
            // missing key becomes "".
            this.entrySE = data.optString("EntrySE", "");
            this.wheatFrame = data.optString("WheatFrame", "");
            this.soundMovement = data.optString("SoundMovement", "");
            this.chatBubble = data.optString("ChatBubble", "");
            this.fontColor = data.optString("FontColor", "");
            this.diamondNumberTotal = data.optLong("dbt", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userid);
            jsonObject.put("userid", userid);
            jsonObject.put("accid", accid);
            jsonObject.put("headImage", headImage);
            jsonObject.put("imgUrl", headImage);
            jsonObject.put("nick", nick);
            jsonObject.put("userLevel", userLevel);
            // Empty or null decoration values are left out of the JSON entirely, and parseData
            // reads them back as "".
            if (!TextUtils.isEmpty(entrySE)){
                jsonObject.put("EntrySE", entrySE);
            }
            if (!TextUtils.isEmpty(wheatFrame)){
                jsonObject.put("WheatFrame", wheatFrame);
            }
            if (!TextUtils.isEmpty(soundMovement)){
                jsonObject.put("SoundMovement", soundMovement);
            }
            if (!TextUtils.isEmpty(chatBubble)){
                jsonObject.put("ChatBubble", chatBubble);
            }
            if (!TextUtils.isEmpty(fontColor)){
                jsonObject.put("FontColor", fontColor);
            }
            // Stored under the short key "dbt"; parseData reads it with optLong and defaults to 0.
            jsonObject.put("dbt", diamondNumberTotal);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
