/*
 * Static helpers for the signed-in user and for chat room members. User level comes either from
 * preferences or from a member's extension map, and the level is mapped to a badge image resource
 * id. Account fields are read through DemoCache. Also provides a late-night check and conversion
 * between user ids and account ids, which differ by a fixed seven-character prefix.
 */
package com.fenvovio.yuanlian.utils;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.action.DemoCache;

import java.util.Calendar;
import java.util.Map;

public class GradeUtils {
    /**
     * Uses device local time; true from 22:00 through 05:59. Example: hour 23 gives true, hour 6
     * gives false.
     */
    public static boolean isTeenageTime(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if(hour >= 22 || hour < 6){
            return true;
        }else {
            return false;
        }
    }

    public static int getGrade(){
        Integer gradeint = 0;
        // Level stored under "userLevel" in default preferences, defaulting to "0".
        String gradeStr = SPHelper.getDefaultString(MyApplication.getInstance(), "userLevel", "0");
        gradeint = Integer.parseInt(gradeStr);

        return gradeint;
    }

    public static int getGrade(ChatRoomMember data){
      if(data == null){
          return 0;
      }

        Integer gradeint = 0;
        // Expects a numeric "userLevel" string in the extension; a missing extension, a missing
        // key or a non-numeric value gives 0.
        Map<String,Object> extension = data.getExtension();
        if (extension == null) {
            return gradeint;
        }
        // The value is cast to String, so the extension is expected to store the level as text; a
        // null value makes parseInt throw NumberFormatException, which is caught.
        String gradeStr = (String) extension.get("userLevel");
        try {
            gradeint = Integer.parseInt(gradeStr);
        } catch (NumberFormatException e) {
            // Missing or non-numeric level: keep 0
        }

        return gradeint;
    }

    /**
     * Returns "" for a null member, null when the extension has no "userId", and casts the value
     * to String.
     */
    public static String getUserId(ChatRoomMember data){
        if(data == null){
            return "";
        }
        String gradeStr = "";
        Map<String,Object> extension =  data.getExtension();
        if (extension !=null) {
            gradeStr = (String) extension.get("userId");
        }

        return gradeStr;
    }

    /**
     * Text form of the int overload below; unparseable input is treated as 0.
     */
    public static int getGradeImageId(String grade){
        Integer gradeint = 0;
        try {
            gradeint = Integer.parseInt(grade);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Grades without an image are returned unchanged
        int id = gradeint;
        if (gradeint == 1) {
            id = R.mipmap.room_lv_ic1;
        }else if (gradeint == 2) {
            id = R.mipmap.room_lv_ic2;
        }else if (gradeint == 3) {
            id = R.mipmap.room_lv_ic3;
        }else if (gradeint == 4) {
            id = R.mipmap.room_lv_ic4;
        }else if (gradeint == 5) {
            id = R.mipmap.room_lv_ic5;
        }else if (gradeint == 6) {
            id = R.mipmap.room_lv_ic6;
        }else if (gradeint == 7) {
            id = R.mipmap.room_lv_ic7;
        }else if (gradeint == 8) {
            id = R.mipmap.room_lv_ic8;
        }else if (gradeint == 9) {
            id = R.mipmap.room_lv_ic9;
        }else if (gradeint == 10) {
            id = R.mipmap.room_lv_ic10;
        }else if (gradeint > 10) {
            id = R.mipmap.room_lv_ic10;
        }
        return id;
    }


    /**
     * Same mapping as the String overload, without parsing.
     */
    public static int getGradeImageId(int grade){
        Integer gradeint = grade;
        // Grades without an image are returned unchanged
        int id = gradeint;
        if (gradeint == 1) {
            id = R.mipmap.room_lv_ic1;
        }else if (gradeint == 2) {
            id = R.mipmap.room_lv_ic2;
        }else if (gradeint == 3) {
            id = R.mipmap.room_lv_ic3;
        }else if (gradeint == 4) {
            id = R.mipmap.room_lv_ic4;
        }else if (gradeint == 5) {
            id = R.mipmap.room_lv_ic5;
        }else if (gradeint == 6) {
            id = R.mipmap.room_lv_ic6;
        }else if (gradeint == 7) {
            id = R.mipmap.room_lv_ic7;
        }else if (gradeint == 8) {
            id = R.mipmap.room_lv_ic8;
        }else if (gradeint == 9) {
            id = R.mipmap.room_lv_ic9;
        }else if (gradeint == 10) {
            id = R.mipmap.room_lv_ic10;
        }else if (gradeint > 10) {
            id = R.mipmap.room_lv_ic10;
        }
        return id;
    }



    public static String getjxUserid(ChatRoomMember member) {
        Map<String, Object> map = member.getExtension();
        // Concatenating with "" turns any stored type into text; a present key holding null gives
        // "null".
        if (map != null && map.containsKey("userId")) {
                return   map.get("userId") + "";
        }
        return "";
    }

    /**
     * Shows the uid when the nickname is null or empty.
     */
    public static String getNickName(String nickName,String uid){
        String str = nickName;
        if(TextUtils.isEmpty(nickName)){
            str = uid;
        }
        return str;
    }

    /**
     * Same fallback as getNickName, applied to the signed-in account.
     */
    public static String getName(){
        String str = DemoCache.getAccountInfo().getNickname();
        if(TextUtils.isEmpty(str)){
            str = DemoCache.getUserID();
        }
        return str;
    }

    public static boolean isNickEmpty(){
        String str = DemoCache.getAccountInfo().getNickname();
      return   TextUtils.isEmpty(str);
    }

    public static String getImHeadurl(){
        String str = DemoCache.getAccountInfo().getIconUrl();
        return  str;
    }

    public static String getUserID(){
        String str = DemoCache.getUserID();
        return  str;
    }

    /**
     * Returns 0 when the cached user id cannot be parsed as an int.
     */
    public static int getIntUserID() {
        int intId = 0;
        try{
            intId = Integer.parseInt(DemoCache.getUserID());
        }catch (Exception e){
            // Non-numeric id: fall back to 0
        }

        return intId;
    }

    public static String getAccountId(){
        String str = DemoCache.getAccountInfo().getWangYiAccId();
        return  str;
    }
    public static String getBindMobile(){
        String str = DemoCache.getAccountInfo().getBindMobile();
        return  str;
    }

    public static String getUserToken(){
        String str = DemoCache.getAccountInfo().getToken();
        return  str;
    }

    public static String getTeenageStatus(){
        String str = DemoCache.getAccountInfo().getTeenageStatus();
        return  str;
    }

    public static String getWyUserToken(){
        String str = DemoCache.getAccountInfo().getWangYiToken();
        return  str;
    }


    private static final String ACCID_PREFIX = "9999999";


    /**
     * Strips as many leading characters as the prefix has without checking that they match it.
     * Example: "9999999123" gives "123"; input of seven characters or fewer comes back unchanged,
     * and null or empty gives "".
     */
    public static String AccountIdToUserid(String accountid) {
        String userid = "";

        if(TextUtils.isEmpty(accountid)){
            return userid;
        }
        if(accountid.length() > ACCID_PREFIX.length()){
            userid = accountid.substring(ACCID_PREFIX.length());
        }else {
            userid = accountid;
        }
        return userid;
    }

    /**
     * Inverse of AccountIdToUserid: "123" becomes "9999999123".
     */
    public static String useridIdToAccountId(String userid){
        return ACCID_PREFIX + userid;
    }


}
