/*
 * Carries an order serial number and the id of the user who accepts the transfer under type code
 * 911, converting them to and from a JSONObject with the keys "serialno" and "acceptuserid".
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 房间内陪玩交接订单.
 * 该类为自定义消息&通知的一种。
 */

public class TransferOrderMssage extends CustomAttachment {

    public final static int ROOM_TRANSFER_ORDER = 911;
    private String serialno;//订单号
    private String acceptuserid;//接受者id


    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getAcceptuserid() {
        return acceptuserid;
    }

    public void setAcceptuserid(String acceptuserid) {
        this.acceptuserid = acceptuserid;
    }


    public TransferOrderMssage()
    {
        super(TransferOrderMssage.ROOM_TRANSFER_ORDER);
    }

    public TransferOrderMssage(String serialno, String acceptuserid) {
        super(TransferOrderMssage.ROOM_TRANSFER_ORDER);
        this.serialno = serialno;
        this.acceptuserid = acceptuserid;
    }

    /**
     * getString throws when a key is absent. If "acceptuserid" is missing, serialno is already
     * updated and acceptuserid keeps its old value.
     */
    @Override
    protected void parseData(JSONObject data) {

        try {
            serialno = data.getString("serialno");
            acceptuserid = data.getString("acceptuserid");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * After the default constructor, with no setter called, both fields are null and put drops
     * null values, so the result is an empty object {}. On any exception null is returned.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serialno", serialno);
            jsonObject.put("acceptuserid", acceptuserid);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
