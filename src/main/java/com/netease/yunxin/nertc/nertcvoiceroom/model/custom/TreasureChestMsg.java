/*
 * Carries a treasure-chest gift event under type code 916: the giver's id, name and avatar URL, a
 * count and a gift type, plus a list of RoomBxModel entries. parseData fills the fields from a
 * JSONObject and hands the "giftBeans" array to getlistForJson2; packData writes the fields back
 * and turns each RoomBxModel into a small object. Both list builders follow one pattern: create
 * the list first, convert the elements in order, and return whatever was collected if an element
 * fails.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import com.netease.yunxin.nertc.nertcvoiceroom.model.RoomBxModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户赠送宝箱.
 * 该类为自定义消息&通知的一种。
 */

public class TreasureChestMsg extends CustomAttachment {

    public final static int ROOM_TREASURECHEST_MSG = 916;
    private String giveUserID;//赠送者id
    private String giveUserName;//赠送者姓名
    private String number;//礼物数量
    private String giftType;//礼物类型
    private String giveUserHeanUrl;//赠送者头像地址
    /**
     * Null until parsed or set; packData then writes an empty array.
     */
    private List<RoomBxModel> giftBeans;

    public TreasureChestMsg() {
        super(ROOM_TREASURECHEST_MSG);
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so such keys leave the field at
     * its previous value instead of throwing. A JSONException, such as "giftBeans" not holding an
     * array, is caught; giftBeans stays unchanged while the fields read before it are already set.
     */
    @Override
    protected void parseData(JSONObject data) {
        try {
            if (!data.isNull("giveUserID"))
                giveUserID = data.getString("giveUserID");
            if (!data.isNull("giveUserName"))
                giveUserName = data.getString("giveUserName");
            if (!data.isNull("number"))
                number = data.getString("number");
            if (!data.isNull("giveUserHeanUrl"))
                giveUserHeanUrl = data.getString("giveUserHeanUrl");
            if (!data.isNull("giftType"))
                giftType = data.getString("giftType");
            if (!data.isNull("giftBeans")) {
                giftBeans = getlistForJson2(data.getJSONArray("giftBeans"));
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds GiveGitfMsg.AcceptUserListBean objects from "acceptUserID" and "acceptUserName",
     * skipping missing or null keys in each bean. On an error it returns a partial result, as
     * getlistForJson2 does.
     */
    public List<GiveGitfMsg.AcceptUserListBean> getlistForJson(JSONArray jsonArray) {
        List<GiveGitfMsg.AcceptUserListBean> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                GiveGitfMsg.AcceptUserListBean bean = new GiveGitfMsg.AcceptUserListBean();
                if (!jsonObj.isNull("acceptUserID"))
                    bean.setAcceptUserID(jsonObj.getString("acceptUserID"));
                if (!jsonObj.isNull("acceptUserName"))
                    bean.setAcceptUserName(jsonObj.getString("acceptUserName"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The list is created before the loop, so an empty array gives an empty list. A null array
     * also gives an empty list, because its length() call throws inside the try. Each element is
     * cast to JSONObject; for [obj, obj, 5] the third cast throws, the exception is caught and the
     * two beans built so far are returned.
     */
    public List<RoomBxModel> getlistForJson2(JSONArray jsonArray) {
        List<RoomBxModel> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                RoomBxModel bean = new RoomBxModel();
                if (!jsonObj.isNull("UserId"))
                    bean.UserId = jsonObj.getString("UserId");
                if (!jsonObj.isNull("UserUID"))
                    bean.UserUID = jsonObj.getString("UserUID");
                if (!jsonObj.isNull("UserNickname"))
                    bean.UserNickname = jsonObj.getString("UserNickname");
                if (!jsonObj.isNull("GiftId"))
                    bean.GiftId = jsonObj.getString("GiftId");
                if (!jsonObj.isNull("GiftName"))
                    bean.GiftName = jsonObj.getString("GiftName");
                if (!jsonObj.isNull("GiftImgUrl"))
                    bean.GiftImgUrl = jsonObj.getString("GiftImgUrl");
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Null top-level fields are left out, because put removes a key given null, but "giftBeans" is
     * always written, as [] when the list is null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giveUserID", giveUserID);
            jsonObject.put("giveUserName", giveUserName);
            jsonObject.put("number", number);
            jsonObject.put("giveUserHeanUrl", giveUserHeanUrl);
            jsonObject.put("giftType", giftType);

            JSONArray jsonArray2 = new JSONArray();
            if (giftBeans != null) {
                for (int i = 0; i < giftBeans.size(); i++) {
                    // Only UserId, UserNickname, GiftName and GiftId come from the bean;
                    // SpecialEffects and GiftImgUrl are always "" and UserUID is not written. A
                    // bean's UserUID and GiftImgUrl therefore do not survive a parse followed by
                    // packData.
                    JSONObject tmpObj = new JSONObject();
                    tmpObj.put("UserId", giftBeans.get(i).UserId);
                    tmpObj.put("UserNickname", giftBeans.get(i).UserNickname);
                    tmpObj.put("GiftName", giftBeans.get(i).GiftName);
                    tmpObj.put("SpecialEffects", "");
                    tmpObj.put("GiftImgUrl", "");
                    tmpObj.put("GiftId", giftBeans.get(i).GiftId);
                    jsonArray2.put(tmpObj);
                }
            }

            jsonObject.put("giftBeans", jsonArray2);

            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getGiveUserID() {
        return giveUserID;
    }

    public void setGiveUserID(String giveUserID) {
        this.giveUserID = giveUserID;
    }

    public String getGiveUserName() {
        return giveUserName;
    }

    public void setGiveUserName(String giveUserName) {
        this.giveUserName = giveUserName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiveUserHeanUrl() {
        return giveUserHeanUrl;
    }

    public void setGiveUserHeanUrl(String giveUserHeanUrl) {
        this.giveUserHeanUrl = giveUserHeanUrl;
    }

    public List<RoomBxModel> getGiftBeans() {
        return giftBeans;
    }

    public void setGiftBeans(List<RoomBxModel> giftBeans) {
        this.giftBeans = giftBeans;
    }

    /**
     * Plain holder of an accepting user's id and name; getlistForJson builds GiveGitfMsg's bean of
     * the same name, not this one.
     */
    public static class AcceptUserListBean {

        private String acceptUserID;
        private String acceptUserName;

        public String getAcceptUserID() {
            return acceptUserID;
        }

        public void setAcceptUserID(String acceptUserID) {
            this.acceptUserID = acceptUserID;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }
    }


}
