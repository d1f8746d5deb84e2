/*
 * Gift message under type code 10002, holding the gift name, type, diamond count, quantity, giver,
 * recipient, effect and icon URLs and the gift id. parseData fills every field from the data
 * object, with a default for each missing key. packData writes the same nine keys back, so the two
 * use one key set.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物自定义消息
 * type = 10002
 */
public class GiftAttachment extends CustomAttachment {

    protected String giftName;//礼物名字
    protected int giftType;
    protected double diamondsNumber;// 钻石数量
    protected int size;    //礼物数量
    protected String giver;    //赠送人
    protected String recipient; //接收人
    protected String specialEffects; //特效url
    protected String giftIcon; // 礼物icon的url
    protected String giftId;//礼物ID
    public String getGiftId() {
        return giftId;
    }
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftIcon() {
        return giftIcon;
    }
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }


    public String getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(String specialEffects) {
        this.specialEffects = specialEffects;
    }



    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public double getDiamondsNumber() {
        return diamondsNumber;
    }

    public void setDiamondsNumber(double diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getGiver() {
        return giver;
    }

    public void setGiver(String giver) {
        this.giver = giver;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public GiftAttachment() {
        super(10002);
    }
    public GiftAttachment(int type){
        super(10002);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each opt call falls back to "" or 0 when a key is missing, so no string field stays null
        // after parsing. optInt also converts numbers sent as strings, such as "3".
        giftName = data.optString("giftName", "");
        giftType = data.optInt("giftType", 0);
        // diamondsNumber is a double here, so a value like 2.5 keeps its fraction; GiveGitfMsg
        // reads the same key as an int.
        diamondsNumber = data.optDouble("diamondsNumber", 0);
        size = data.optInt("size", 0);
        giver = data.optString("giver", "");
        recipient = data.optString("recipient", "");

        specialEffects = data.optString("specialEffects", "");
        giftIcon = data.optString("giftIcon", "");
        giftId = data.optString("giftId", "");
    }

    private void fromJson(String attach){
    }

    @Override
    protected JSONObject packData() {
        // A JSONException is only logged, and the object built up to that point is still returned
        // rather than null. A null string field is dropped by put and parses back as "".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftName", giftName);
            jsonObject.put("giftType", giftType);
            jsonObject.put("diamondsNumber", diamondsNumber);
            jsonObject.put("size", size);
            jsonObject.put("giver", giver);
            jsonObject.put("recipient", recipient);

            jsonObject.put("specialEffects", specialEffects);
            jsonObject.put("giftIcon", giftIcon);
            jsonObject.put("giftId", giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
