/*
 * Holds three read-only switches for hiding the contribution list and the received and sent gift
 * walls. Each stays false, meaning shown, unless set.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * Gift wall privacy switches (User/GetGiftWallSettingInfo).
 */
public class GiftWallSetModel implements Serializable {
    private boolean DevoteHidden;
    private boolean GiftWallReceiveHidden;
    private boolean GiftWallSendHidden;

    public boolean isDevoteHidden() {
        return DevoteHidden;
    }

    public boolean isGiftWallReceiveHidden() {
        return GiftWallReceiveHidden;
    }

    public boolean isGiftWallSendHidden() {
        return GiftWallSendHidden;
    }
}
