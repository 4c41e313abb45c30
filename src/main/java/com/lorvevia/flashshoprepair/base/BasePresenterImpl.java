/*
 * Keeps the attached view in a single field. attachView sets it, detachView clears it, and
 * subclasses reach it through getMvpView.
 */
package com.lorvevia.flashshoprepair.base;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.NetworkUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;

/**
 * Moudle: 实现p层
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    private static final String ERROR_MESSAGE = BaseApplication.getApplication().getResources()
            .getString(R.string.mvpView_message);

    private V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    private boolean isAttachView() {
        return mvpView != null;
    }

    /**
     * Returns null once detachView has run.
     */
    public V getMvpView() {
        checkViewAttach();
        return mvpView;
    }

    protected void checkViewAttach() {
        if (!isAttachView()) {

        }
    }

    //判断网络状态
    protected void checkNetworkState() {
        // Reads the context through getMvpView, so this must run while a view is attached. It only
        // shows a toast and does not stop the caller.
        boolean connected = NetworkUtil.isNetworkConnected(getMvpView().getBaseViewContext());
        if (!connected) {
            ToastUtils.showToastShort("无网络连接");
        }
    }
}
