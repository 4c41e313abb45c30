package com.lorvevia.flashshoprepair.presenter;

/**
 * 我的收藏
 */

public interface MyCollectionPresenter {

    /**
     * 加载Fragment
     */
    void initFragmentData();

}
