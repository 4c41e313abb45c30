/*
 * Lets the user rate a finished order on three star bars and add an optional comment. initData
 * takes the order id from the intent and updates the progress view. btn_submit checks that all
 * three scores are at least 1 and passes them as strings to the presenter's score call.
 * finishWithResult returns CHECK_AND_PAY_SUCCESS to the caller in three cases: the presenter
 * reports success through finishActivity, the user presses back, or the user taps the navigation
 * icon.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.presenter.ValidationScorePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.customview.StartBar;
import com.lorvevia.flashshoprepair.view.ValidationScoreView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class ValidationScoreActivity extends BaseActivity<ValidationScorePresenterImpl, ValidationScoreView>implements ValidationScoreView {

    OrderProcessView orderProcess;
    StartBar sbAttitude;
    StartBar sbQuality;
    StartBar sbSpee;
    EditText etEvaluation;

    /**
     * Order id from the intent, passed through CommonUtils.formatNull and sent with the score.
     */
    String order= "";
    @Override
    protected int getContentView() {
        return R.layout.activity_validation_score;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected ValidationScorePresenterImpl initPresenter() {
        return new ValidationScorePresenterImpl();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only starts the permission check; the call follows in initCallPermissions when
        // permission is granted.
        presenter.initCallPermissions(mActivity, "4001234567");
        return true;
    }

    @Override
    public void finishActivity() {
        ToastUtils.showToastShort("评分成功");
        finishWithResult();
    }

    /**
     * finishWithResult() runs before super, so result 106 is already set when the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }
    /**
     * Shared exit that sets the result before finish. Submitting, back and navigation all report
     * CHECK_AND_PAY_SUCCESS, whether or not a score was sent.
     */
    public void finishWithResult(){
        setResult(OrderListFragment.CHECK_AND_PAY_SUCCESS);
        finish();
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        if (pass) {
            presenter.callPhone(mActivity, phone);
        } else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("确认评分");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses finishWithResult instead of plain finish so leaving this way also reports a
                // result.
                finishWithResult();
            }
        });
        orderProcess = $(R.id.order_process);
        sbAttitude = $(R.id.sb_attitude);
        sbQuality = $(R.id.sb_quality);
        sbSpee = $(R.id.sb_spee);
        etEvaluation = $(R.id.et_evaluation);

        $(R.id.btn_submit).setOnClickListener(this);
        $(R.id.tv_phone).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        orderProcess.updateView(6);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                presenter.initCallPermissions(mActivity, "4001234567");
                break;
            case R.id.btn_submit:
                int attitude = sbAttitude.getScore();
                int quality = sbQuality.getScore();
                int speed = sbSpee.getScore();
                // A bar left at 0 counts as unrated. For example, scores 5, 4 and 0 stop here with
                // a toast, and nothing is sent.
                if (attitude <1 || quality <1|| speed <1){
                    ToastUtils.showToastShort(R.string.please_score_first);
                    return;
                }
                // Scores become strings by concatenation, so 5 is sent as "5"; the comment text is
                // read through UIUtils.getStrEditView.
                presenter.score(order,UIUtils.getStrEditView(etEvaluation),""+attitude,""+quality,""+speed);
                break;
        }
    }
}
