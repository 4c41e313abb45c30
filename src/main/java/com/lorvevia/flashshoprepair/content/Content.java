/*
 * Holds app-wide constants: a release flag, the page size for paged lists, and the file provider
 * authority.
 */
package com.lorvevia.flashshoprepair.content;

/**
 * Moudle:常量
 */
public class Content {

    public static final boolean IS_OFFICIAL = true;

    public static final int PAGE_COUNT = 10;// 每页个数

    public static final String FILE_PROVIDER = "com.lorvevia.flashshoprepair.fileProvider";

}
