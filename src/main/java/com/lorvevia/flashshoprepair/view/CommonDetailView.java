/*
 * Adds no methods beyond those of BaseView.
 */
package com.lorvevia.flashshoprepair.view;

import com.lorvevia.flashshoprepair.base.BaseView;

public interface CommonDetailView extends BaseView {
}
