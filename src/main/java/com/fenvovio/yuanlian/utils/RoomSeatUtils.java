/*
 * Seat checks for a voice room. checkMySeat returns true only when the user has no seat yet;
 * otherwise it shows a toast chosen by the seat's status and returns false. checkisSeat reports
 * whether accountId holds a seat whose status is not 0, 1, 3 or 4.
 */
package com.fenvovio.yuanlian.utils;

import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomSeat;

import java.util.List;
import java.util.Objects;

public class RoomSeatUtils {

    public static boolean checkMySeat(VoiceRoomSeat mateSeat) {
        if (mateSeat!=null){//已有麦位时提示相应信息
            // Status 1 and status 3 each get their own message, and every other status gets the
            // already-seated message.
            if (mateSeat.getStatus() == 1) {
                ToastUtils.showLong("您已经在申请上麦中...");
            } else if(mateSeat.getStatus() ==3){
                ToastUtils.showLong("麦位已关闭");
            }else{
                ToastUtils.showLong("您已在麦上");
            }

            return false;
        }
        return true;
    }

    public static boolean checkisSeat(String accountId,List<VoiceRoomSeat> seats) {
        // A null list counts as no seat, and the first matching seat ends the scan.
        if (seats==null){
            return false;
        }
        for (int i = 0; i <seats.size(); i++) {
            VoiceRoomSeat voiceRoomSeat=seats.get(i);
            // 排除状态为 0、1、3、4 的麦位
            if (Objects.equals(accountId, voiceRoomSeat.getAccount())
                    && voiceRoomSeat.getStatus()!=3&&voiceRoomSeat.getStatus()!=1
                    && voiceRoomSeat.getStatus()!=0&&voiceRoomSeat.getStatus()!=4){
                return true;
            }
        }
        return false;
    }
}
