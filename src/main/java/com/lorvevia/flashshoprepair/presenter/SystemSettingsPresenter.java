/*
 * Declares cache clearing with a context and handler, and logout.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.content.Context;
import android.os.Handler;

public interface SystemSettingsPresenter {
    void clearCache(Context context, Handler mHandler);

    void logout();
}
