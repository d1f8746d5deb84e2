/*
 * Holds the integer codes that tell one row kind from another, numbered 1 to 34. They are final
 * instance fields, not static constants, so code reads them through an object, for example new
 * RvTypeEntity().TYPE_GAME.
 */
package com.fenvovio.yuanlian.dlt.release.presenters;

/**
 * Every code in this class is distinct; a new kind needs an unused number, or two row kinds would
 * become indistinguishable.
 */
public class RvTypeEntity {
    public final int TYPE_GAME = 1;//游戏名
    public final int TYPE_ORDER = 2;
    public final int TYPE_DAILIAN = 3;//代练项目
    public final int TYPE_ORDER_CATEGORY = 4;
    public final int TYPE_GAME_SERVICE = 5;//游戏服务器
    public final int TYPE_CURRENT_GRADE = 6;//当前段位
    public final int TYPE_TARGET_GRADE = 7;//对标段位
    public final int TYPE_MW_GRADE = 8;
    public final int TYPE_HERO_NUM = 9;//英雄数量
    public final int TYPE_DUAN_CANG = 10;
    public final int TYPE_CHECK_CANG = 11;
    public final int TYPE_CURRENT_FEN = 12;//当前分
    public final int TYPE_TARGET_FEN = 13;//对标分
    public final int TYPE_CURRENT_ZL = 14;
    public final int TYPE_TARGET_ZL = 15;
    public final int TYPE_HERO_NAME = 16;//英雄名称
    public final int TYPE_NEED_CANG = 17;
    public final int TYPE_DFS = 18;


    /**
     * No field uses 19; the numbers jump from 18 to 20, so 19 is free.
     */
    public final int TYPE_SSJDW = 20;
    public final int TYPE_DQSD = 21;
    public final int TYPE_ZYLX = 22;//职业类型
    public final int TYPE_TASK = 23; //任务

    public final int TYPE_PAIWEI = 24; //排位

    public final int TYPE_CURRENT_WIN = 25;//当前胜场
    public final int TYPE_CURRENT_LOSE = 26;//当前负场
    public final int TYPE_GAME_MODE = 27;//游戏模式
    public final int TYPE_PASS_CHECK = 28;//过检测
    public final int TYPE_CURRENT_BI=29;//当前比;
    public final int TYPE_TAGET_BI=30;//对标比;
    public final int TYPE_RZSL=31;
    public final int TYPE_RC1=32;
    public final int TYPE_RC2=33;
    public final int TYPE_HD=34;//活动
}
