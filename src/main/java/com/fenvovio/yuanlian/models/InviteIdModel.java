/*
 * Mutable holder that ties two string ids and an int index to a MsgEntity, with accessors that
 * pass values through unchanged. Unlike most models here it is not Serializable, and neither is
 * MsgEntity, so it cannot be sent through Java serialization as it is.
 */
package com.fenvovio.yuanlian.models;

public class InviteIdModel {
    private  String inviteUserId;
    private  String inviteId;
    private int index;

    private MsgEntity msgEntity;

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
