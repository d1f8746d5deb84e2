/*
 * Holds one order record with six string fields and two int fields, and maps them to and from a
 * JSONObject whose keys are the exact field names. parseData reads every key leniently, so a
 * missing key yields "" or 0, and packData writes the same eight keys back. Both constructors pass
 * the fixed code 10006 to CustomAttachment.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONException;
import org.json.JSONObject;

//IM排单信息(IRoomOrderInfo)
public class RoomOrderInfoAttachment extends CustomAttachment {

    protected String SerialNo ;//订单号
    protected String Game;
    protected int GameId ;
    protected  String Unit;
    private String UserUID ;
    private String AcceptUID ;
    private String Content ;
    private int Number ;


    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        this.GameId = gameId;
    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        this.Game = game;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        this.UserUID = userUID;
    }


    public String getAcceptUID() {
        return AcceptUID;
    }

    public void setAcceptUID(String acceptUID) {
        this.AcceptUID = acceptUID;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }



    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        this.Number = number;
    }

    public RoomOrderInfoAttachment(){
        super(10006);
    }

    public RoomOrderInfoAttachment(int type){
        super(10006);
    }

    private void fromJson(String attach) {
    }

    /**
     * Every field is overwritten on each call, with "" or 0 for absent keys, so nothing from an
     * earlier parse survives. optInt also converts numeric strings: {"GameId":"7"} gives 7, while
     * {"GameId":"x"} gives 0.
     */
    @Override
    protected void parseData(JSONObject data) {
        SerialNo = data.optString("SerialNo","");
        Game = data.optString("Game","");
        Unit = data.optString("Unit","");
        UserUID = data.optString("UserUID","");
        AcceptUID = data.optString("AcceptUID","");
        Content = data.optString("Content","");
        GameId = data.optInt("GameId",0);
        Number = data.optInt("Number",0);
    }

    /**
     * The object is created outside the try, so if a put threw, the entries added so far would
     * still be returned rather than null. A string field that is still null is left out, because
     * JSONObject.put with a null value removes the key; the two ints are always written.
     */
    @Override
    protected JSONObject packData() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("SerialNo",SerialNo);
            jsonObject.put("Game",Game);
            jsonObject.put("Unit",Unit);
            jsonObject.put("UserUID",UserUID);
            jsonObject.put("AcceptUID",AcceptUID);
            jsonObject.put("Content",Content);
            jsonObject.put("GameId",GameId);
            jsonObject.put("Number",Number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

}
