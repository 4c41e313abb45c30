/*
 * Lets a PopupWindow act as the BaseView for its own requests: the dialog and empty-data callbacks
 * do nothing, and both kinds of failure only show a short toast.
 */
package com.lorvevia.flashshoprepair.base;

import android.content.Context;
import android.widget.PopupWindow;

import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.util.ToastUtils;

/**
 * PopupWindow 基类，自己请求数据时作为 BaseView 接收失败提示
 */
public class BasePopWindow extends PopupWindow implements BaseView {

    private final Context context;

    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showDialog(Boolean cancelable) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void noAnywayData() {
    }

    @Override
    public void noLoadMoreData() {
    }

    @Override
    public void setMessage(String message, ReadException e) {
        ToastUtils.showToastShort(message);
    }

    @Override
    public void error(int key, ReadException e) {
        // The key is ignored; the toast text comes from the exception, such as the network message
        // MyObserver creates.
        ToastUtils.showToastShort(e.getMessage());
    }

    @Override
    public Context getBaseViewContext() {
        return context;
    }
}
