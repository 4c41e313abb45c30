package com.lorvevia.flashshoprepair.presenter;

/**
 * Sends the feedback text entered by the user.
 */
public interface FeedBackPresenter {
    /**
     * 点击提交按钮
     * @param content  意见与建议
     */
    void submit(String content);
}
