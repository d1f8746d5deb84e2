package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * Private-chat auto reply setting, kept on the device as Gson text.
 */
public class AutoReplyModel implements Serializable {
    private String content;
    private boolean autoReply;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public void setAutoReply(boolean autoReply) {
        this.autoReply = autoReply;
    }
}
