/*
 * Bundles a list of VoiceRoomSeat entries with an admin flag and an int type so the three travel
 * together as one object.
 */
package com.fenvovio.yuanlian.models;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;

import java.util.List;

public class RoomseatslistModel {
    private List<VoiceRoomSeat> voiceRoomSeatslist;
    private boolean isAdmin;
    private int type = 0;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * through getVoiceRoomSeatslist.
     */
    public RoomseatslistModel(List<VoiceRoomSeat> voiceRoomSeatslist, boolean isAdmin, int type) {
        this.voiceRoomSeatslist = voiceRoomSeatslist;
        this.isAdmin = isAdmin;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VoiceRoomSeat> getVoiceRoomSeatslist() {
        return voiceRoomSeatslist;
    }

    public void setVoiceRoomSeatslist(List<VoiceRoomSeat> voiceRoomSeatslist) {
        this.voiceRoomSeatslist = voiceRoomSeatslist;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
}
