/*
 * Display contract with a single submit callback.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface FeedBackAView extends BaseView {
    void submit();
}
