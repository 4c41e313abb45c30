/*
 * Shows one news item's detail page. initData reads "info_id" from the intent and asks the
 * presenter for its details. The presenter answers through initInfoDetail, which sets the toolbar
 * title and loads the entity's link into the WebView. Tapping a menu item asks the presenter to
 * collect the same id, and success shows a toast. Tourists, read from SPUtil "is_tourist", get
 * neither the toolbar menu nor the close-on-navigation listener.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.presenter.InfoDetailPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.InfoDetailView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 说明：资讯详情页面
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailPresenterImpl, InfoDetailView> implements InfoDetailView {

    WebView wvAgreement;
    /**
     * Set in initData from the "info_id" extra and reused by the collect action in
     * onMenuItemClick.
     */
    String info_id="";
    public boolean isTourist = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected InfoDetailPresenterImpl initPresenter() {
        return new InfoDetailPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_infodetail, menu);

        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("资讯详情");
        // Defaults to false when nothing is stored, so an unset flag is treated as a logged-in
        // user.
        isTourist = (boolean) SPUtil.get("is_tourist", false);
        if (!isTourist){
            setToolbarInMenu();
            setOnMenuItemClickListener(this);

            setNavigationIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        wvAgreement = $(R.id.wv_agreement);



    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item is not inspected, so any entry of menu_infodetail collects the current info_id.
        presenter.collectionInformation(info_id);
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        info_id = CommonUtils.formatNull(getIntent().getStringExtra("info_id"));
        // Asynchronous: the page content arrives later through initInfoDetail.
        presenter.informationDetails(info_id);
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

    @Override
    public void initInfoDetail(InformationDetailsEntity entity) {
        // The entity's title replaces the fixed "资讯详情" title set in initView.
        String title = CommonUtils.formatNull(entity.getTitle());

        setTitle(title);

        String wordLink = CommonUtils.formatNull(entity.getWord_link());

        wvAgreement.loadUrl(wordLink);
        wvAgreement.getSettings().setJavaScriptEnabled(true);
        wvAgreement.getSettings().setBuiltInZoomControls(true);
        wvAgreement.getSettings().setSaveFormData(false);

        // Links tapped inside the page load in this same WebView instead of leaving the app;
        // returning true tells WebView the navigation is already handled.
        wvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wvAgreement.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void collectionInformationSuccess() {
        // Called back by the presenter once collectionInformation succeeds.
        ToastUtils.showToastShort("收藏成功");
    }
}
