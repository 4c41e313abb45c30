/*
 * Displays any web page whose address and title come from the launching intent's "url" and "title"
 * extras. initData reads both, sets the title, then calls initWeb to load the page and configure
 * the WebView. Links open in the same view, and onDestroy clears and destroys it.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.CommonDetailPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.view.CommonDetailView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 通用详情页
 */
public class CommonDetailActivity extends BaseActivity<CommonDetailPresenterImpl, CommonDetailView> implements CommonDetailView {
    WebView wbDetail;
    /**
     * Filled from the intent in initData after passing through formatNull; initWeb loads whatever
     * it holds.
     */
    String url = "";
    String title="";

    @Override
    protected int getContentView() {
        return R.layout.activity_common_detail;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected CommonDetailPresenterImpl initPresenter() {
        return new CommonDetailPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("详情");
        wbDetail = $(R.id.wb_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = CommonUtils.formatNull(getIntent().getStringExtra("url"));
        title = CommonUtils.formatNull(getIntent().getStringExtra("title"));
        // The title from the intent replaces the title set in initView.
        setTitle(title);
        initWeb();
    }

    /**
     * Starts loading first and then applies the settings. clearCache(true) also removes the cached
     * files on disk.
     */
    private void initWeb() {
        wbDetail.loadUrl(url);
        wbDetail.getSettings().setJavaScriptEnabled(true);
        wbDetail.getSettings().setBuiltInZoomControls(true);
        wbDetail.clearCache(true);
        wbDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        wbDetail.getSettings().setSaveFormData(false);
        // Returning true after loading the new address here keeps redirects and tapped links on
        // this screen instead of handing them to another app.
        wbDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序
                wbDetail.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears form data, cache and history, destroys the view and drops the reference, all
        // before super.onDestroy runs. The null check skips the block if the view is already gone.
        if (wbDetail!=null){
            wbDetail.clearFormData();
            wbDetail.clearCache(true);
            wbDetail.clearHistory();
            wbDetail.destroy();
            wbDetail=null;
        }
        super.onDestroy();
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
}
