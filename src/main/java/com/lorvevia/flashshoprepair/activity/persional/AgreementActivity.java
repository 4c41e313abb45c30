/*
 * Shows one legal document, chosen by the "type" extra of the launching intent. initData passes
 * that type to the presenter. The presenter calls back initUserAgreement with a title and an
 * address: the title replaces the placeholder title and the address is loaded into the WebView. If
 * no type is given, no request is made and the page stays blank. onDestroy releases the WebView.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.UserAgreementEntity;
import com.lorvevia.flashshoprepair.presenter.AgreementPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.view.AgreementView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 服务协议
 */
public class AgreementActivity extends BaseActivity<AgreementPresenterImpl, AgreementView> implements AgreementView {
    WebView wvAgreement;
    /**
     * Empty until initData reads the intent; it is what decides which document is requested.
     */
    String type="";
    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected AgreementPresenterImpl initPresenter() {
        return new AgreementPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("法律协议");
        wvAgreement=$(R.id.wv_agreement);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type=CommonUtils.formatNull(getIntent().getStringExtra("type"));
        // The type goes through formatNull first, so the isNull check covers both a missing extra
        // and an empty one.
        if (!CommonUtils.isNull(type)){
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
        // Both fields are passed through formatNull before they reach setTitle and loadUrl.
        String title=CommonUtils.formatNull(entity.getTitle());
        String url=CommonUtils.formatNull(entity.getWord());
        setTitle(title);
        wvAgreement.loadUrl(url);
        wvAgreement.getSettings().setJavaScriptEnabled(true);
        wvAgreement.clearCache(true);
        wvAgreement.getSettings().setBuiltInZoomControls(true);
        wvAgreement.getSettings().setDefaultTextEncodingName("UTF-8");
        wvAgreement.getSettings().setSaveFormData(false);
        // Each redirect or link tap is loaded in the same view and the method returns true, so the
        // document never leaves this screen.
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
        // Clears stored data and destroys the view before the activity is torn down. The field is
        // set to null, so a later pass skips this block.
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
