/*
 * Runs once when the process starts. It publishes the application Context in a static field, which
 * PreferenceManager reads, and sets up the global ImageLoader with its default configuration.
 */
package com.zalveno.jhyy_hospital.common.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局 Context，初始化图片加载
 */
public class CustomApplication extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
