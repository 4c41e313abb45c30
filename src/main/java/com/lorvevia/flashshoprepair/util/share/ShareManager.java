/*
 * Holds the global share configuration; CONFIG stays null until init stores one.
 */
package com.lorvevia.flashshoprepair.util.share;

/**
 * <p>分享配置</p>
 */
public class ShareManager {
    //分享配置
    public static ShareConfig CONFIG;


    private static boolean isInit = false;

    public static void init(ShareConfig config) {
        isInit = true;
        CONFIG = config;
    }

}
