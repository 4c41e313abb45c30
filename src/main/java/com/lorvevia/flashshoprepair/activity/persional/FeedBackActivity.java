/*
 * Feedback screen: the user types text and taps submit, which hands the text to
 * FeedBackPresenterImpl. The presenter calls back submit() on this view after it succeeds, which
 * shows a success toast and closes the screen.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.FeedBackPresenterImpl;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.view.FeedBackAView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenterImpl, FeedBackAView> implements FeedBackAView {

    /**
     * Bound in initView; read only when the submit button is tapped.
     */
    EditText etFeedback;

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected FeedBackPresenterImpl initPresenter() {
        // BaseActivity attaches this presenter to the activity before initView and initData run.
        return new FeedBackPresenterImpl();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("意见反馈");
        etFeedback = $(R.id.et_feedback);
        // The activity itself is the listener; clicks arrive in onClick below.
        $(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The presenter checks for empty text.
                presenter.submit(UIUtils.getStrEditView(etFeedback));
                // Nothing else happens here; the screen only changes once the presenter calls
                // submit().
                break;
        }
    }

    @Override
    public void submit() {
        ToastUtils.showToastShort(R.string.submit_success);
        finish();
    }
}
