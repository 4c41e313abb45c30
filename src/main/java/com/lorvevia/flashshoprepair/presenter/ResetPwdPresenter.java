package com.lorvevia.flashshoprepair.presenter;

public interface ResetPwdPresenter {
    /**
     * Validates the new login password for phone, then submits the reset.
     */
    void comfirm(String phone, String pwd, String comfirmPwd);
}
