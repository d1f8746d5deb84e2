/*
 * Keeps a map from each prop model's value to its file URL, both in memory and as JSON written
 * through SPHelper under propcache_json. savaData replaces the map and saves it, and isRequst
 * reports whether the map is empty. getCacheValue reloads the map from the string SPHelper returns
 * for that key when memory is empty, then looks up the key, and returns "" for an empty key, no
 * saved data or a missing entry.
 */
package com.fenvovio.yuanlian.utils;

import android.text.TextUtils;

import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.models.PropCacheModels;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数缓存列表
 */
public class PropCacheUtils {

    private static Map<String,String> CACHE=new HashMap<>();

    //保存道具数据列表
    public static void savaData(List<PropCacheModels> models){
        if(models==null){
            return;
        }
        // null or empty input leaves both the current map and the saved copy unchanged.
        if(models.size()==0){
            return;
        }
        if(CACHE!=null){
            CACHE.clear();
        }else {
            CACHE=new HashMap<>();
        }

        for (int i = 0; i < models.size(); i++) {
            PropCacheModels m=models.get(i);
            // Both parts are turned into strings with +"", so a null value or URL is stored as the
            // text "null". A repeated value keeps the last model's URL.
            CACHE.put(m.getValue()+"",m.getFileUrl()+"");
        }
        SPHelper.putFixedString(MyApplication.getContext(),"propcache_json",GsonTools.createGsonString(CACHE));

    }

    /**
     * 是否发送请求
     */
    public static boolean isRequst(){
        if(CACHE==null){
            return true;
        }
        if(CACHE.isEmpty()){
            return true;
        }
        return false;
    }

    public static String getCacheValue(String key){
        if(TextUtils.isEmpty(key)){
            return "";
        }
        // Reload happens only when memory is empty, for example in a new process before savaData
        // has run.
        if(CACHE==null||CACHE.isEmpty()){
            String json=SPHelper.getDefaultString(MyApplication.getContext(), "propcache_json","");
            if(TextUtils.isEmpty(json)){
                return "";
            }
            CACHE=GsonTools.changeGsonToBean(json,Map.class);
        }
        if(CACHE!=null){
            if( CACHE.containsKey(""+key)){

                return CACHE.get(""+key);
            }else {
                return "";
            }
        }else {
            return "";
        }
    }
}
