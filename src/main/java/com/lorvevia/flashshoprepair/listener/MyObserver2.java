/*
 * Adapts an RxJava Observer that sends both server failure codes and transport errors to the
 * subclass's onError(Exception) and leaves dialogs to the caller; the view is used only to
 * register the subscription with DisposeManager.
 */
package com.lorvevia.flashshoprepair.listener;

import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.net.DisposeManager;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：加载框和空数据由调用者自己处理，失败（失败码或网络）统一交给 onError(Exception)
 */
public abstract class MyObserver2<T> implements Observer<T> {

    private final String path;
    private final BaseView view;

    public MyObserver2(String path, BaseView view) {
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
        if (t instanceof BaseResult && ((BaseResult) t).getCode() != BaseResult.SUCCESS) {
            BaseResult result = (BaseResult) t;
            // Passing a ReadException selects the abstract onError(Exception) overload, not Rx's
            // onError(Throwable), so the subclass receives the server message.
            onError(new ReadException(result.getMsg()));
            return;
        }
        next(t);
    }

    @Override
    public void onError(Throwable e) {
        DisposeManager.getInstance().remove(path);
        // The original throwable is discarded; the subclass only sees the generic network message.
        onError(new ReadException("网络连接失败，请稍后重试"));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void next(T t);

    protected abstract void onError(Exception e);
}
