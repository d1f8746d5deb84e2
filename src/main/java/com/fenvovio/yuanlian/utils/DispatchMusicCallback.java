/*
 * Fans out audio-mixing playback events from the voice room player's single callback slot to any
 * number of registered listeners, and adds auto-advance and a play history on top. register points
 * the player's callback at the shared instance, so listeners receive events only once at least one
 * register call has run. When a track finishes or fails, it asks the player to auto-play the next
 * track using the user's stored play mode. It then appends the file now at the player's current
 * index to a per-user history kept as JSON in preferences. Failures trigger at most three
 * automatic advances in a row, and any timestamp update resets that count.
 */
package com.fenvovio.yuanlian.utils;

import android.content.Context;

import com.netease.yunxin.nertc.nertcvoiceroom.model.AudioPlay;
import com.netease.yunxin.nertc.nertcvoiceroom.model.NERtcVoiceRoom;
import com.netease.yunxin.nertc.nertcvoiceroom.model.impl.AudioPlayImpl;
import com.fenvovio.yuanlian.App.MyApplication;
import com.fenvovio.yuanlian.models.MusicModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DispatchMusicCallback implements AudioPlay.Callback {
    /**
     * Listeners receiving every event; as a HashSet it drops duplicates by equals/hashCode and
     * gives no fixed call order.
     */
    private Set<AudioPlay.Callback> callbackSet;
    /**
     * Volatile so the double-checked locking in getSingleton never hands another thread a
     * reference before construction has finished.
     */
    private static volatile DispatchMusicCallback singleton ;
    /**
     * Consecutive playback failures; auto-advance on error runs only while this is below 3, and a
     * timestamp update sets it back to 0.
     */
    private int errCount;

    private DispatchMusicCallback(Context context) {
        this.callbackSet = new HashSet();
        this.errCount = 0;
    }

    /**
     * Lazily creates one shared instance; the lock is taken only while none exists yet.
     */
    public static DispatchMusicCallback getSingleton(Context context) {
        if (singleton == null) {
            synchronized (DispatchMusicCallback.class) {
                if (singleton == null) {
                    singleton = new DispatchMusicCallback(context);
                }
            }
        }
        return singleton;
    }


    public void register(AudioPlay.Callback callback){
        // Runs on every register so the dispatcher is attached to the player before any listener
        // is added.
        NERtcVoiceRoom.sharedInstance(MyApplication.getContext()).getAudioPlay().setCallback(this );
        if (!this.callbackSet.contains(callback)) {
            this.callbackSet.add(callback);
        }
    }

    public void unregister(AudioPlay.Callback callback){
        // Removing a listener that was never registered leaves the set unchanged.
        if (this.callbackSet.contains(callback)) {
            this.callbackSet.remove(callback);
        }
    }

    @Override
    public void onAudioMixingPlayState(int state, int index) {
        // Every dispatch method walks the set the same way and skips null entries, since register
        // does not reject a null listener.
        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioMixingPlayState(state, index);
                }
            }
        }
    }

    @Override
    public void onAudioMixingPlayError() {
        // Retry the next track a limited number of times before giving up
        if(errCount < 3){
            // Play mode is read per user id, defaulting to TYPE_LOOP when nothing is stored.
            int type = SPHelper.getLocalMusicPlayType(MyApplication.getContext(),
                    GradeUtils.getUserID(), AudioPlayImpl.TYPE_LOOP);
            NERtcVoiceRoom.sharedInstance(MyApplication.getContext()).getAudioPlay().autoPlayMixing(type);
            // Runs after autoPlayMixing so the history records the track the player now points at.
            // Example: errors arriving with errCount 0, 1 and 2 each advance and raise it to 3; a
            // fourth error skips the advance, but listeners are still told.
            addHistory();
            errCount++;
        }

        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioMixingPlayError();
                }
            }
        }
    }

    @Override
    public void onAudioMixingTimestampUpdate(long timestampMs) {
        // Progress means playback is working again, so the failure limit starts over.
        errCount = 0;
        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioMixingTimestampUpdate(timestampMs);
                }
            }
        }
    }

    @Override
    public void onAudioPlayFinished() {
        // Unlike the error path, a normal finish always advances, with no limit.
        int type = SPHelper.getLocalMusicPlayType(MyApplication.getContext(),
                GradeUtils.getUserID(), AudioPlayImpl.TYPE_LOOP);
        NERtcVoiceRoom.sharedInstance(MyApplication.getContext()).getAudioPlay().autoPlayMixing(type);
        addHistory();

        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioPlayFinished();
                }
            }
        }
    }

    @Override
    public void onAudioEffectPlayFinished(int index) {
        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioEffectPlayFinished(index);
                }
            }
        }
    }

    @Override
    public void onAudioReset() {
        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onAudioReset();
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        if (this.callbackSet != null && this.callbackSet.size() > 0) {
            Iterator iterator = this.callbackSet.iterator();

            while(iterator.hasNext()) {
                AudioPlay.Callback it = (AudioPlay.Callback)iterator.next();
                if (it != null) {
                    it.onError(msg);
                }
            }
        }
    }

    /**
     * Adds the file at the player's current mix index to the user's history; a null path returns
     * before preferences are read or written.
     */
    private void addHistory(){
        MusicModel musicModel = new MusicModel();

        String path = NERtcVoiceRoom.sharedInstance(MyApplication.getContext())
                .getAudioPlay().getMixingFile(NERtcVoiceRoom.sharedInstance(MyApplication.getContext())
                        .getAudioPlay().getPlayingMixIndex());
        if(path == null){
            return;
        }
        musicModel.setPath(path);
        // History is a JSON array of MusicModel stored per user id, with an empty string as the
        // default.
        String histroy = SPHelper.getLocalMusicPlayPrevious( MyApplication.getContext(),GradeUtils.getUserID(),"");

        List<MusicModel> list = null;
        try {
            list = GsonTools.fromJsonArray(histroy,MusicModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing threw or gave null, the list starts empty, and saving below replaces whatever
        // was stored.
        if(list == null){
            list = new ArrayList<>();
        }
        // Skip the entry if it repeats the most recent one
        if(list.size() == 0 ||
                list.size() > 0 && !Objects.equals(list.get(list.size()-1).getPath(),musicModel.getPath()) ){
            list.add(musicModel);
        }

        // Keep at most 20 history entries
        if(list.size() > 20){
            list.remove(0);
        }

        // The list is written back even when nothing was added.
        String json =  GsonTools.createGsonString(list);
        SPHelper.putLocalMusicPlayPrevious( MyApplication.getContext(),GradeUtils.getUserID(),json);
    }
}
