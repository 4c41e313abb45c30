/*
 * Lets a presenter hold its view from attachView until detachView.
 */
package com.lorvevia.flashshoprepair.base;

/**
 * Moudle: P层基类
 */
public interface BasePresenter<V extends BaseView> {

    void attachView(V mvpView);

    void detachView();

}
