/* Stand-in for SVGAPlayer (not served): reads an animation file from the assets or a URL on a worker
   thread and hands the entity (or the failure) to the callback on the main thread. The stand-in's
   animations carry no audio, so PlayCallback is never called. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    private final Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback, PlayCallback playCallback) {
        worker.execute(() -> {
            try {
                deliver(context.getAssets().open(name), callback);
            } catch (IOException e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        worker.execute(() -> {
            try {
                deliver(url.openStream(), callback);
            } catch (IOException e) {
                deliver(null, callback);
            }
        });
    }

    private static void deliver(InputStream in, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        if (in != null) {
            try (InputStream is = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // Any bytes that can be read give an entity, so onComplete follows even for data
                // that is no valid animation. SVGAParser itself parses the SVGA format and reports
                // data it cannot parse through onError.
                entity = new SVGAVideoEntity(out.toByteArray());
            } catch (IOException ignored) {
                entity = null;
            }
        }
        final SVGAVideoEntity result = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }
}
