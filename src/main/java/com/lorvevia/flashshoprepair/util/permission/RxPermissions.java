/*
 * Checks, without prompting the user, whether each named permission is already granted. It reports
 * one Boolean that is true only when every permission is granted.
 */
package com.lorvevia.flashshoprepair.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func1;

/**
 * 权限检查：request 发出一个 Boolean，所有权限都已授予时为 true
 */
public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** 不缓存：每次都用当前的 Application 检查 */
    public static RxPermissions getInstance(Context context) {
        // Holding the application context means the instance does not keep an activity alive.
        return new RxPermissions(context.getApplicationContext());
    }

    public Observable<Boolean> request(String... permissions) {
        // from emits each name, and map checks it with ContextCompat. all then emits false at the
        // first denied permission and stops, or emits true after the last one. With no permissions
        // passed, it emits true. The checks run on the subscribing thread when subscribed.
        return Observable.from(permissions)
                .map(new Func1<String, Permission>() {
                    @Override
                    public Permission call(String name) {
                        return new Permission(name, ContextCompat.checkSelfPermission(context, name)
                                == PackageManager.PERMISSION_GRANTED);
                    }
                })
                .all(new Func1<Permission, Boolean>() {
                    @Override
                    public Boolean call(Permission permission) {
                        return permission.granted;
                    }
                });
    }
}
