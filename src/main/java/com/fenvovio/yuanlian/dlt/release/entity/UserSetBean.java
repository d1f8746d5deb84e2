/*
 * Models a response envelope carrying a return code, a message and a list of per-game setting
 * entries, each held in the nested ResultBean. Both classes implement Serializable, so an instance
 * can go through Java serialization whole, provided the list it holds is serializable as well.
 * Entries keep most flags as ints, except IsRecommendedPrice, a boolean readable both as a boolean
 * and as 1 or 0. Three auto-reply strings start empty rather than null.
 */
package com.fenvovio.yuanlian.dlt.release.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 用户设置  实体类
 */

public class UserSetBean implements Serializable {


    /**
     * ReturnCode : 0
     * Message : 获取成功
     * Result : [{"GameID":6,"Game":"LOL","IsPub":1,"Position":"辅助","Heroes":"酒桶","IsCloseBtn":0},{"GameID":7,"Game":"王者荣耀","IsPub":0,"Position":"","Heroes":"","IsCloseBtn":0}]
     */

    private int ReturnCode;
    private String Message;
    /**
     * Starts null and is handed out by reference: getResult returns this same list, so changes
     * made through it show up in the bean.
     */
    private List<ResultBean> Result;



    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }




    /**
     * Like the outer class it declares no serialVersionUID, so the JVM derives one from the class
     * structure; adding or removing a field changes that value and earlier serialized forms then
     * fail to deserialize.
     */
    public static class ResultBean implements Serializable {
        /**
         * GameID : 6
         * Game : LOL
         * IsPub : 1 是否开放 0是不开放，1是开放
         * Position : 辅助
         * Heroes : 酒桶
         * IsCloseBtn : 0
         */

        private int GameID;
        private String Game;
        private int IsPub;
        private String Position;
        private String Heroes;
        private int IsCloseBtn;
        private String EwmUrl;//收款二维码
        /**
         * Stored as a boolean although the neighbouring flags are ints; isRecommendedPrice reads
         * it directly and isIsRecommendedPrice converts it to 1 or 0.
         */
        private boolean IsRecommendedPrice; //是否设置为推荐价格
        private int IsGoodPrice;//	是否是好价格
        private int IsCloseQQ;//	是否关闭qq
        private String LoLPosition;//擅长位置
        private String LoLHeroes;//擅长英雄
        private int IsStudio1;//是否是工作室会员
        private int IsHighShow;//是否是高暴等级
        /**
         * The two rate bounds are text with getters only; nothing compares them, so a minimum
         * above the maximum is not rejected here.
         */
        private String MinServerRate;
        private String MaxServerRate;
        private int IsStudio;//是否是工作室账号
        private int IsGaoShou;//是否是高手
        /**
         * The three replies start as "" rather than null, so a fresh entry reads empty; a setter
         * can still store null.
         */
        private String AutoReply1="";
        private String AutoReply2="";
        private String AutoReply3="";

        public String getMinServerRate() {
            return MinServerRate;
        }

        public String getMaxServerRate() {
            return MaxServerRate;
        }

        public int getIsStudio1() {
            return IsStudio1;
        }

        public int getIsHighShow() {
            return IsHighShow;
        }

        public int getIsStudio() {
            return IsStudio;
        }

        public int getIsGaoShou() {
            return IsGaoShou;
        }

        public String getAutoReply1() {
            return AutoReply1;
        }

        public void setAutoReply1(String autoReply1) {
            AutoReply1 = autoReply1;
        }

        public String getAutoReply2() {
            return AutoReply2;
        }

        public void setAutoReply2(String autoReply2) {
            AutoReply2 = autoReply2;
        }

        public String getAutoReply3() {
            return AutoReply3;
        }

        public void setAutoReply3(String autoReply3) {
            AutoReply3 = autoReply3;
        }

        public String getZone() {
            return Zone;
        }

        public void setZone(String zone) {
            Zone = zone;
        }

        /**
         * Declared after its accessors; unlike the reply fields it has no initializer and reads
         * null until setZone runs.
         */
        private String Zone;//大区

        public String getLoLHeroes() {
            return LoLHeroes;
        }

        public String getLoLPosition() {
            return LoLPosition;
        }

        public String getEwmUrl() {
            return EwmUrl;
        }


        public String getHeroes() {
            return Heroes;
        }

        public String getPosition() {
            return Position;
        }


        public boolean isRecommendedPrice() {
            return IsRecommendedPrice;
        }

        public void setRecommendedPrice(boolean recommendedPrice) {
            IsRecommendedPrice = recommendedPrice;
        }

        public int getIsGoodPrice() {
            return IsGoodPrice;
        }

        public void setIsGoodPrice(int isGoodPrice) {
            IsGoodPrice = isGoodPrice;
        }

        public int getIsCloseQQ() {
            return IsCloseQQ;
        }

        public void setIsCloseQQ(int isCloseQQ) {
            IsCloseQQ = isCloseQQ;
        }


        public int getIsCloseBtn() {
            return IsCloseBtn;
        }

        public void setIsCloseBtn(int isCloseBtn) {
            IsCloseBtn = isCloseBtn;
        }





        public int getGameID() {
            return GameID;
        }

        public void setGameID(int GameID) {
            this.GameID = GameID;
        }

        public String getGame() {
            return Game;
        }

        public void setGame(String Game) {
            this.Game = Game;
        }

        public int getIsPub() {
            return IsPub;
        }

        public void setIsPub(int IsPub) {
            this.IsPub = IsPub;
        }

        /**
         * Maps true to 1 and false to 0 from the same field as isRecommendedPrice, so the two
         * readings always agree.
         */
        public int isIsRecommendedPrice() {
            return IsRecommendedPrice ? 1 : 0;
        }

    }
}
