/* Stand-in for the NetEase IM SDK (not served): an attachment backed by a local file. Nothing is uploaded: the url is the file's path. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileAttachment implements MsgAttachment {
    protected final String path;

    protected FileAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return path;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("url", getUrl());
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
