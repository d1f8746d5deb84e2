/*
 * Shared constants for other classes. They cover upload path prefixes, a cache key, paired game
 * names and ids, integer result codes, id prefixes for room decorations, asset paths, an activity
 * URL and fixed ids.
 */
package com.fenvovio.yuanlian.constants;

public class BaseConstants {


    public static final String ORDER_CLICK_MESSAGE = "order_click_message";

    /**
     * Each path prefix ends in "/", so a file name can be appended directly to form the full
     * object key.
     */
    public static final String  OSS_ROOT_PATH_Avatar ="Progress/Chatroom/Avatar/";
    public static final String  OSS_ROOT_PATH_IDCard ="Progress/Chatroom/IDCard/";
    public static final String  OSS_ROOT_PATH_Moving ="Progress/Chatroom/Moving/";
    public static final String  OSS_ROOT_PATH_Audio ="Progress/Chatroom/Audio/";
    public static final String  OSS_ROOT_PATH_KFJR ="Progress/Chatroom/CustomerService/";

    //道具缓存标识
    public static final String  PROPCACHE_JSON ="propcache_json";


    /**
     * Each GAMENAME_n pairs with the GAME_ID_n that has the same numeric suffix; the declarations
     * are not in id order.
     */
    public static final String GAMENAME_100="英雄联盟";
    public static final String GAMENAME_110="火影忍者";
    public static final String GAMENAME_101="魔兽怀旧服";
    public static final String GAMENAME_107="王者荣耀";
    public static final String GAMENAME_121="QQ飞车手游";
    public static final String GAMENAME_124="和平精英";
    public static final String GAMENAME_136="跑跑卡丁车手游";
    public static final String GAMENAME_138="云顶之弈";
    public static final String GAMENAME_156="英雄联盟手游";
    public static final String GAMENAME_133="穿越火线手游";
    public static final String GAMENAME_239="金铲铲之战";

    /**
     * The ids are strings, not numbers, so compare them with equals against string values.
     */
    public static final String GAME_ID_100="100";
    public static final String GAME_ID_110="110";
    public static final String GAME_ID_101="101";
    public static final String GAME_ID_107="107";
    public static final String GAME_ID_121="121";
    public static final String GAME_ID_124="124";
    public static final String GAME_ID_136="136";
    public static final String GAME_ID_138="138";
    public static final String GAME_ID_156="156";
    public static final String GAME_ID_133="133";
    public static final String GAME_ID_239="239";

    /**
     * Three consecutive int codes, 2000 to 2002; a new code needs a value not already used here.
     */
    public static final int ORDERPLAY_OK=2000;
    public static final int ORDERCZ_OK=2001;
    public static final int ORDERKF_OK=2002;

    //房间动画的标识id
    public static final String  ROOM_ANIMATION_PT="dh-1-";
    //房间声波光圈的标识id
    public static final String  ROOM_SOUNDMOVEMENT_YEAR="yb-1-";
    //房间进场的标识id
    public static final String  ROOM_ENTRYSE_PT="jc-1-";
    /**
     * The entry prefixes differ only in the middle digit, and each ends with "-", so further id
     * text is appended after it.
     */
    public static final String  ROOM_ENTRYSE_PT2="jc-2-";
    public static final String  ROOM_ENTRYSE_PT3="jc-3-";
    //房间麦克风的标识id
    public static final String  ROOM_WHEATFRAME_PT2="mk-2-";
    public static final String  ROOM_WHEATFRAME_PT3="mk-3-";
    //房间用户昵称等级颜色的标识id
    public static final String  ROOM_FONTCOLOR_LV3="zc-1-";
    /**
     * This prefix carries a hex color between "nc-" and the trailing hyphen, unlike the other
     * prefixes.
     */
    public static final String  ROOM_NICKNAMECOLOR_LV3="nc-FFD700-";
    //房间进场声波SVGA地址
    public static final String  ROOM_VOICE_YEAR="svga/voice/pt_voice_year.svga";
    /**
     * These are relative asset paths under svga/voice, not URLs.
     */
    public static final String  ROOM_VOICE_PT="svga/voice/pt_voice.svga";
    //房间宝箱活动地址
    public static final String  ROOM_BX_HD="http://activity.sample-host.example/chestActivity/index.html";
    /**
     * This id is kept as a string, like the game ids above.
     */
    public static final String  ROOM_BX_SVGAID="1015";
    //当前请求房间接口的版本号
    public static final String  ROOM_HTTP_VERSION="1.0.0";
    //客服ID
    public static final String  ROOM_KUF_ID="10002";


}
