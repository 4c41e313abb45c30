package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.view.AccountSecurityView;

/**
 * 账户安全
 */
public class AccountSecurityPresenterImpl extends BasePresenterImpl<AccountSecurityView> implements AccountSecurityPresenter {

    /**
     * Shows the stored phone with its middle four digits hidden, e.g. 138****5678, as the
     * activity does with a newly bound number.
     */
    @Override
    public void getPhone() {
        String phone = CommonUtils.formatNull(SPUtil.get("phone", ""));
        if (!CommonUtils.isNull(phone)) {
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        getMvpView().setPhone(phone);
    }
}
