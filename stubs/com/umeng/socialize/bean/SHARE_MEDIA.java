/* Stand-in for the Umeng share SDK (not served): the share targets. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
