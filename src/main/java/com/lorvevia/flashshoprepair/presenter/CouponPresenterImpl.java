/*
 * Loads the user's coupons page by page through CouponModel and feeds each page to CouponView,
 * showing a dialog before each request.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CouponModel;
import com.lorvevia.flashshoprepair.model.CouponModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;
import com.lorvevia.flashshoprepair.view.CouponView;

import java.util.List;

public class CouponPresenterImpl extends BasePresenterImpl<CouponView> implements CouponPresenter {
    private CouponModel couponModel = new CouponModelImpl();

    @Override
    public void getCouponData(final int page) {
        getMvpView().showDialog(false);
        // The page is sent as a string; the answer is a list that may be shorter than a full page.
        couponModel.getUserCoupon(page+"").subscribe(new MyObserver<BaseResult<List<GetUserCouponEntity>>>("/user_api/coupon/getUserCoupon", getMvpView()) {
            @Override
            protected void next(BaseResult<List<GetUserCouponEntity>> baseResult) {
                if(baseResult!=null){
                    List<GetUserCouponEntity> listData = baseResult.getData();
                    if(listData!=null){
                        // A short page ends paging; page 1 goes to initCouponData, so even an
                        // empty first page reaches the view, while later pages are appended and
                        // null data is ignored.
                        if(listData.size()<Content.PAGE_COUNT){
                            getMvpView().setCanLoadMore(false);
                        }
                        if(page==1){
                            getMvpView().initCouponData(listData);
                        }else{
                            getMvpView().loadMoreData(listData);
                        }
                    }
                }
            }
        });
    }
}
