/*
 * Contract for publishing a community post with text, pictures and location, and for requesting
 * camera permission.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.app.Activity;

import java.util.List;

/**
 * @描述 发布信息
 */

public interface ReleaseInfoPresenter {
    void releaseCommunity(String word,List<String> pictures, String location, String latitude, String longitude);

    void initCameraPermissions(Activity activity);
}
