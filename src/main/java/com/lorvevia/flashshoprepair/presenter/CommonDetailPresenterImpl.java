/*
 * Binds the common detail view to its model. The presenter creates one model instance, but none of
 * its own methods use it.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.model.CommonDetailModel;
import com.lorvevia.flashshoprepair.model.CommonDetailModelImpl;
import com.lorvevia.flashshoprepair.view.CommonDetailView;

public class CommonDetailPresenterImpl extends BasePresenterImpl<CommonDetailView> implements CommonDetailPresenter {

    private CommonDetailModel detailModel = new CommonDetailModelImpl();


}
