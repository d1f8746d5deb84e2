/* Stand-in for the NetEase IM SDK (not served): an image message's file. */
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(String path) {
        super(path);
    }

    public String getThumbUrl() {
        return getUrl();
    }
}
