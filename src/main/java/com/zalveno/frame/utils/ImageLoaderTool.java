/*
 * Holds lazily created, process-wide image-loading settings. The display options cache images in
 * memory and on disk. The listener fades an image in only the first time its URI finishes loading.
 */
package com.zalveno.frame.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片加载的公共配置
 */
public class ImageLoaderTool {
    private static DisplayImageOptions options;
    private static ImageLoadingListener animateFirstDisplayListener;

    /**
     * 显示选项: 内存和磁盘缓存
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        if (options == null) {
            // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but
            // drops alpha.
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return options;
    }

    /**
     * 图片第一次显示时淡入
     */
    public static ImageLoadingListener getAnimateFirstDisplayListener() {
        if (animateFirstDisplayListener == null) {
            animateFirstDisplayListener = new AnimateFirstDisplayListener();
        }
        return animateFirstDisplayListener;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Set of URIs already faded in; it lives as long as the static listener, so each URI
         * animates once per process.
         */
        private final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // add returns false for a URI seen before, so repeat loads show at once without the
            // 500 ms fade.
            if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    }
}
