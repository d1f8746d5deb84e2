/*
 * Static helpers over Android SharedPreferences that read and write values in several app-private
 * preference files, each chosen by one of the file-name constants declared at the bottom. Every
 * writer ends with apply(), so a later read in the same process sees the new value at once while
 * the disk write runs in the background. Every getter returns the caller's default when the key is
 * absent. The P2P history helpers and getDataList store or read Gson JSON, and the key constants
 * give callers one shared set of names for entries in these files.
 */
package com.fenvovio.yuanlian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SPHelper {

    /**
     * Opens the "default" file. getArrayListSp returns this same file, and clearSp wipes it whole.
     */
    public static SharedPreferences getDefaultSP(Context context) {
        return context.getSharedPreferences(NAME_DEFAULT, Context.MODE_PRIVATE);
    }
    /**
     * Opens the "fixed" file, which also backs getFixedArrayListSp, getDataList and the hero-list
     * and accept-level saves. clearSp does not touch it; removeFixed removes one key at a time.
     */
    public static SharedPreferences getFixedSP(Context context) {
        return context.getSharedPreferences(NAME_FIXED, Context.MODE_PRIVATE);
    }

    /**
     * Opens the "area" file, which removeArea clears in one call.
     */
    public static SharedPreferences getAreaSP(Context context) {
        return context.getSharedPreferences(NAME_Area, Context.MODE_PRIVATE);
    }

    /**
     * Same file name as getDefaultSP, so keys written through either method share one namespace
     * and overwrite each other when equal.
     */
    public static SharedPreferences getArrayListSp(Context context) {
        return context.getSharedPreferences(NAME_DEFAULT, Context.MODE_PRIVATE);
    }

    /**
     * Same file name as getFixedSP, so it shares its keys with the fixed helpers.
     */
    public static SharedPreferences getFixedArrayListSp(Context context) {
        return context.getSharedPreferences(NAME_FIXED, Context.MODE_PRIVATE);
    }

    /**
     * JSON strings go to their own file named by NAME_JSON. That constant is not final, so
     * reassigning it changes which file both this method and getDefaultJsonString use.
     */
    public static void putDefaultJsonString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(NAME_JSON,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is missing. SharedPreferences throws ClassCastException if the
     * value stored under key is not a String.
     */
    public static String getDefaultJsonString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME_JSON,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }



    /**
     * Game-account strings live in a separate file, so their keys cannot clash with keys in the
     * default or fixed files.
     */
    public static void putLocalGameAccount(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(Local_Game_Account,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getLocalGameAccount(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(Local_Game_Account,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }



    /**
     * Local music strings get a file of their own, kept apart from the play-type and previous-play
     * files.
     */
    public static void putLocalMusic(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(Local_Music,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getLocalMusic(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(Local_Music,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }


    /**
     * Stores an int in its own file. Reading the key back with getString instead of getInt would
     * throw ClassCastException.
     */
    public static void putLocalMusicPlayType(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(Local_Music_Play_Type,
                context.MODE_PRIVATE);
        pref.edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent, for example 0 if the caller passes 0.
     */
    public static int getLocalMusicPlayType(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(Local_Music_Play_Type,
                context.MODE_PRIVATE);
        sp.getInt(key, defValue);
        return sp.getInt(key, defValue);
    }


    /**
     * Writes to the file named by Local_Music_Play_Previous, separate from the Local_Music file.
     */
    public static void putLocalMusicPlayPrevious(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(Local_Music_Play_Previous,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getLocalMusicPlayPrevious(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(Local_Music_Play_Previous,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }



    /**
     * Writes to the file named by CR_TODAY_NOT_REMIND; the matching getter reads the same file.
     */
    public static void putTodayNotRemind(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(CR_TODAY_NOT_REMIND,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getTodayNotRemind(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(CR_TODAY_NOT_REMIND,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }


    /**
     * Writes to the file named by CR_TODAY_AM_POP.
     */
    public static void putTodayAMPop(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(CR_TODAY_AM_POP,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getTodayAMPop(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(CR_TODAY_AM_POP,
                context.MODE_PRIVATE);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }


    /**
     * Uses the CR_IM_Auto_REPLY file, which is separate from the CR_IM_Auto_REPLY_History file
     * used by the P2P history map.
     */
    public static void putAutoReply(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(CR_IM_Auto_REPLY,
                context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    public static String getAutoReply(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(CR_IM_Auto_REPLY,
                context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }



    public static void putAreaString(Context context, String key, String value) {
        SharedPreferences pref = getAreaSP(context);
        pref.edit().putString(key, value).apply();
    }

    public static void putFixedString(Context context, String key, String value) {
        SharedPreferences pref = getFixedSP(context);
        pref.edit().putString(key, value).apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void putFixedBoolean(Context context, String key, Boolean value) {
        SharedPreferences pref = getFixedSP(context);
        pref.edit().putBoolean(key, value).apply();
    }

    public static void putFixedInt(Context context, String key, int value) {
        SharedPreferences pref = getFixedSP(context);
        pref.edit().putInt(key, value).apply();
    }

    /**
     * Stores a string set in the fixed file. Copy a set returned by getFixedSet before changing
     * it, because SharedPreferences hands out its in-memory instance.
     */
    public static void putFixedSet(Context context, String key, Set<String> defValue) {
        SharedPreferences pref = getFixedSP(context);
        pref.edit().putStringSet(key, defValue).apply();
    }

    public static Set<String> getFixedSet(Context context, String key, Set<String> defValue) {
        SharedPreferences pref = getFixedSP(context);
        return pref.getStringSet(key, defValue);
    }

    /**
     * Returns defValue when the key is absent from the fixed file.
     */
    public static String getFixedString(Context context, String key, String defValue) {
        SharedPreferences sp = getFixedSP(context);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }

    public static String getAreaString(Context context, String key, String defValue) {
        SharedPreferences sp = getAreaSP(context);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }

    /**
     * defValue is unboxed for getBoolean, so a null default throws NullPointerException.
     */
    public static boolean getFixedBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp = getFixedSP(context);
        return sp.getBoolean(key, defValue);
    }

    public static int getFixedInt(Context context, String key, int defValue) {
        SharedPreferences sp = getFixedSP(context);
        return sp.getInt(key, defValue);
    }

    public static void putDefaultString(Context context, String key, String value) {
        SharedPreferences pref = getDefaultSP(context);
        pref.edit().putString(key, value).apply();
    }

    public static void putDefaultBoolean(Context context, String key, Boolean value) {
        SharedPreferences pref = getDefaultSP(context);
        pref.edit().putBoolean(key, value).apply();
    }

    public static void putDefaultInt(Context context, String key, int value) {
        SharedPreferences pref = getDefaultSP(context);
        pref.edit().putInt(key, value).apply();
    }

    /**
     * Long is unboxed for putLong, so null throws NullPointerException.
     */
    public static void putDefaultLong(Context context, String key, Long value) {
        SharedPreferences pref = getDefaultSP(context);
        pref.edit().putLong(key, value).apply();
    }


    /**
     * Reads a string set from the default file, unlike getFixedSet, which reads the fixed file.
     */
    public static Set<String> getSet(Context context, String key, Set<String> defValue) {
        SharedPreferences pref = getDefaultSP(context);
        return pref.getStringSet(key, defValue);
    }


    public static void putSet(Context context, String key, Set<String> defValue) {
        SharedPreferences pref = getDefaultSP(context);
        pref.edit().putStringSet(key, defValue).apply();
    }

    /**
     * Reads from the same file as putDefaultString and getArrayListSp.
     */
    public static String getDefaultString(Context context, String key, String defValue) {
        SharedPreferences sp = getDefaultSP(context);
        sp.getString(key, defValue);
        return sp.getString(key, defValue);
    }

    public static boolean getDefaultBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp = getDefaultSP(context);
        return sp.getBoolean(key, defValue);
    }

    public static int getDefaultInt(Context context, String key, int defValue) {
        SharedPreferences sp = getDefaultSP(context);
        return sp.getInt(key, defValue);
    }

    /**
     * Returns defValue when the key is missing, or ClassCastException if the key holds a non-long.
     */
    public static long getDefaultLong(Context context, String key, long defValue) {
        SharedPreferences sp = getDefaultSP(context);
        return sp.getLong(key, defValue);
    }


    /**
     * Stores the output of Util.getEncrypt(data), not data itself, so readers of key_userInfo get
     * that transformed form. The entry sits in the default file, so clearSp removes it.
     */
    public static void saveUserInfo(Context context, String data) {
        SharedPreferences sp = getDefaultSP(context);
        sp.edit().putString(key_userInfo, Util.getEncrypt(data)).apply();
    }

    /**
     * Same transformation as saveUserInfo, under key_userInfoList in the default file.
     */
    public static void saveUserInfoList(Context context, String data) {
        SharedPreferences sp = getDefaultSP(context);
        sp.edit().putString(key_userInfoList, Util.getEncrypt(data)).apply();
    }

    public static void saveUserLevel(Context context, String data) {
        SharedPreferences sp = getDefaultSP(context);
        sp.edit().putString(key_userLevel, Util.getEncrypt(data)).apply();
    }

    /**
     * Goes to the fixed file instead of the default one, so clearSp leaves the hero list in place.
     */
    public static void saveHeroList(Context context, String data) {
        SharedPreferences sp = getFixedSP(context);
        sp.edit().putString(key_allherolist, Util.getEncrypt(data)).apply();
    }

    /**
     * Also stored in the fixed file after Util.getEncrypt, so it survives clearSp.
     */
    public static void saveUserAcceptLevel(Context context, String data) {
        SharedPreferences sp = getFixedSP(context);
        sp.edit().putString(key_UserAcceptLevel, Util.getEncrypt(data)).apply();
    }

    /**
     * 保存用户跟客户历史记录
     * 需要传 用户id作为key去保存
     * 需要拿登录用户id 去解析
     */
    public static void setUserP2PMsgHistoryMap(Context context, String key, Map<String, String> map) {
        // A null or empty map returns without writing, so the stored history cannot be emptied
        // through this method and the old value stays.
        if (map == null || map.isEmpty() || map.size() < 1) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(CR_IM_Auto_REPLY_History,
                context.MODE_PRIVATE);
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(map);
        // An editor that holds clear() applies the clear before its puts, whatever the call order.
        // After apply the file holds only this key, and histories saved under any other key are
        // dropped.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putString(key, strJson);
        editor.apply();
    }

    /**
     * When nothing is stored under key, returns a new empty HashMap. Otherwise returns whatever
     * Gson builds for Map<String, String>, which need not be a HashMap. Malformed JSON makes Gson
     * throw.
     */
    public static Map<String, String> getUserP2PMsgHistoryMap(Context context, String key) {
        Map<String, String> map = new HashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(CR_IM_Auto_REPLY_History,
                context.MODE_PRIVATE);
        String strJson = sharedPreferences.getString(key, null);
        if (strJson == null) {
            return map;
        }
        Gson gson = new Gson();
        map = gson.fromJson(strJson, new TypeToken<Map<String, String>>() {
        }.getType());
        return map;
    }


    //读取保存的数据列表
    public <T> List<T> getDataList(Context context, String tag, Class<T> clazz) {
        List<T> datalist = new ArrayList<T>();
        SharedPreferences sharedPreferences = getFixedSP(context);
        String strJson = sharedPreferences.getString(tag, null);
        if (strJson == null) {
            return datalist;
        }
        Gson gson = new Gson();
        // The element class is passed in, since T itself is erased at run time.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());
        return datalist;

    }


    /**
     * Clears only the default file; the fixed, area, JSON and other named files keep their data.
     */
    public static void clearSp(Context context) {
        SharedPreferences sp = getDefaultSP(context);
        sp.edit().clear().apply();
    }

    /**
     * Removes one key from the fixed file and leaves every other key as it is.
     */
    public static void removeFixed(Context context, String key) {
        getFixedSP(context).edit().remove(key).apply();
    }


    public static void removeDefault(Context context ,String key) {
        getDefaultSP(context).edit().remove(key).apply();
    }

    /**
     * Clears every key in the area file, not a single one.
     */
    public static void removeArea(Context context ) {
        getAreaSP(context).edit().clear().apply();
    }

    public static final String key_Frist = "key_frist";
    public static final String CR_IM_Auto_REPLY = "CR_IM_Auto_REPLY";
    public static final String CR_IM_Auto_REPLY_History = "CR_IM_Auto_REPLY_History";

    private static final String KEY_IM_NAME = "key_im_name";
    private static final String KEY_IM_HEADURL = "key_im_headurl";



    /**
     * File name for the JSON helpers; it is not final, unlike the other file names.
     */
    public static String NAME_JSON = "name_json";
    public static final String NAME_DEFAULT = "default";
    public static final String NAME_FIXED = "fixed";
    public static final String NAME_Area = "area";

    public static final String Local_Music = "LocalMusic";
    public static final String Local_Game_Account = "LocalGameAccount";
    public static final String Local_Music_Play_Type = "LocalMusicPlayType";
    public static final String Local_Music_Play_Previous = "LocalMusicPlayPrevious";

    public static final String CR_TODAY_NOT_REMIND = "CrTodayNotRemind";
    public static final String CR_TODAY_AM_POP = "CrTodayAMPop";

    /**
     * Private keys used only by the save methods above; their values are stored in Util.getEncrypt
     * form.
     */
    private static final String key_userInfo = "key_userInfo";//用户信息
    private static final String key_userInfoList = "key_userInfoList";//用户个性签名，标签信息
    private static final String key_userLevel = "key_userLevel";//用户等级信息
    private static final String key_allherolist = "key_allherolist";//所有英雄皮肤列表
    private static final String key_userAccountMes = "key_userAccountMes";
    private static final String key_UserAcceptLevel = "key_UserAcceptLevel";//用户是否接受升级情况


    public static final String GetZoneList="GetZoneList";
    public static final String ScreenGameID="ScreenGameID";
    public static final String ClientIdUpdate="ClientIdUpdate";
    public static final String GameIDPei="GameIDPei";
    public static final String GameIDDai="GameIDDai";
    public static final String UserId="UserId";
    public static final String SericeType="SericeType";



    public static final String MS_Unread_Msg="MS_Unread_Msg";//消息未读
    public static final String Order_Unread_Msg="Order_Unread_Msg";//订单未读
    public static final String AC_Unread_Msg="AC_Unread_Msg";//账户未读

    public static final String Frozen_SearchHistory="Frozen_SearchHistory";//冻结金额搜索历史
    public static final String Wirhdrawals_SearchHistory="Wirhdrawals_SearchHistory";//提现搜索历史
    public static final String Fund_SearchHistory="Fund_SearchHistory";//资金搜索历史

    public static final String HisGamID="HisGamID";//搜索过的游戏id
    public static final String HisGamUrl="HisGamUrl";//搜索过的游戏地址
    public static final String HisGameName="HisGameName";//搜索过的游戏名称
    public static final String StoragePageBean="StoragePageBean";//订单跳转消息传参
    public static final String StroageRelease="StroageRelease";//叫卖缓存
    public static final String StroageReleasePei="StroageReleasePei";//陪玩 悬赏缓存

    public static final String ReleaseEv_TYPE="ReleaseEv_TYPE";//陪玩游戏类型

    public static final String SugPriceCache="SugPriceCache";//建议价格说明缓存

    public static final String GAME_NAME="GAME_NAME";
    public static final String GAME_TYPE="GAME_TYPE";
    public static final String GAME_ID="GAME_ID";
    public static final String Release_GAME_ID="Release_GAME_ID";

    /**
     * ReleaseMsg and TakeOverMsg hold the same string "TakeOverMsg", so both constants address one
     * stored entry in whatever file they are used with.
     */
    public static final String ReleaseMsg="TakeOverMsg";//接单消息留存
    public static final String ShowRule="ShowRule";//是否显示规则
    public static final String IsRecode="IsRecode";//是否记录搜索记录过
    public static final String ShowKefuMsg="ShowKefuMsg";//客服消息展示
    public static final String FirShow="FirShow";//第一次展示引导页面
    public static final String DictList="DictList";//字典
    public static final String ShowOrder="showorder";//展示顶部模块，中间模块，底部模块
    public static final String KefuMsg="KefuMsg";//客服消息
    public static final String TakeOverMsg="TakeOverMsg";//接单消息
    public static final String LoginAgreen="LoginAgreen";
    public static final String RegistAgreen="RegistAgreen";
    public static final String AgreenAgreement="AgreenAgreement";
    public static final String UserAcc="UserAcc";
    public static final String ORDERFIRSTLOAD="ORDERFIRSTLOAD";
    public static final String LoadingImgUrl="LoadingImgUrl";
    public static final String Json_WalletImgUrl="Json_WalletImgUrl";
    public static final String Json_OrderState="Json_OrderState";
    public static final String Json_CenterAc="Json_CenterAc";
    public static final String Json_Systems="Json_Systems";
    public static final String Instructions="Instructions";
    public static final String Warning="Warning";
    public static final String FilterSwitch ="FilterSwitch";
    public static final String RedEenveSwith="RedEenveSwith";
    public static final String OutLoginRedEenveSwith="OutLoginRedEenveSwith";
    public static final String CloseSwith="CloseSwith";
    public static final String ORDERUPLOADISSHOW="ORDERUPLOADISSHOW";
    public static final String ORDERTIPISSHOW="ORDERTIPISSHOW";
    public static final String ORDERPHONEISSHOW="ORDERPHONEISSHOW";
    public static final String AVATAR ="avatar";




}
