/*
 * Settings hub that opens the profile and account security screens, clears the cache and logs out.
 * Cache clearing is handed to the presenter along with myHandler, and its completion arrives as
 * message 1, which dismisses the dialog and shows a toast. Logout asks for confirmation first; the
 * view callback logout then wipes the stored login values, signs off analytics and restarts at
 * LoginActivity. The activity registers itself in CacheActivity so that logout can close it
 * together with the other registered screens.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.presenter.SystemSettingsPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.SystemSettingsView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 系统设置
 */
public class SystemSettingsActivity extends BaseActivity<SystemSettingsPresenterImpl, SystemSettingsView> implements SystemSettingsView {

    /**
     * Passed to the presenter for cache clearing and released in onDestroy.
     */
    MyHandler myHandler;

    @Override
    protected int getContentView() {
        return R.layout.activity_system_settings;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SystemSettingsPresenterImpl initPresenter() {
        return new SystemSettingsPresenterImpl();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The contains check keeps this screen from being registered twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("系统设置");
        $(R.id.layout_persional_data).setOnClickListener(this);
        $(R.id.layout_account_security).setOnClickListener(this);
        $(R.id.layout_clear_cache).setOnClickListener(this);
        $(R.id.btn_logout).setOnClickListener(this);

        // Created here, before any click can pass it to clearCache.
        myHandler = new MyHandler(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_persional_data:
                startActivity(new Intent(mActivity, PersionalDataActivity.class));
                break;
            case R.id.layout_account_security:
                startActivity(new Intent(mActivity, AccountSecurityActivity.class));
                break;
            case R.id.layout_clear_cache:
                // The presenter gets both the activity and the handler; completion is handled when
                // what == 1 reaches myHandler.
                presenter.clearCache(mActivity, myHandler);
                break;
            case R.id.btn_logout:
                showConfirm();
                break;
        }
    }

    private void showConfirm() {
        // A new dialog is built on each logout tap; "yes" asks the presenter to log out, and both
        // buttons dismiss it.
        DialogYesOrNoUtil yesOrNoUtil = new DialogYesOrNoUtil(mActivity);
        yesOrNoUtil.setDialogTitle("提示");
        yesOrNoUtil.setContent("是否退出登陆?");
        yesOrNoUtil.setYesText("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
                yesOrNoUtil.dismiss();
            }
        });
        yesOrNoUtil.setNoText("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOrNoUtil.dismiss();
            }
        });
        yesOrNoUtil.show();
    }

    @Override
    public void logout() {
        // Clears the stored session: isLogin becomes "2", and the saved phone and pass are
        // emptied.
        SPUtil.put("isLogin","2");
        SPUtil.put("phone", "");
        SPUtil.put("pass", "");
        // Ends the Umeng analytics profile session.
        MobclickAgent.onProfileSignOff();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the old back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Then CacheActivity.finishActivity runs for the screens registered with it, including
        // this one.
        CacheActivity.finishActivity();
    }

    @Override
    public void clearCache() {
        ToastUtils.showToastShort("缓存清除成功");
    }

    /**
     * Static, with a WeakReference, so queued messages do not hold the activity; get() returns
     * null once it has been collected.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Activity> viewReference;

        public MyHandler(Activity activity) {
            this.viewReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SystemSettingsActivity activity = (SystemSettingsActivity) viewReference.get();

            switch (msg.what) {
                // Marks the end of cache clearing: the dialog is dismissed first, then the success
                // toast shows.
                case 1:
                    activity.dismissDialog();
                    activity.clearCache();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            // A null token removes every queued callback and message, so no cache result is
            // handled after destroy.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        super.onDestroy();
    }
}
