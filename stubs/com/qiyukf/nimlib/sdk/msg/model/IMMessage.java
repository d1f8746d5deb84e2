/* Stand-in for the IM library bundled in the QiYu customer-service SDK (not served): a chat message. */
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
    String getSessionId();

    Object getAttachment();
}
