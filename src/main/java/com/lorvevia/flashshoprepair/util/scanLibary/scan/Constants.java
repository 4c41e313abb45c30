/*
 * Handler message codes spaced 10 apart from base 0x100 (256), so each is distinct; for example,
 * ID_DECODE is 276 and ID_QUIT is 306.
 */
package com.lorvevia.flashshoprepair.util.scanLibary.scan;

public class Constants {
    public static final int ID_START = 0x100;

    public static final int ID_RESTART_PREVIEW = ID_START + 10;

    public static final int ID_DECODE = ID_START + 20;

    public static final int ID_DECODE_FAILED = ID_START + 30;

    public static final int ID_DECODE_SUCCESS = ID_START + 40;

    public static final int ID_QUIT= ID_START + 50;
}
