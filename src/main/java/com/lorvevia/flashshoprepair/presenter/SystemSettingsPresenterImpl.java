/*
 * Backs the general settings screen with two flows. Logout asks the server first, and only on a
 * non-null result clears the push alias and tags, stops push, and tells the view. Cache clearing
 * empties Glide's memory cache on the calling thread, then the app's internal cache and Glide's
 * disk cache on a new thread, and then signals the given Handler. The two static helpers reset
 * push tags without needing a presenter instance.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.SystemSettingsModel;
import com.lorvevia.flashshoprepair.model.SystemSettingsModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.ClearCacheUtil;
import com.lorvevia.flashshoprepair.util.JPushUtil;
import com.lorvevia.flashshoprepair.view.SystemSettingsView;
import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Set;

/**
 * 通用设置 presenter
 */

public class SystemSettingsPresenterImpl extends BasePresenterImpl<SystemSettingsView> implements SystemSettingsPresenter {

    SystemSettingsModel systemSettingsModel = new SystemSettingsModelImpl();

    @Override
    public void logout() {
        getMvpView().showDialog(false);
        systemSettingsModel.userLogout().subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/register/userLogout",getMvpView()) {
            @Override
            protected void next(BaseResult<EmptyEntity> baseResult) {
                if(baseResult!=null){
                    // An empty alias detaches this device's push alias. The int argument is
                    // JPush's sequence value, taken from LoginPresenterImpl.
                    JPushInterface.setAlias(BaseApplication.getApplication(),LoginPresenterImpl.ALIAS_NUMBER,"");
                    setPublic(false);
                    JPushUtil.stopPushService();
                    getMvpView().logout();
                }
            }
        });
    }

    /**
     * 清空tag
     * @param b
     */
    public static void setPublic(boolean b) {
        // Only false does anything, and true is a no-op. The tags are replaced by a set holding
        // one empty string, not by an empty set.
        if (!b) {
            Set<String> tags = new HashSet<>();
            tags.add("");
            JPushInterface.setTags(BaseApplication.getApplication(),LoginPresenterImpl.ALIAS_TAGS,tags);
        }
    }

    /**
     * 清除所有tag
     * @param cleared
     */
    public static void clearTag(final boolean cleared) {
        // With false, it asks JPushUtil.setLogout to clear tags. A callback code of 0 recurses
        // with true, which does nothing and ends the chain. Any other code calls with false again,
        // so the request repeats for as long as the code is non-zero.
        if (!cleared) {
            JPushUtil.setLogout(new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    if(code==0) {
                        clearTag(true);
                    }else{
                        clearTag(false);
                    }
                }
            });
        }
    }

    @Override
    public void clearCache(final Context context,final Handler handler) {
        getMvpView().showDialog(false);
        // Glide requires clearMemory on the main thread, so this runs before the worker starts.
        Glide.get(BaseApplication.getApplication()).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClearCacheUtil.cleanInternalCache(context);
                // Glide requires clearDiskCache off the main thread, which is why these steps run
                // on a new Thread.
                Glide.get(BaseApplication.getApplication()).clearDiskCache();
                // Sent only after both caches are cleared, so message what 1 marks completion and
                // is delivered on the handler's own thread. If either call above throws, the
                // thread ends and no message is sent.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
