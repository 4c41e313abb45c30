/*
 * Builds the fragment list for the collection screen from the model and hands it straight to the
 * view, with no network call.
 */
package com.lorvevia.flashshoprepair.presenter;

import android.support.v4.app.Fragment;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.model.MyCollectionModel;
import com.lorvevia.flashshoprepair.model.MyCollectionModelImpl;
import com.lorvevia.flashshoprepair.view.MyCollectionView;

import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionPresenterImpl extends BasePresenterImpl<MyCollectionView> implements MyCollectionPresenter{



    private MyCollectionModel myCollectionModel=new MyCollectionModelImpl();


    @Override
    public void initFragmentData() {
        // The list is passed on as returned, with no null or size check.
        List<Fragment> fragmentList = myCollectionModel.initFragmentData();
        getMvpView().initFragmentData(fragmentList);
    }
}
