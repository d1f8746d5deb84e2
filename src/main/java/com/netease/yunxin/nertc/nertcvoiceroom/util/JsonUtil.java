/*
 * Turns JSON text into a JSONObject, giving null instead of throwing for empty or malformed input.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 解析 JSON 对象，空串或无法解析时返回 null
     */
    public static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text is only logged, so callers see the same null as for empty input.
            e.printStackTrace();
            return null;
        }
    }
}
