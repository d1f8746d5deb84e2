/* Stand-in for the NetEase IM SDK (not served): the payload of a non-text message. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    /** The attachment as JSON; a custom one is turned back into an object by the registered MsgAttachmentParser. */
    String toJson(boolean send);
}
