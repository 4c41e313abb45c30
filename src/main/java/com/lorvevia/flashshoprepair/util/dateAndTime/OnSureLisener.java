/*
 * Called once when sure is tapped, with the selected time.
 */
package com.lorvevia.flashshoprepair.util.dateAndTime;

import java.util.Date;

/**
 * 时间选择框点了确定
 */
public interface OnSureLisener {
    void onSure(Date date);
}
