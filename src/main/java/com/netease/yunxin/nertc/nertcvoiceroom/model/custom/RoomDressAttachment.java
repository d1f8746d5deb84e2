/*
 * Dress-up message under type code 10008 with a content text and an image URL. parseData reads
 * "ImgUrl" and "Content" and defaults each to "". packData writes the same two keys and still
 * returns the object when a JSONException is caught.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 装扮消息
 * type = 10008
 */
public class RoomDressAttachment extends CustomAttachment {

    protected String Content;
    protected String ImgUrl;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public RoomDressAttachment() {
        super(10008);
    }
    public RoomDressAttachment(int type){
        super(10008);
    }

    @Override
    protected void parseData(JSONObject data) {
        ImgUrl = data.optString("ImgUrl", "");
        Content = data.optString("Content", "");

    }

    private void fromJson(String attach){
    }

    @Override
    protected JSONObject packData() {
        // A null field is dropped by put, so it parses back as "".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ImgUrl", ImgUrl);
            jsonObject.put("Content", Content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
