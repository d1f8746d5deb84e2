/*
 * Background music control attachment that carries only its type: parseData reads nothing and
 * packData returns null, so no data payload is supplied.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model.custom;

import org.json.JSONObject;

/**
 * 背景音乐控制通知，type = 3 或 4，只带类型
 */
public class MusicControl extends CustomAttachment {

    public MusicControl(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
