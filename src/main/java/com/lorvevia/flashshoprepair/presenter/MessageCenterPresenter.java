/*
 * Declares one call that fetches a single page of user notices.
 */
package com.lorvevia.flashshoprepair.presenter;

/**
 * 消息中心
 */

public interface MessageCenterPresenter {

    void getUserNoticeList(int page);

}
