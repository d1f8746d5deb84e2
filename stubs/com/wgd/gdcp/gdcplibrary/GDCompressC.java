/* Stand-in for the GDCP image compressor (not served): compresses the configured image as soon as it
   is built (downsampled JPEG in the app's cache folder, via the Luban stand-in) and reports the path
   or the error on the main thread. */
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GDCompressC {

    public GDCompressC(Context context, GDConfig config, final GDCompressImageListener listener) {
        Luban.with(context)
                .load(config.getmPath())
                .ignoreBy(0)
                .setTargetDir(new File(context.getCacheDir(), "gdcp").getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.OnSuccess(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnError(-1, String.valueOf(e.getMessage()));
                    }
                }).launch();
    }
}
