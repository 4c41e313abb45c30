/*
 * Submits user feedback. Input that CommonUtils.isNull judges empty only produces a toast asking
 * for text; otherwise the text is sent through FeedBackModel and the view is told once the server
 * answers with a non-null result.
 */
package com.lorvevia.flashshoprepair.presenter;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.FeedBackModel;
import com.lorvevia.flashshoprepair.model.FeedBackModelImpl;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.EmptyEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.FeedBackAView;

public class FeedBackPresenterImpl extends BasePresenterImpl<FeedBackAView> implements FeedBackPresenter {
    private FeedBackModel feedBackModel = new FeedBackModelImpl();
    @Override
    public void submit(String content) {
        // Checked before any dialog is shown, so a rejected submission leaves the screen as it was
        // and sends nothing.
        if(CommonUtils.isNull(content)){
            ToastUtils.showToastShort(R.string.please_input_feedback);
        }else{
            getMvpView().showDialog(false);
            feedBackModel.feedback(content).subscribe(new MyObserver<BaseResult<EmptyEntity>>("/user_api/personal/feedback", getMvpView()) {
                @Override
                protected void next(BaseResult<EmptyEntity> baseResult) {
                    // The result carries no data, so a non-null BaseResult alone counts as
                    // success.
                    if(baseResult!=null){
                        getMvpView().submit();
                    }
                }
            });
        }
    }
}
