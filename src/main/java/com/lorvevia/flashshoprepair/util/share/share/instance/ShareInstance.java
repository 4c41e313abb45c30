/*
 * Share provider contract covering text, images and web media, each sent to a platform code with a
 * listener, plus install check, result handling and release.
 */
package com.lorvevia.flashshoprepair.util.share.share.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvevia.flashshoprepair.util.share.share.ShareImageObject;
import com.lorvevia.flashshoprepair.util.share.share.ShareListener;

public interface ShareInstance {
    void shareText(int platForm, String text, Activity activity, ShareListener listener);

    void shareImage(int platForm, ShareImageObject object, Activity activity, ShareListener listener);

    /**
     * Bundles title, summary, web URL and image in one call, unlike the single-payload text and
     * image methods.
     */
    void shareMedia(int platForm, String title, String summary, String webUrl, ShareImageObject shareImageObject,
                    Activity activity, ShareListener listener);

    /**
     * Takes only the Intent, unlike LoginInstance's handleResult, which also gets request and
     * result codes.
     */
    void handleResult(Intent data);

    boolean isInstall(Context context);

    void recycle();
}
