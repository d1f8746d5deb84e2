/*
 * Describes a system notice under type code 10004: a show flag, a type, an image, a title, a text,
 * a value and a creation date, all held as strings. parseData copies each same-named JSON key and
 * uses "" for absent ones, and packData writes the seven keys back. The TYPE_ constants are string
 * codes such as "3", so comparing them with Type needs equals rather than ==.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemAttachment extends CustomAttachment {


    //Value 订单编号  或者房间号 或者 无
    protected String ShowType ;//是否公屏展示(0:否  1:是)
    protected String Type ;
    protected String Img ;
    protected String Title ;
    /**
     * The JSON key is also spelled "Conten", so a sender must use that exact key for the text to
     * be read.
     */
    protected String Conten ;
    protected String Value;
    protected String CreateDate ;

    public SystemAttachment() {
        super(10004);
    }


    /**
     * These are static but not final; Type "3" read by parseData matches TYPE_ORDER through
     * equals.
     */
    public static String TYPE_LINK = "2" ; //订单流通过的链接
    public static String TYPE_ORDER = "3" ; //订单流介绍
    public static String TYPE_ROOM = "4" ; //房间号
    public static String TYPE_UPGRADE = "5" ; //房间升级

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        this.ShowType = showType;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        this.Img = img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getConten() {
        return Conten;
    }

    public void setConten(String conten) {
        this.Conten = conten;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }





    private void fromJson(String attach) {
    }

    /**
     * Every field is overwritten, so absent keys reset to "" rather than keeping old values; a
     * numeric value such as 1 under "ShowType" is read as the string "1".
     */
    @Override
    protected void parseData(JSONObject data) {
        ShowType = data.optString("ShowType","");
        Type = data.optString("Type","");
        Img = data.optString("Img","");
        Title = data.optString("Title","");
        Conten = data.optString("Conten","");
        Value = data.optString("Value","");
        CreateDate = data.optString("CreateDate","");
    }

    /**
     * A field that is still null is omitted from the result, because put with a null value removes
     * the key; on a JSONException the partly filled object is returned, not null.
     */
    @Override
    protected JSONObject packData() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("ShowType",ShowType);
            jsonObject.put("Type",Type);
            jsonObject.put("Img",Img);
            jsonObject.put("Title",Title);
            jsonObject.put("Conten",Conten);
            jsonObject.put("Value",Value);
            jsonObject.put("CreateDate",CreateDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }





}
