/*
 * Scanning-screen contract: surface callbacks, crop rectangle, ScanHelper access, and delivery of
 * decoded text with a Bundle.
 */
package com.lorvevia.flashshoprepair.util.scanLibary.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;

public interface IScan extends SurfaceHolder.Callback {
    void initCropRect();

    Rect getCropRect();

    ScanHelper getScanHelper();

    void handleDecode(String result, Bundle bundle);
}
