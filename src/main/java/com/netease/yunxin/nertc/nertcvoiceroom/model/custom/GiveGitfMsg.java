/*
 * Multi-recipient gift message under type code 904. parseData copies each present, non-null key
 * from the data object into the sender, gift and display fields. It turns the "listBeans" array
 * into AcceptUserListBean entries through getlistForJson. packData writes these fields back, with
 * the recipient list as an array of objects holding acceptUserID and acceptUserName. A field whose
 * key is absent keeps its previous value, so parsing into a reused instance does not clear it.
 * myType and the single acceptUserID and acceptUserName fields never take part in the JSON and are
 * set only through their setters.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送礼物消息
 * type = 904
 */
public class GiveGitfMsg extends CustomAttachment {

    private String giveUserID;//送礼人uid
    private String giveUserName;//送礼人昵称
    private String number;//每个的礼物数量
    private String giftName;//礼物名字
    private String giftId;//礼物ID
    private String specialEffects;//礼物特效
    private String giftIcon;  //礼物icon的url
    private String giveUserHeanUrl;  //送礼人的头像

    /**
     * myType and giftType start at 0. Only setters change myType, while giftType is also filled by
     * parsing.
     */
    private int myType = 0;
    private int giftType = 0;
    /**
     * Held as an int here, while GiftAttachment keeps its diamond count as a double.
     */
    private int diamondsNumber; // 钻石数量

    public int getGiftType() {
        return giftType;
    }
    public String getGiveUserHeanUrl() {
        return giveUserHeanUrl;
    }


    public int getMyType() {
        return myType;
    }

    public void setMyType(int myType) {
        this.myType = myType;
    }
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }


    public void setGiveUserHeanUrl(String giveUserHeanUrl) {
        this.giveUserHeanUrl = giveUserHeanUrl;
    }


    public int getDiamondsNumber() {
        return diamondsNumber;
    }
    public void setDiamondsNumber(int diamondsNumber) {
        this.diamondsNumber = diamondsNumber;
    }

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


    // 接受礼物的人（多个人）
    private List<AcceptUserListBean> listBeans;

    public GiveGitfMsg() {
        super(904);
    }


    @Override
    protected void parseData(JSONObject data) {

        // One try wraps all the reads, so an exception stops parsing at that point. Example: a
        // "listBeans" value that is not an array makes getJSONArray throw. Fields read before it
        // keep their new values, and the later ones, diamondsNumber and giftType, stay as they
        // were.
        try {

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the field.
            if (!data.isNull("giveUserID")) {
                giveUserID = data.getString("giveUserID");
            }
            if (!data.isNull("giveUserName")) {
                giveUserName = data.getString("giveUserName");
            }
            if (!data.isNull("number")) {
                number = data.getString("number");
            }
            if (!data.isNull("giveUserHeanUrl")) {
                giveUserHeanUrl = data.getString("giveUserHeanUrl");
            }

            if (!data.isNull("giftName")) {
                giftName = data.getString("giftName");
            }
            if (!data.isNull("giftId")) {
                giftId = data.getString("giftId");
            }
            if (!data.isNull("number")) {
                number = data.getString("number");
            }
            if (!data.isNull("specialEffects")) {
                specialEffects = data.getString("specialEffects");
            }
            if (!data.isNull("giftIcon")) {
                giftIcon = data.getString("giftIcon");
            }

            if (!data.isNull("listBeans")) {
                // The value must be a real JSON array; a string holding array text makes
                // getJSONArray throw.
                listBeans = getlistForJson(data.getJSONArray("listBeans"));
            }
            if (!data.isNull("diamondsNumber")) {
                // After the isNull guard, optInt falls back to 0 for a value that is not numeric,
                // so "abc" becomes 0 and "12" becomes 12.
                diamondsNumber = data.optInt("diamondsNumber", 0);
            }

            if (!data.isNull("giftType")) {
                giftType = data.optInt("giftType", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one bean per array element and reads its two keys; either one stays null when missing
     * or null. Any failure, such as an element that is not an object, is caught and logged, and
     * the list keeps only the beans built before it. Example: [{"acceptUserID":"7"},5] gives one
     * bean with id "7" and a null name. The list is created first, so the result is not null.
     */
    public List<AcceptUserListBean> getlistForJson(JSONArray jsonArray) {
        List<AcceptUserListBean> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                AcceptUserListBean bean = new AcceptUserListBean();
                if (!jsonObj.isNull("acceptUserID")) {
                    bean.acceptUserID = jsonObj.getString("acceptUserID");
                }
                if (!jsonObj.isNull("acceptUserName")) {
                    bean.acceptUserName = jsonObj.getString("acceptUserName");
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected JSONObject packData() {
        // Null fields are dropped from the output by put. "listBeans" is always written, as an
        // empty array when listBeans is null. Two beans produce two objects, each with
        // acceptUserID and acceptUserName.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("giveUserID", giveUserID);
            jsonObject.put("giveUserName", giveUserName);
            jsonObject.put("number", number);
            jsonObject.put("giveUserHeanUrl", giveUserHeanUrl);

            jsonObject.put("giftName", giftName);
            jsonObject.put("giftId", giftId);

            jsonObject.put("diamondsNumber", diamondsNumber);

            JSONArray jsonArray = new JSONArray();
            if (listBeans != null) {
                for (int i = 0; i < listBeans.size(); i++) {
                    JSONObject tmpObj = new JSONObject();
                    tmpObj.put("acceptUserID", listBeans.get(i).getAcceptUserID());
                    tmpObj.put("acceptUserName", listBeans.get(i).getAcceptUserName());
                    jsonArray.put(tmpObj);
                }
            }

            jsonObject.put("listBeans", jsonArray);
            jsonObject.put("specialEffects", specialEffects);
            jsonObject.put("giftIcon", giftIcon);
            jsonObject.put("giftType", giftType);

            // The return sits inside the try, so a JSONException skips it and the method returns
            // null instead of a partial object.
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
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

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * One recipient of the gift. Besides the setters, getlistForJson in the enclosing class
     * assigns its fields directly.
     */
    public static class AcceptUserListBean {
        private String acceptUserID;
        private String acceptUserName;

        public AcceptUserListBean() {
        }

        public AcceptUserListBean(String acceptUserID, String acceptUserName) {
            this.acceptUserID = acceptUserID;
            this.acceptUserName = acceptUserName;
        }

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

    public List<AcceptUserListBean> getListBeans() {
        return listBeans;
    }


    public void setListBeans(List<AcceptUserListBean> listBeans) {
        this.listBeans = listBeans;
    }
    public String getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(String specialEffects) {
        this.specialEffects = specialEffects;
    }
}
