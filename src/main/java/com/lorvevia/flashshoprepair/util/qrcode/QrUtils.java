/*
 * Renders text as a square QR bitmap and can stamp a logo, read from an image file, into its
 * centre.
 */
package com.lorvevia.flashshoprepair.util.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrUtils {

    /** 二维码边长（像素） */
    private static final int QR_SIZE = 400;

    /**
     * 生成二维码；logo 为图片文件路径，不为空时在中间放 logo（占边长 1/5，白底），生成失败返回 null
     */
    public static Bitmap createQrCodeAndLogo(Activity activity, String content, String logo) {
        // Error correction level H lets the code still scan with its centre covered by the logo.
        // Margin 1 keeps the quiet zone one module wide.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // The matrix can be larger than QR_SIZE for long content, so width and height are read
            // back below rather than assumed.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure, such as content too long for a QR code, ends here with null.
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: in a 400-wide matrix, cell (3, 2) lands at index 2 * 400 + 3 =
                // 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, width, 0, 0, width, height);
        // A null or empty path, or a file that BitmapFactory cannot decode, skips the logo and
        // returns the plain code.
        Bitmap logoBitmap = TextUtils.isEmpty(logo) ? null : BitmapFactory.decodeFile(logo);
        if (logoBitmap != null) {
            // White backdrop a fifth of each side, for example 80 x 80 on a 400 x 400 code.
            Bitmap bg = Bitmap.createBitmap(width / 5, height / 5, Bitmap.Config.ARGB_8888);
            bg.eraseColor(Color.WHITE);
            // modifyLogo combines the white square and the logo. Its returned size, not the
            // logo's, decides the placement below.
            Bitmap framed = new LogoConfig().modifyLogo(bg, logoBitmap);
            // Centres the result: an 80-pixel square on a 400-pixel code is drawn at (160, 160).
            new Canvas(qr).drawBitmap(framed, (width - framed.getWidth()) / 2f, (height - framed.getHeight()) / 2f, null);
        }
        return qr;
    }
}
