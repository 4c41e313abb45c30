/*
 * Deletes everything under the app's internal cache directory, walking it depth first and leaving
 * the cache directory itself in place.
 */
package com.lorvevia.flashshoprepair.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存
 */
public class ClearCacheUtil {

    /**
     * 删除 /data/data/包名/cache 下的全部内容
     */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // listFiles is null for plain files, so children are removed before their directory, which
        // cannot be deleted while it still has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
