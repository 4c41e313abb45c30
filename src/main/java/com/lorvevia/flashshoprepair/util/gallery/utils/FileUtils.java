/*
 * Builds file paths under external storage for camera shots, and deletes files by path.
 */
package com.lorvevia.flashshoprepair.util.gallery.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片文件
 */
public class FileUtils {

    /**
     * 拍照用的图片文件：外部存储根目录下 filePath 目录里按时间命名
     */
    public static File createTmpFile(String filePath) {
        File dir = new File(Environment.getExternalStorageDirectory(), filePath);
        // Creates any missing directories. Its false result when the directory already exists is
        // ignored here.
        dir.mkdirs();
        // Names resolve only to the second, so two calls within one second return the same path.
        // The file itself is not created here.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + time + ".jpg");
    }

    public static void deleteFile(String path) {
        // The boolean result is dropped, so a missing file passes without notice.
        new File(path).delete();
    }
}
