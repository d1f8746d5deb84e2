/*
 * Holds RoomCallback, the listener through which the voice room reports events. These are entering
 * and leaving, forced dismissal, the online count, host info and mute, seat and waiting-list
 * updates, volumes, screen messages and music state. It also reports app-specific custom messages
 * such as gifts, orders, upgrades and treasure chests.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.GiveGitfMsg;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomPlayMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomUpgradeMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TransferOrderMssage;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.TreasureChestMsg;

import java.util.List;

public class NERtcVoiceRoomDef {

    /**
     * 房间事件回调（主线程）
     */
    public interface RoomCallback {
        /**
         * 进入房间（聊天室与音频频道）的结果
         */
        void onEnterRoom(boolean success);

        /**
         * The normal leave, as opposed to the forced cases reported through onRoomDismiss.
         */
        void onLeaveRoom();

        /**
         * 被迫离开房间：1 房间解散，2 被踢出，3 被拉黑
         */
        void onRoomDismiss(int type);

        void onOnlineUserCount(int count);

        /**
         * 主持人信息，changed 为 true 表示主持人被替换
         */
        void onAnchorInfo(VoiceRoomUser member, boolean changed);

        void onAnchorMute(boolean mute);

        /**
         * 主持人收到的钻石数
         */
        void anchorAttNum(Integer num);

        void onAnchorVolume(int volume);

        /**
         * 本地麦克风静音状态变化
         */
        void onMute(boolean isMute);

        /**
         * Reports one changed seat; updateSeats below hands over the whole list.
         */
        void updateSeat(VoiceRoomSeat seat);

        /**
         * 全部麦位，第 0 个为嘉宾位
         */
        void updateSeats(List<VoiceRoomSeat> seats);

        /**
         * The volume of the seat's occupant, separate from onAnchorVolume for the host.
         */
        void onSeatVolume(VoiceRoomSeat seat, int volume);

        void onVoiceRoomMessage(VoiceRoomMessage message);

        void onMusicStateChange(int musicState);

        void onGiveGitfMsg(GiveGitfMsg msg);

        void onClearRoom();

        void onRoomInfoRefresh();

        void onOrderRefresh();

        void onFudaiRefresh();

        void onGetkicked();

        /**
         * 嘉宾位等待列表
         */
        void roomIndexRqulist0(List<VoiceRoomSeat> positionWait);

        /**
         * 麦位等待列表
         */
        void roomIndexRqulist1(List<VoiceRoomSeat> positionWait);

        void onRoomOrder(String str);

        /**
         * 嘉宾请求主持人开始派单，accid 为请求者账号
         */
        void startOrderMessage(String accid);

        /**
         * 主持人通知老板订单开始，content 为通知内容（data 为订单号），account 为发送者账号
         */
        void orderPlayMsg(String content, String account);

        void onRoomUpgradeMssage(RoomUpgradeMssage mssage);

        void onRoomPlayMssage(RoomPlayMssage mssage);

        void onTreasureChestMsg(TreasureChestMsg mssage);

        void onTransferOrderMssage(TransferOrderMssage mssage);

        void onRoomUpgradeHeat(Long heat);
    }
}
