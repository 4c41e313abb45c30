/*
 * Shows a late-arrival application for one order and lets the user approve or reject it. initData
 * takes the order number from the Intent and asks the presenter for the application. initLateApply
 * then fills the read-only fields and keeps the application id in late_id. Agree and refuse send
 * late_id and order to presenter.enterLateApply with status "2" or "3". The enterLateApply
 * callback shows a toast, returns OrderListFragment.LATEAUDIT_SUCCESS for either choice and closes
 * the screen.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetLateApplyEntity;
import com.lorvevia.flashshoprepair.presenter.LateAuditPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.LateAuditView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.List;

/**
 * 迟到审核页面
 */

public class LateAuditActivity extends BaseActivity<LateAuditPresenterImpl, LateAuditView>
        implements LateAuditView {

    TextView cpAuditType;
    EditText etAudit;
    TextView cpHour;
    TextView cpMinute;

    /**
     * late_id stays empty until initLateApply runs, so a tap before the data arrives sends an
     * empty id.
     */
    String order = "";
    String late_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_late_audit;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected LateAuditPresenterImpl initPresenter() {
        return new LateAuditPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit,menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The permission result comes back through initCallPermissions, which dials only when it
        // is granted.
        presenter.initCallPermissions(mActivity, "4001234567");
        return true;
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
        setTitle("迟到审核");

        setToolbarInMenu();

        setOnMenuItemClickListener(this);

        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cpAuditType = $(R.id.cp_audit_type);
        etAudit = $(R.id.et_audit);
        cpHour = $(R.id.cp_hour);
        cpMinute = $(R.id.cp_minute);
        $(R.id.tv_unagree).setOnClickListener(this);
        $(R.id.tv_agree).setOnClickListener(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "order" extra becomes whatever formatNull returns, and that value is still
        // sent to the presenter.
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        presenter.getLateApply(order);
    }

    @Override
    public void initLateApply(List<GetLateApplyEntity> entityList) {
        // Only the first application in the list is shown; the list must hold at least one entry,
        // or get(0) throws.
        GetLateApplyEntity entity = entityList.get(0);

        late_id = CommonUtils.formatNull(entity.getId());

        String title = CommonUtils.formatNull(entity.getReason());
        String word = CommonUtils.formatNull(entity.getWord());
        String hour = CommonUtils.formatNull(entity.getExtend_hour());
        String minute = CommonUtils.formatNull(entity.getExtend_minute());

        cpAuditType.setText(title);
        etAudit.setText(word);
        // The reason text is filled in and then locked, so it can only be read.
        etAudit.setEnabled(false);
        cpHour.setText(hour);
        cpMinute.setText(minute);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unagree:
                // "3" marks a refusal and "2" an approval; enterLateApply later checks for "2" to
                // pick its toast.
                presenter.enterLateApply(late_id, order, "3");
                break;
            case R.id.tv_agree:
                presenter.enterLateApply(late_id, order, "2");
                break;
            case R.id.tool_bar:
                finish();
                break;
        }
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

    /**
     * Both are left empty, so presenter errors and messages give no feedback on this screen.
     */
    @Override
    public void error(int code, ReadException e) {

    }

    @Override
    public void setMessage(String message, ReadException e) {

    }

    @Override
    public void enterLateApply(String type) {
        // Any value other than "2" is shown as a refusal, and the same result code is set either
        // way, so the caller only learns that an audit finished.
        if (type.equals("2")) {
            ToastUtils.showToastShort(R.string.have_agree);
        } else {
            ToastUtils.showToastShort(R.string.have_refuse);
        }
        setResult(OrderListFragment.LATEAUDIT_SUCCESS);
        finish();
    }
}
