package com.lorvevia.flashshoprepair.util.share.share;

/**
 * 分享结果的回调
 */
public abstract class ShareListener {
}
