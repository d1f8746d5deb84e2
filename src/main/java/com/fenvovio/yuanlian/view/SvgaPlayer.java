package com.fenvovio.yuanlian.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Plays gift and special animations one after another in the screen's animation area (the first
 * SVGAImageView inside the container view). Each entry is a name and a url: a name with a bundled
 * animation plays that asset, any other plays the url. The area is shown while playing and hidden
 * when the queue is empty.
 */
public class SvgaPlayer implements SVGACallback {
    private static final Map<String, String> LOCAL = Collections.singletonMap("1015", "svga/open_bx.svga");

    private Activity activity;
    private final View container;
    private final SVGAImageView svgaView;
    private final LinkedList<String[]> queue = new LinkedList<>();
    private boolean playing;

    private SvgaPlayer(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
        this.svgaView = findSvgaView(container);
        if (svgaView != null) {
            svgaView.setCallback(this);
        }
    }

    public static SvgaPlayer create(Activity activity, View container) {
        return new SvgaPlayer(activity, container);
    }

    private static SVGAImageView findSvgaView(View view) {
        if (view instanceof SVGAImageView) {
            return (SVGAImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SVGAImageView found = findSvgaView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Queues an animation at the end; it starts at once when nothing is playing.
     */
    public void put(String name, String url) {
        queue.offer(new String[]{name, url});
        if (!playing) {
            playNext();
        }
    }

    /**
     * Queues an animation ahead of all others.
     */
    public void addTopFirst(String name, String url) {
        queue.addFirst(new String[]{name, url});
        if (!playing) {
            playNext();
        }
    }

    /**
     * Stops the current animation and plays the next one.
     */
    public void show() throws MalformedURLException {
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
        String[] next = queue.poll();
        if (next == null || activity == null || svgaView == null) {
            playing = false;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }
        playing = true;
        String asset = LOCAL.get(next[0]);
        SVGAParser parser = new SVGAParser(activity);
        if (asset != null) {
            parser.decodeFromAssets(asset, completion, playCallback);
        } else if (!TextUtils.isEmpty(next[1])) {
            parser.decodeFromURL(new URL(next[1]), completion, playCallback);
        } else {
            playNext();
        }
    }

    private void playNext() {
        try {
            show();
        } catch (MalformedURLException e) {
            playNext();
        }
    }

    private final SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            if (activity == null) {
                return;
            }
            container.setVisibility(View.VISIBLE);
            svgaView.setVideoItem(videoItem);
            svgaView.stepToFrame(0, true);
        }

        @Override
        public void onError() {
            playNext();
        }
    };

    private final SVGAParser.PlayCallback playCallback = new SVGAParser.PlayCallback() {
        @Override
        public void onPlay(List<? extends File> list) {
        }
    };

    /**
     * Clears the queue and stops; later callbacks do nothing.
     */
    public void onDestroy() {
        queue.clear();
        playing = false;
        activity = null;
        if (svgaView != null) {
            svgaView.stopAnimation();
            svgaView.clear();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        playNext();
    }

    @Override
    public void onRepeat() {
        playNext();
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
