/*
 * Builds the main pager's fragment list through MainModelImpl and passes it straight to the view's
 * initMainVPData, synchronously and with no network call or dialog.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.model.MainModel;
import com.lorvevia.flashshoprepair.model.MainModelImpl;
import com.lorvevia.flashshoprepair.view.MainView;

import java.util.List;

public class MainPresenterImpl extends BasePresenterImpl<MainView>
        implements MainPresenter{
    private MainModel mainModel;

    public MainPresenterImpl(){
        this.mainModel = new MainModelImpl();
    }

    @Override
    public void initVPData() {
        List<Fragment> fragmentList = mainModel.initViewPagerData();
        getMvpView().initMainVPData(fragmentList);
    }
}
