/*
 * Shows a web page supplied by the presenter and offers a button that places a phone call.
 * initData asks AboutPresenterImpl for agreement entry "1". The presenter answers through
 * initUserAgreement: the entry's title replaces the screen title, and its word field is loaded
 * into the WebView as an address. The toolbar menu item and the call icon both start the
 * presenter's permission check, which reports back through this activity's initCallPermissions
 * before any call is placed. onDestroy tears the WebView down.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.presenter.AboutPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.AboutView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity<AboutPresenterImpl, AboutView> implements AboutView {
    /**
     * Looked up in initView and filled by initUserAgreement. onDestroy sets it to null, so its
     * teardown block runs only once.
     */
    WebView wvAgreement;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected AboutPresenterImpl initPresenter() {
        return new AboutPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    /**
     * The item is never inspected, so every entry of the inflated menu starts the same call flow.
     * Returning true marks the click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        presenter.initCallPermissions(mActivity, "4001234567");
        return true;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关于我们");
        wvAgreement=$(R.id.wv_agreement);
        $(R.id.iv_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_call:
                // Starts the same permission-then-call path as the menu item, with the same
                // number.
                presenter.initCallPermissions(mActivity,"4001234567");
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.userAgreement("1");
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    /**
     * The presenter calls this back after the permission check that the menu or the call icon
     * started. The number is dialed only when permission was granted; otherwise a short toast
     * explains why nothing happens.
     */
    @Override
    public void initCallPermissions(boolean isPermiss, String phone) {
        if (isPermiss){
            presenter.callPhone(mActivity,phone);
        }else{
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void initUserAgreement(UserAgreementEntity entity) {
        // Both fields pass through formatNull before reaching setTitle and loadUrl.
        String title=CommonUtils.formatNull(entity.getTitle());
        String url=CommonUtils.formatNull(entity.getWord());
        setTitle(title);
        wvAgreement.loadUrl(url);
        wvAgreement.getSettings().setJavaScriptEnabled(true);
        wvAgreement.clearCache(true);
        wvAgreement.getSettings().setBuiltInZoomControls(true);
        wvAgreement.getSettings().setDefaultTextEncodingName("UTF-8");
        wvAgreement.getSettings().setSaveFormData(false);
        // The client loads each new address in this same view and returns true. Link taps and
        // redirects therefore stay on this screen instead of going to another app.
        wvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
                wvAgreement.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears form data, cache and history before destroying the view, then drops the
        // reference. super.onDestroy runs last, after the WebView has been released.
        if (wvAgreement!=null){
            wvAgreement.clearFormData();
            wvAgreement.clearCache(true);
            wvAgreement.clearHistory();
            wvAgreement.destroy();
            wvAgreement=null;
        }
        super.onDestroy();
    }
}
