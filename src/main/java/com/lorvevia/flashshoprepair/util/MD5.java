/*
 * Hashes UTF-8 text with MD5 to lowercase hex, and builds request signatures by appending a
 * timestamp before hashing.
 */
package com.lorvevia.flashshoprepair.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class MD5 {

    public static String getMd5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 makes each byte print as exactly two digits, e.g. 0x0a as
                // "0a", giving 32 characters for the 16-byte digest.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 请求签名：md5(签名串 + "&timestamp=" + 时间)
     */
    public static String getMd5(String time, String str) {
        // For time "100" and str "a=1" this hashes "a=1&timestamp=100".
        return getMd5(str + "&timestamp=" + time);
    }
}
