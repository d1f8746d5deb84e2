package com.fenvovio.yuanlian.wight;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * The image loader handed to the customer-service SDK: loads its images with Universal Image
 * Loader.
 */
public class UILImageLoader implements UnicornImageLoader {

    /**
     * Loads the image at uri, scaled for width x height (any size when either is 0); null when it
     * cannot be loaded. Blocks, so it must not run on the main thread.
     */
    public Bitmap loadImageSync(String uri, int width, int height) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            return null;
        }
        return width > 0 && height > 0 ? loader.loadImageSync(uri, new ImageSize(width, height)) : loader.loadImageSync(uri);
    }
}
