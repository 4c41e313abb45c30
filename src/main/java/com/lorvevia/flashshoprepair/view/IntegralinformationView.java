/*
 * Display contract that shows the points total as a String.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface IntegralinformationView extends BaseView {
    void setIntegral(String integralNumber);
}
