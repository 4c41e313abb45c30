/*
 * Signs the user in with phone and password, or lets them enter as a guest. On start it clears the
 * stored area choice, fills the fields from saved credentials and asks the presenter whether a
 * login is already held. If one is, isLogin re-submits the saved credentials. A successful login
 * marks the user as not a guest and opens RepairActivity. The guest button marks the user as a
 * guest and opens MainActivity. Both paths clear the top of the task and finish this screen.
 */
package com.lorvevia.flashshoprepair.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.MainActivity;
import com.lorvevia.flashshoprepair.activity.home.RepairActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.LoginPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.share.ShareConfig;
import com.lorvevia.flashshoprepair.util.share.ShareManager;
import com.lorvevia.flashshoprepair.util.share.login.LoginListener;
import com.lorvevia.flashshoprepair.view.LoginView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class LoginActivity extends BaseActivity<LoginPresenterImpl, LoginView> implements LoginView, View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isSetStatusColor() {
        return false;
    }

    @Override
    protected LoginPresenterImpl initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Added to the CacheActivity list; the contains check prevents a duplicate entry.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        etAccount = $(R.id.et_account);
        etPwd = $(R.id.et_pwd);
        $(R.id.btn_login).setOnClickListener(this);
        $(R.id.tv_forget).setOnClickListener(this);
        $(R.id.tv_register).setOnClickListener(this);
        $(R.id.iv_qq).setOnClickListener(this);
        $(R.id.iv_weibo).setOnClickListener(this);
        $(R.id.iv_wexin).setOnClickListener(this);
        $(R.id.iv_other).setOnClickListener(this);
        initShare();
    }

    /**
     * 第三方程序登录
     */
    private void initShare() {
        // Builds the third-party login config and passes it to ShareManager.init each time the
        // view is set up.
        ShareConfig config = ShareConfig.instance()
                .qqId("XXXXXX")
                .weiboId("XXXXX")
                .wxId("WX_APP_ID_PLACEHOLDER")
                .weiboRedirectUrl("XXXXXX")
                .wxSecret("XXXXXX");
        ShareManager.init(config);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clears the area chosen in SelectCityActivity so a new session starts without one, then
        // prefills the saved credentials.
        SPUtil.put("select_area", "");
        final String account = (String) SPUtil.get("phone", "");
        final String pass = (String) SPUtil.get("pass", "");
        etAccount.setText(account);
        etPwd.setText(pass);
        presenter.isLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mActivity, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                presenter.login(UIUtils.getStrEditView(etAccount), UIUtils.getStrEditView(etPwd));
                break;
            case R.id.iv_other:
                // Guest entry: is_tourist is stored as true before MainActivity opens.
                // FLAG_ACTIVITY_CLEAR_TOP together with finish removes the login screen from the
                // back stack.
                SPUtil.put("is_tourist", true);
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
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

    EditText etAccount;
    EditText etPwd;

    private LoginListener mLoginListener;

    @Override
    public void login() {
        SPUtil.put("is_tourist", false);
        Intent intent = new Intent(mActivity, RepairActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void qqlogin() {
        ToastUtils.showToastShort("QQ");
    }

    @Override
    public void weixinLogin() {
        ToastUtils.showToastShort("微信");
    }

    @Override
    public void weiboLogin() {
        ToastUtils.showToastShort("微博");
    }

    @Override
    public void isLogin(boolean isLogin) {
        if (isLogin) {
            final String account = (String) SPUtil.get("phone", "");
            final String pass = (String) SPUtil.get("pass", "");
            if (!CommonUtils.isNull(account) && !CommonUtils.isNull(pass)) {
                presenter.login(account, pass);
            }
        }
    }

}
