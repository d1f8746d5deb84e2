/*
 * A singleton voice player built around one MediaPlayer. playAudio picks a local file or the
 * attachment URL and hands it to playSeriveFile. playSeriveFile stops whatever is playing,
 * prepares a new player asynchronously, and starts playback and the animation once the player is
 * ready. mPlayer, mSource and mAnimView describe the one clip in progress, and stop clears all
 * three together. A repeat request, natural completion, an error and a failed setup all end
 * through stop.
 */
package com.fenvovio.yuanlian.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;

/**
 * Plays one voice clip at a time. Starting the clip that is playing stops it; starting another
 * stops the first. The frame animation set on the given image (as background or image) runs while
 * the clip plays.
 */
public class AudioPlayControl {
    private static final AudioPlayControl instance = new AudioPlayControl();
    /**
     * Null whenever nothing is playing or preparing.
     */
    private MediaPlayer mPlayer;
    /**
     * The source of the current clip. A new request is compared with it, so that asking for the
     * same clip again stops it instead.
     */
    private String mSource;
    private ImageView mAnimView;

    public static AudioPlayControl getInstance() {
        return instance;
    }

    /**
     * Plays the voice message's file: the local copy when it exists, else its url.
     */
    public void playAudio(IMMessage message, Activity activity, ImageView animView) {
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        String source = audio.getPath();
        // A missing path, or a file no longer on disk, falls back to the remote URL.
        if (TextUtils.isEmpty(source) || !new File(source).exists()) {
            source = audio.getUrl();
        }
        try {
            playSeriveFile(source, activity, animView, null);
        } catch (IOException e) {
            stop();
        }
    }

    public void playSeriveFile(String url, Context context, ImageView animView) throws IOException {
        playSeriveFile(url, context, animView, null);
    }

    /**
     * Plays the clip at url (a web address or file path); listener hears its natural end.
     */
    public void playSeriveFile(String url, Context context, ImageView animView,
                               final MediaPlayer.OnCompletionListener listener) throws IOException {
        // This is decided before stop clears mSource. A repeat request for the playing url only
        // stops it, so tapping a clip twice turns it off; an empty url also just stops.
        boolean same = mPlayer != null && url != null && url.equals(mSource);
        stop();
        if (same || TextUtils.isEmpty(url)) {
            return;
        }
        mSource = url;
        mAnimView = animView;
        mPlayer = new MediaPlayer();
        // If this throws, mPlayer and mAnimView are already set, so a later stop still releases
        // the player and resets the animation.
        mPlayer.setDataSource(url);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                animate(true);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // State is cleared before the caller's listener runs, so a clip started from
                // inside the listener is not mistaken for a repeat.
                stop();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        // Playback and the animation begin only in onPrepared, so this call returns before any
        // sound starts.
        mPlayer.prepareAsync();
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
        // animate runs while mAnimView still points at the old view, so that view's animation
        // stops and resets to frame 0.
        animate(false);
        mAnimView = null;
        mSource = null;
    }

    private void animate(boolean run) {
        if (mAnimView == null) {
            return;
        }
        // The background is used when it is an AnimationDrawable; otherwise the image drawable is
        // tried.
        Drawable d = mAnimView.getBackground() instanceof AnimationDrawable
                ? mAnimView.getBackground() : mAnimView.getDrawable();
        if (d instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) d;
            if (run) {
                anim.start();
            } else {
                anim.stop();
                anim.selectDrawable(0);
            }
        }
    }
}
