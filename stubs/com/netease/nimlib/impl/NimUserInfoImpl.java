/* Stand-in for the NetEase IM SDK (not served): a user profile. */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

class NimUserInfoImpl implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;
    private final Map<String, Object> extensionMap;

    NimUserInfoImpl(String account, String name, String avatar, Map<String, Object> extensionMap) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.extensionMap = extensionMap;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }
}
