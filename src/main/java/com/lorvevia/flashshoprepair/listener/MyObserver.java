/*
 * Adapts an RxJava Observer for requests bound to a BaseView: on subscribe the subscription is
 * registered with DisposeManager under its path and is removed once a result or error arrives, and
 * the BaseResult code decides whether the subclass's next runs.
 */
package com.lorvevia.flashshoprepair.listener;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.net.DisposeManager;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：成功码交给 next，失败码交给 view.setMessage，网络或解析失败交给 view.error；
 * 两种情况都会关闭加载框。
 */
public abstract class MyObserver<T> implements Observer<T> {

    private final String path;
    private final BaseView view;

    public MyObserver(String path, BaseView view) {
        this.path = path;
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposeManager.getInstance().add(path, view, d);
    }

    @Override
    public void onNext(T t) {
        DisposeManager.getInstance().remove(path);
        // Values that are not a BaseResult skip this check and always reach next.
        if (t instanceof BaseResult && ((BaseResult) t).getCode() != BaseResult.SUCCESS) {
            // With a null view a failure code is dropped silently and next is not called.
            if (view != null) {
                view.dismissDialog();
                view.setMessage(((BaseResult) t).getMsg(), new ReadException(((BaseResult) t).getMsg()));
            }
            return;
        }
        if (view != null) {
            view.dismissDialog();
        }
        next(t);
    }

    @Override
    public void onError(Throwable e) {
        DisposeManager.getInstance().remove(path);
        if (view != null) {
            view.dismissDialog();
            // Every error, whatever its cause, becomes the same network message with
            // NETWORK_ERROR.
            view.error(ReadException.NETWORK_ERROR, new ReadException("网络连接失败，请稍后重试"));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void next(T t);
}
