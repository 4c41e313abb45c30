/*
 * Shows one price change passed in the "entity" extra: worker name, text, formatted create time,
 * pictures and amount. The user can agree through presenter.enterPriceFluctuation or ask to phone
 * through the toolbar item or the phone text. Either phone path first passes the presenter's
 * permission check, which answers in initCallPermissions. After a successful agreement the
 * presenter calls handleSuccess, which returns InMaintenanceActivity.HANDLER_RETREAT_SUCCESS to
 * the caller and closes. With "isShow" true the agree button is hidden, so the screen only
 * displays.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.presenter.RetreatPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.view.RetreatView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多退
 */

public class RetreatActivity extends BaseActivity<RetreatPresenterImpl, RetreatView>
        implements RetreatView {
    TextView tvName;
    TextView tvDetail;
    TextView tvDetailTitle;
    TextView tvTime;
    MyGridView gvRetreatImage;
    TextView tvMoney;
    TextView tvPhone;
    Button btnAgree;

    /**
     * Without an entity extra these fields stay empty strings and the agree call sends them as
     * they are.
     */
    GetPriceFluctuationEntity entity;
    String order = "";
    String money = "";
    String price_fluctuation_id = "";
    boolean isShow = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_retreat;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected RetreatPresenterImpl initPresenter() {
        return new RetreatPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //拨打电话
        presenter.initCallPermissions(mActivity, "4000000000");
        return true;
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        // Called back by the presenter after the permission check; without permission a toast is
        // shown instead of dialing.
        if (pass)
            presenter.callPhone(mActivity, phone);
        else
            ToastUtils.showToastShort(R.string.call_permission_no);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("多退");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvName = $(R.id.tv_name);
        tvDetail = $(R.id.tv_detail);
        tvDetailTitle = $(R.id.tv_detail_title);
        tvTime = $(R.id.tv_time);
        gvRetreatImage = $(R.id.gv_retreat_image);
        tvMoney = $(R.id.tv_money);
        tvPhone = $(R.id.tv_phone);
        btnAgree = $(R.id.btn_agree);

        tvPhone.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    //消息传递过来的数据 解析展示
    @Override
    protected void initData(Bundle savedInstanceState) {
        entity = (GetPriceFluctuationEntity) getIntent().getSerializableExtra("entity");
        if (!CommonUtils.isNull(entity)) {

            price_fluctuation_id = CommonUtils.formatNull(entity.getId());
            order = CommonUtils.formatNull(entity.getOrder());
            money = CommonUtils.formatNull(entity.getMoney());
            tvMoney.setText(money);

            initOrderDetail();          //初始化内容
        }

        // Read after the details are filled, so a display-only screen still shows everything
        // except the agree button.
        isShow = getIntent().getBooleanExtra("isShow", false);
        if (isShow) {
            btnAgree.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化详情内容和图片
     */
    private void initOrderDetail() {
        // Absent fields are passed through CommonUtils.formatNull before being shown.
        String word = CommonUtils.formatNull(entity.getWord());
        String name = CommonUtils.formatNull(entity.getMaster_worker_name());
        String time = CommonUtils.formatNull(entity.getCreate_time());
        time = DateFormatUtil.longToYYYYMMDDHHmm(time);                //转化时间

        String urlSet = CommonUtils.formatNull(entity.getUrl_set());
        tvName.setText(name);
        tvDetail.setText(word);
        tvTime.setText(time);

        //处理图片地址字段    字符串转化为字符数组
        if (!CommonUtils.isNull(urlSet)) {
            List<String> imagelist = null;
            if (!CommonUtils.isNull(urlSet)) {

                imagelist = new ArrayList<>();

                if (urlSet.indexOf(",") != -1) {   //数组中有“,”解析
                    String strList[] = urlSet.split(",");
                    imagelist = Arrays.asList(strList);
                } else {
                    imagelist.add(urlSet);
                }
            }
            //设置图片 列表
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
            gvRetreatImage.setAdapter(gvAdapter);

            gvRetreatImage.setVisibility(View.VISIBLE);
        } else {
            gvRetreatImage.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                //拨打客服电话
                presenter.initCallPermissions(mActivity, "4000000000");
                break;
            case R.id.btn_agree:
                //点击同意
                presenter.enterPriceFluctuation
                        (price_fluctuation_id, order, "2", money, "", "1");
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

    //修改状态值 finish
    @Override
    public void handleSuccess() {
        // The result code tells the calling screen that the agreement went through before this
        // screen closes.
        setResult(InMaintenanceActivity.HANDLER_RETREAT_SUCCESS);
        finish();
    }
}
