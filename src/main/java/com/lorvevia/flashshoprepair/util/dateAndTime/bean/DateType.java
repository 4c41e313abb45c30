/*
 * Chooses which wheel groups the date dialog shows and reads: each constant flags the
 * year-month-day wheels and the hour-minute wheels.
 */
package com.lorvevia.flashshoprepair.util.dateAndTime.bean;

/**
 * 时间选择框要选的字段
 */
public enum DateType {
    /** 年月日 */
    TYPE_YMD(true, false),
    /** 时分 */
    TYPE_HM(false, true);

    public final boolean hasDate;
    public final boolean hasTime;

    DateType(boolean hasDate, boolean hasTime) {
        this.hasDate = hasDate;
        this.hasTime = hasTime;
    }
}
