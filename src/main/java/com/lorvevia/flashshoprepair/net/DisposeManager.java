package com.lorvevia.flashshoprepair.net;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 管理进行中的请求，按接口路径保存，退出页面时统一取消
 */
public class DisposeManager {

    private static final DisposeManager INSTANCE = new DisposeManager();

    private final Map<Object, Disposable> disposables = new HashMap<>();

    public static DisposeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Disposable disposable) {
        disposables.put(tag, disposable);
    }

    public synchronized void remove(Object tag) {
        disposables.remove(tag);
    }

    /**
     * 取消所有未完成的请求
     */
    public synchronized void cancelAll() {
        for (Disposable disposable : disposables.values()) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public synchronized void clear() {
        disposables.clear();
    }
}
