/*
 * Static ad configuration strings: an app key and the splash and video position ids.
 */
package com.fenvovio.yuanlian.utils;

/**
 * 配置类
 */

public class Common {
   static public String AddAppKey = "YOUR_AD_APP_KEY";//广告id
   static public String POS_ID_Splash = "YOUR_SPLASH_POS_ID";
   static public String POS_ID_Video = "YOUR_VIDEO_POS_ID";
}
