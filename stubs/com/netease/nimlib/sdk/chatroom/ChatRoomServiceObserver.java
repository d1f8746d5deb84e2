/* Stand-in for the NetEase IM SDK (not served): messages and notifications of the rooms the signed-in account is in. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {
    /** Messages of other members, and notifications (MsgTypeEnum.notification with a ChatRoomNotificationAttachment) including the own ones. */
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
