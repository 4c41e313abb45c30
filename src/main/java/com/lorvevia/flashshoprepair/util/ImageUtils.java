/*
 * Scales a bitmap to a fixed size and writes it out as a JPEG file.
 */
package com.lorvevia.flashshoprepair.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 把图片缩放到 width x height，以 JPEG 存到 outPath
     */
    public static void ratioAndGenThumb(Bitmap bitmap, String outPath, int width, int height) throws IOException {
        // Scaling ignores aspect ratio, so an 800x600 image sent to 100x100 is stretched; true
        // turns on filtering.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        File file = new File(outPath);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
