/*
 * Signs a user in with phone and password for a LoginView and records the session in SPUtil. login
 * validates the input locally and only then calls LoginModelImpl. On success it writes the user
 * fields and sets isLogin to 1, which isLogin() later reads. The three social login methods only
 * forward to the view method of the same name.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.LoginModel;
import com.lorvevia.flashshoprepair.model.LoginModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.LoginFromPasswordEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.LoginView;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView>
        implements LoginPresenter{
    private LoginModel loginModel;
    /**
     * 别名
     */
    public static final int ALIAS_TAGS = 1234;

    public static final int ALIAS_NUMBER = 999;

    public LoginPresenterImpl(){
        this.loginModel = new LoginModelImpl();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone format by
     * UIUtils.checkPhone, empty password, then length. For example, a valid phone with password
     * 12345 gets the pwd_length toast and no request is sent, while a six-character password
     * passes.
     */
    @Override
    public void login(String loginPhone, final String loginPass) {
        //判空
        if (CommonUtils.isNull(loginPhone)) {
            ToastUtils.showToastShort(R.string.please_input_phone);
        } else if (!UIUtils.checkPhone(loginPhone)) {
            ToastUtils.showToastShort(R.string.no_phone);
        } else if (CommonUtils.isNull(loginPass)) {
            ToastUtils.showToastShort(R.string.please_input_pwd);
        } else if (loginPass.length() < 6) {
            ToastUtils.showToastShort(R.string.pwd_length);
        } else {
            getMvpView().showDialog(false);
            loginModel.login(loginPhone,loginPass)
                    .subscribe(new MyObserver<BaseResult<LoginFromPasswordEntity>>("/user_api/register/loginFromPassword",getMvpView()) {

                        @Override
                        protected void next(BaseResult<LoginFromPasswordEntity> loginFromPasswordEntityBaseResult) {
                            if (loginFromPasswordEntityBaseResult != null){
                                LoginFromPasswordEntity loginFromPasswordEntity = loginFromPasswordEntityBaseResult.getData();
                                if (loginFromPasswordEntity != null){
                                    // Appending an empty string turns a null field into the text
                                    // null, whereas the location fields go through formatNull
                                    // instead.
                                    SPUtil.put("user_id",loginFromPasswordEntity.getUser_id() + "");
                                    SPUtil.put("token",loginFromPasswordEntity.getToken() + "");
                                    SPUtil.put("avatar_img",loginFromPasswordEntity.getAvatar_img() + "");
                                    SPUtil.put("nickname",loginFromPasswordEntity.getNickname() + "");
                                    SPUtil.put("phone",loginFromPasswordEntity.getPhone() + "");
                                    // The stored password is the one typed, captured through the
                                    // final parameter.
                                    SPUtil.put("pass",loginPass);
                                    SPUtil.put("location", CommonUtils.formatNull(loginFromPasswordEntity.getCommon_add()));
                                    SPUtil.put("locationLongitude", CommonUtils.formatNull(loginFromPasswordEntity.getLongitude()));
                                    SPUtil.put("locationLatitude",CommonUtils.formatNull(loginFromPasswordEntity.getLatitude()));
                                    // isLogin is written last, after all user fields, and is the
                                    // flag that isLogin() reads.
                                    SPUtil.put("isLogin","1");

                                    getMvpView().login();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void qqlogin() {
        getMvpView().qqlogin();
    }

    @Override
    public void weixinLogin() {
        getMvpView().weixinLogin();
    }

    @Override
    public void weiboLogin() {
        getMvpView().weiboLogin();
    }

    @Override
    public void isLogin() {
        String islogin = (String) SPUtil.get("isLogin","");
        // An empty value or 2 means logged out; any other value, including the 1 written by login,
        // means logged in.
        if (CommonUtils.isNull(islogin) || islogin.equals("2")){
            getMvpView().isLogin(false);
        }else {
            getMvpView().isLogin(true);
        }
    }
}
