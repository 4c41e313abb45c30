/*
 * Shows an agreement document in a WebView. The document type comes from the launching intent's
 * "type" extra, and when it is present the presenter is asked for that document. initUserAgreement
 * receives a title and a URL, the URL held in the entity's word field, and uses them as the screen
 * title and the page to load. onDestroy clears and destroys the WebView.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.presenter.UserAgreementPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.view.UserAgreementView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class UserAgreementActivity extends BaseActivity<UserAgreementPresenterImpl,UserAgreementView> implements UserAgreementView {

    WebView wvAgreement;
    /**
     * Starts empty so it is never null before initData runs.
     */
    String type = "";
    @Override
    protected int getContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected UserAgreementPresenterImpl initPresenter() {
        return new UserAgreementPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("用户协议");
        wvAgreement = $(R.id.wv_agreement);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = CommonUtils.formatNull(getIntent().getStringExtra("type"));
        // Without a type no request is made, and the page stays blank under the default title set
        // in initView.
        if (!CommonUtils.isNull(type)) {
            presenter.userAgreement(type);
        }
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
    public void initUserAgreement(UserAgreementEntity entity) {
        String title = CommonUtils.formatNull(entity.getTitle());
        String url = CommonUtils.formatNull(entity.getWord());
        setTitle(title);
        // The agreement is loaded as a URL, not as HTML text.
        wvAgreement.loadUrl(url);
        wvAgreement.getSettings().setJavaScriptEnabled(true);
        wvAgreement.clearCache(true);
        wvAgreement.getSettings().setBuiltInZoomControls(true);
        wvAgreement.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        wvAgreement.getSettings().setSaveFormData(false);

        // Returning true after loading the link in this same view keeps followed links inside the
        // WebView instead of handing them to an external browser.
        wvAgreement.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wvAgreement.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset make a second pass harmless; clearing comes before destroy
        // because the view cannot be used afterwards.
        if (wvAgreement != null) {
            wvAgreement.clearFormData();
            wvAgreement.clearCache(true);
            wvAgreement.clearHistory();
            wvAgreement.destroy();
            wvAgreement = null;
        }
        super.onDestroy();
    }
}
