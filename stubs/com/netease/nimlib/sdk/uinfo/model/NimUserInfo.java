/* Stand-in for the NetEase IM SDK (not served): a user profile with its extension fields. */
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    Map<String, Object> getExtensionMap();
}
