package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

public interface LateAuditPresenter {
    /**
     * 用户确认迟到申请
     * @param late_id
     * @param order
     * @param type
     */
    void enterLateApply(String late_id,String order,String type);

    /**
     * 获取迟到审核
     * @param order
     */
    void getLateApply(String order);

    /**
     * 拨打电话
     * @param phone
     */
    void callPhone(Activity activity, String phone);

    /**
     * 初始化拨打电话权限
     * @param activity
     */
    void initCallPermissions(Activity activity, String phone);
}
