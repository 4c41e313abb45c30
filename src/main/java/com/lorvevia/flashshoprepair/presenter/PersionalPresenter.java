/*
 * Contract for loading the summary data of the personal centre page.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * @描述 个人中心接口
 */

public interface PersionalPresenter {
    void initPersionalData();
}
