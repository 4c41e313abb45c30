/*
 * Composites a logo onto the centre of a background bitmap, such as a QR code, and returns a new
 * ARGB_8888 bitmap the size of the background.
 */
package com.lorvevia.flashshoprepair.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;

/**
 * 描述：logo样式的设置策略
 */

public class LogoConfig {

    /**
     * extractThumbnail scales and centre-crops the logo to 3/4 of each side and recycles
     * logoBitmap, so callers must not use it afterwards.
     */
    public Bitmap modifyLogo(Bitmap bgBitmap, Bitmap logoBitmap) {
        int bgWidth = bgBitmap.getWidth();
        int bgHeigh = bgBitmap.getHeight();
        //logo大小为二维码整体大小的3/4
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(logoBitmap, bgWidth * 3 / 4,bgHeigh * 3 / 4, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        Bitmap cvBitmap = Bitmap.createBitmap(bgWidth, bgHeigh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cvBitmap);
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        // Integer centring: a 401-wide background gives a 300-wide logo at x = (401-300)/2 = 50.
        canvas.drawBitmap(bitmap, (bgWidth - bitmap.getWidth()) / 2, (bgHeigh - bitmap.getHeight()) / 2, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        if (cvBitmap.isRecycled()) {
            cvBitmap.recycle();
        }
        return cvBitmap;
    }

}
