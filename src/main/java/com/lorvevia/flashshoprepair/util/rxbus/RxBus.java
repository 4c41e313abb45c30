/*
 * Process-wide event bus over a serialized PublishSubject. post wraps a code and payload in an
 * Event, and each tObservable receiver filters by code and payload type, casts the payload, and
 * delivers it on the Android main thread. Receivers are grouped per subscriber key in
 * CompositeDisposables, so unRegister drops all of them at once. Only events posted after a
 * receiver is added reach it, since a PublishSubject replays nothing.
 */
package com.lorvevia.flashshoprepair.util.rxbus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post(code, 内容) 发事件，tObservable 按 code 和类型在主线程接收，unRegister 取消订阅者的全部接收
 */
public class RxBus {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads at once while keeping delivery one
     * event at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the subscriber's equals and hashCode, and guarded by locking on the map itself.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** 发送事件 */
    public void post(int code, Object object) {
        // A null object still posts, but isInstance never accepts null, so no receiver gets it.
        bus.onNext(new Event(code, object));
    }

    /** 订阅 code 对应、类型为 type 的事件，在主线程交给 consumer */
    public <T> void tObservable(Object subscriber, final int code, final Class<T> type, Consumer<T> consumer) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            // The first call for a subscriber creates its group, and later calls add to it.
            // Subscribing the same code twice therefore delivers each event twice.
            disposables = subscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(subscriber, disposables);
            }
        }
        // The filter sees every event and drops mismatches silently. For example, post(5, "x")
        // reaches a (5, String.class) receiver but not a (5, Integer.class) one.
        disposables.add(bus.ofType(Event.class)
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) {
                        return event.code == code && type.isInstance(event.object);
                    }
                })
                .map(new Function<Event, T>() {
                    @Override
                    public T apply(Event event) {
                        return type.cast(event.object);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /** 取消订阅者的全部订阅 */
    public void unRegister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            // Removes the entry under the lock and disposes outside it. An unknown or already
            // removed subscriber does nothing.
            disposables = subscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Private wrapper, so ofType(Event.class) passes only what post sent.
     */
    private static class Event {
        final int code;
        final Object object;

        Event(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
