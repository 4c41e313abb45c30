package com.lorvevia.flashshoprepair.util.scanLibary.utils;

/**
 * 扫码辅助类：只有 IScan 引用它，本应用没有扫码页面
 */
public class ScanHelper {
}
