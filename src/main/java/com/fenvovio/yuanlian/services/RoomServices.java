/*
 * Android service that joins a voice room when it is started with an intent whose "type" extra
 * equals ROOM_ENTER. It stays in the foreground with an ongoing notification while in the room.
 * onStartCommand reads the room id, anchor flag and notification text, then calls enterRoom.
 * enterRoom gets the shared voice room instance on first use and registers a leave-channel
 * listener once, then shows the notification and enters. That listener either re-enters the room
 * or posts an event and stops the service. onDestroy frees the seat and audio, removes the
 * listener and leaves the room.
 */
package com.fenvovio.yuanlian.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lzf.easyfloat.EasyFloat;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.VoiceRoomUser;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.NERtcVoiceRoomImpl;
import com.netease.yunxin.nertc.nertcvoiceroom.model.ktv.MusicSing;
import com.fenvovio.yuanlian.R;
import com.fenvovio.yuanlian.utils.GradeUtils;

import org.simple.eventbus.EventBus;

public class RoomServices extends Service {
    /**
     * onStartCommand compares this value with the intent's "type" extra to decide whether to enter
     * a room.
     */
    public static String ROOM_ENTER = "room_enter";
    protected NERtcVoiceRoom voiceRoom;
    private NotificationManager notificationManager;
    private String roomid;
    private boolean isExtra = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {


    }


    /**
     * Text shown in the notification. onStartCommand replaces it on each ROOM_ENTER start.
     */
    private String content = "";

    private Notification getNotification() {


        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.app_icon) //设置图标
                .setContentTitle(getString(R.string.app_name)) //设置标题
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_smaller))
                .setContentText(content); //消息内容
        // The channel id must match the channel created in showNotification, or the notification
        // has no channel on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yuanlian");
        }
        Notification notification = builder.build(); // 获取构建好的Notification
        // flags
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    private void showNotification() {

        // This runs on every entry. Creating a channel whose id already exists updates that
        // channel and does not add a second one.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("yuanlian", "room", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Reusing id 1 means each entry replaces the same foreground notification instead of
        // adding another.
        startForeground(1, getNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check is needed because the default onStartCommand result lets the system
        // restart the service with a null intent.
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (ROOM_ENTER.equals(type)) {
                String roomid = intent.getStringExtra("roomid");
                boolean isanchor = intent.getBooleanExtra("isanchor", false);
                // Read before enterRoom so the notification built there shows this text; null if
                // the extra is absent.
                content = intent.getStringExtra("content");
                enterRoom(roomid, isanchor);
            }
        }

        // With a null intent or any other type, the start does nothing beyond the default
        // handling.
        return super.onStartCommand(intent, flags, startId);
    }


    public void enterRoom(final String roomid, final boolean isanchor) {
        // The listener is registered only when the instance is first created, so it keeps the
        // roomid and isanchor of that first call even when later calls pass other values.
        if (voiceRoom == null) {
            voiceRoom = NERtcVoiceRoom.sharedInstance(this);
            voiceRoom.setLeaveChanneListener(new NERtcVoiceRoomImpl.LeaveChanneListener() {
                @Override
                public void onLeaveChannel(int islea) {
                    Log.e("ddds", "onLeaveChannel roomid " + roomid);
                    // A code of 0 closes the "char" float, shows the notification again and
                    // re-enters the room. Any other code posts the "enterRoom" event and stops the
                    // service, which leads to onDestroy.
                    if (islea == 0) {
                        EasyFloat.dismiss("char", false);
                        showNotification();
                        isExtra = true;
                        voiceRoom.enterRoom(isanchor);
                    } else {
                        EventBus.getDefault().post("enterRoom", "enterRoom");
                        stopSelf();
                    }
                }
            });
        }
        Log.e("ddds", "enterRoom roomid " + roomid);
        showNotification();
        isExtra = true;
        voiceRoom.enterRoom(isanchor);
        this.roomid = roomid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only if enterRoom ran at least once, since that is the only place voiceRoom
        // is set.
        if (voiceRoom != null) {
            isExtra = false;
            MusicSing.shareInstance().leaveSet(new VoiceRoomUser(GradeUtils.getAccountId(), GradeUtils.getUserID(), "", "", 0), true);
            voiceRoom.enableEarback(false);
            voiceRoom.stopLocalAudio();
            // The listener is removed before leaveRoom so that leaving here cannot fire the
            // callback, which would otherwise re-enter the room or call stopSelf.
            voiceRoom.setLeaveChanneListener(null);
            voiceRoom.leaveRoom();
            EasyFloat.dismiss("char", false);
        }
    }

}
