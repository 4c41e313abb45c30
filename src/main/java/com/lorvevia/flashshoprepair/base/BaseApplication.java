/*
 * Keeps a static reference to the running Application, set in onCreate, for code that has no
 * Context of its own.
 */
package com.lorvevia.flashshoprepair.base;

import android.app.Application;

/**
 * 应用入口，保存全局 Application
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static BaseApplication getApplication() {
        return application;
    }
}
