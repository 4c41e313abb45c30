/*
 * Display contract for the camera permission outcome and a publish callback.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface ReleaseInfoView extends BaseView {
    void initCameraPermissions(boolean granted);
    void releaseCommunity();
}
