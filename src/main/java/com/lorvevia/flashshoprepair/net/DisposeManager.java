/*
 * Tracks in-flight RxJava subscriptions in one process-wide instance under two indexes: one
 * disposable per tag, and a list per owning page. cancel(owner) disposes only the owner lists,
 * cancelAll disposes only the tag map, and neither index updates the other. Every method locks the
 * same instance.
 */
package com.lorvevia.flashshoprepair.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 管理进行中的请求，按接口路径保存，退出页面时统一取消
 */
public class DisposeManager {

    private static final DisposeManager INSTANCE = new DisposeManager();

    private final Map<Object, Disposable> disposables = new HashMap<>();
    /** 每个页面发出的请求，页面销毁时取消，回调不再落到已解绑的页面上 */
    private final Map<Object, List<Disposable>> byOwner = new HashMap<>();

    public static DisposeManager getInstance() {
        return INSTANCE;
    }

    /**
     * An equal tag replaces the earlier map entry without disposing it, leaving that one reachable
     * only through its owner's list; a null owner skips the owner index.
     */
    public synchronized void add(Object tag, Object owner, Disposable disposable) {
        disposables.put(tag, disposable);
        if (owner != null) {
            List<Disposable> list = byOwner.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                byOwner.put(owner, list);
            }
            list.add(disposable);
        }
    }

    /**
     * 取消该页面未完成的请求
     */
    public synchronized void cancel(Object owner) {
        // Removing first means a repeated cancel for the same owner finds nothing; the tag map
        // still holds these disposables until remove or clear.
        List<Disposable> list = byOwner.remove(owner);
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    /**
     * Only forgets the tag; the subscription is neither disposed nor taken out of its owner's
     * list.
     */
    public synchronized void remove(Object tag) {
        disposables.remove(tag);
    }

    /**
     * 取消所有未完成的请求
     */
    public synchronized void cancelAll() {
        // Entries stay in the map afterwards; clear drops them.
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
