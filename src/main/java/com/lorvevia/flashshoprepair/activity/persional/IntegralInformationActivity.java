/*
 * Shows the user's point balance and links to its history. initData asks the presenter for the
 * balance, which comes back as text through setIntegral. Tapping the detail row opens
 * IntegralDetailActivity.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.IntegralInformationPresenterImpl;
import com.lorvevia.flashshoprepair.view.IntegralinformationView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class IntegralInformationActivity extends BaseActivity<IntegralInformationPresenterImpl, IntegralinformationView> implements IntegralinformationView {

    TextView tvIntegral;


    @Override
    protected int getContentView() {
        return R.layout.activity_integral_information;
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
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected IntegralInformationPresenterImpl initPresenter() {
        return new IntegralInformationPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("积分信息");

        tvIntegral = $(R.id.tv_integral);

        // The activity is the click handler, and onClick matches this row by its id.
        $(R.id.layout_detail).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The value arrives later through setIntegral. Until then the text view keeps its layout
        // default.
        presenter.getIntegral();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_detail:
                // The detail screen is started on top of this one without finish, so back returns
                // to the balance.
                startActivity(new Intent(mActivity, IntegralDetailActivity.class));
                break;
        }
    }

    @Override
    public void setIntegral(String integral) {
        // The value is shown exactly as the presenter formatted it; no number parsing happens
        // here.
        tvIntegral.setText(integral);
    }
}
