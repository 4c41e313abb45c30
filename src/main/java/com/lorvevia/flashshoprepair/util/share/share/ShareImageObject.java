package com.lorvevia.flashshoprepair.util.share.share;

/**
 * 要分享的图片
 */
public class ShareImageObject {
}
