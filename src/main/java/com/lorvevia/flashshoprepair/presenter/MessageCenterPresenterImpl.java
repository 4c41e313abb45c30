/*
 * Loads the user's notice list page by page and tells the view whether to replace the list or
 * append to it, and when to stop offering more pages.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.MessageCenterModel;
import com.lorvevia.flashshoprepair.model.MessageCenterModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;
import com.lorvevia.flashshoprepair.view.MessageCenterView;

import java.util.List;

/**
 * 消息中心
 */

public class MessageCenterPresenterImpl extends BasePresenterImpl<MessageCenterView> implements MessageCenterPresenter {


    private MessageCenterModel messageCenterModel=new MessageCenterModelImpl();

    @Override
    public void getUserNoticeList(final int page) {
        getMvpView().showDialog(false);
        // The page number is sent as text, so page 2 goes out as "2".
        messageCenterModel.getUserNoticeList(page+"")
                .subscribe(new MyObserver<BaseResult<List<GetNoticeListEntity>>>("/user_api/personal/getUserNoticeList",
                        getMvpView()) {
                    @Override
                    protected void next(BaseResult<List<GetNoticeListEntity>> baseResult) {
                        if (baseResult!=null){
                            List<GetNoticeListEntity> entityList=baseResult.getData();
                            if (entityList!=null){
                                // A page shorter than Content.PAGE_COUNT marks the end and turns
                                // loading more off, while a page exactly PAGE_COUNT long leaves it
                                // on, so the next request may come back empty. Nothing here turns
                                // it back on.
                                if (entityList.size()<Content.PAGE_COUNT){
                                    getMvpView().setCanLoadMore(false);
                                }

                                // Page 1 replaces the list through initListData; page 2 or any
                                // later page appends through loadMoreData.
                                if (page==1){
                                    getMvpView().initListData(entityList);
                                }else {
                                    getMvpView().loadMoreData(entityList);
                                }
                            }
                        }
                    }
                });
    }
}
