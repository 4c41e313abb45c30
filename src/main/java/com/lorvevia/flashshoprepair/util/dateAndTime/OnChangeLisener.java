/*
 * Called on every wheel change with the newly selected time.
 */
package com.lorvevia.flashshoprepair.util.dateAndTime;

import java.util.Date;

/**
 * 时间选择框滚动改变了选中的时间
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
