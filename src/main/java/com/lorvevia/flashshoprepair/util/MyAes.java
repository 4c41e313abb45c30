/*
 * Encrypts a string with AES under a fixed key taken from the constant and returns Base64 text.
 */
package com.lorvevia.flashshoprepair.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求 data 字段的 AES 加密（AES/ECB/PKCS5Padding，Base64 输出）
 */
public class MyAes {

    private static final String KEY = "fsr2019userapi16";

    public static String Encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        // NO_WRAP keeps the Base64 on one line with no trailing newline, so it can go straight
        // into a request field.
        return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
