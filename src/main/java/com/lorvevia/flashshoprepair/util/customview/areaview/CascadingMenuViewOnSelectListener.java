/*
 * Callback that receives the district entry the user clicked in the cascading menu.
 */
package com.lorvevia.flashshoprepair.util.customview.areaview;

import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;

/**
 * 选取城市的时候的监听类
 * 
 */
public interface CascadingMenuViewOnSelectListener {
	public void getValue(GetOpenCityEntity menuItem);
}
