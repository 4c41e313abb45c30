/*
 * Two callbacks for the general-settings screen: after logout and after clearing the cache.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

/**
 * 通用设置
 */
public interface SystemSettingsView extends BaseView {
    void logout();
    void clearCache();
}
