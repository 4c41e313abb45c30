/*
 * Binds CommunityView to BasePresenterImpl and adds no behaviour of its own.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.view.CommunityView;

public class CommunityPresenterImpl extends BasePresenterImpl<CommunityView> implements CommunityPresenter {
}
