/*
 * Shows the after-sales feedback for one order and lets the user agree to close it. initData reads
 * the order id and a status from the launching intent and sets up the confirm button from that
 * status. It then asks the presenter for the feedback, which comes back through initSalesFeedback
 * and fills every view. The confirm button sends enterCustomerServiceOver to the presenter. Its
 * view callback of the same name returns ON_SAFE_FEEDBACK to the caller and closes the screen. The
 * toolbar menu item starts a call-permission check whose outcome arrives in initCallPermissions.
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
import com.lorvevia.flashshoprepair.adapter.LvRepairAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.AfterSalesFeedbackEntity;
import com.lorvevia.flashshoprepair.presenter.SafeFeedBackPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.view.SafeFeedBackView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements SafeFeedBackView itself, so the view callbacks below run on this activity. The views
 * bound in initView must exist before initData or initSalesFeedback touch them.
 */
public class SafeFeedBackActivity extends BaseActivity<SafeFeedBackPresenterImpl, SafeFeedBackView>implements SafeFeedBackView{
    TextView tvOrder;//订单号
    TextView tvCreateTime;//订单时间
    MyListView lvRepairDetail;
    TextView tvMoney;
    TextView tvName;
    TextView tvPhone;
    TextView tvPhoneBackup;
    TextView tvAddress;
    TextView tvSafeType;
    TextView tvInstructions;
    MyGridView gvAddImage;
    TextView tvMoneyMaster;
    Button btnConfirm;
    TextView tvFeedBack;

    /**
     * Order id from the intent, passed through CommonUtils.formatNull in initData. It is used for
     * the feedback request, for the close request and as the displayed order number.
     */
    String order = "";
    /**
     * Starts at -1, but initData overwrites it with the intent value, which defaults to 0 when the
     * extra is absent.
     */
    int status = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_safe_feed_back;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected SafeFeedBackPresenterImpl initPresenter() {
        return new SafeFeedBackPresenterImpl();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The number literal goes to the presenter for a permission check first; the call itself
        // only happens in initCallPermissions when pass is true.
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
        setTitle("售后反馈");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOrder = $(R.id.tv_order);
        tvCreateTime = $(R.id.tv_create_time);
        lvRepairDetail = $(R.id.lv_repair_detail);
        tvMoney = $(R.id.tv_money);
        tvName = $(R.id.tv_name);
        tvPhone = $(R.id.tv_phone);
        tvPhoneBackup = $(R.id.tv_phone_backup);
        tvAddress = $(R.id.tv_address);
        tvSafeType = $(R.id.tv_safe_type);
        tvInstructions = $(R.id.tv_instructions);
        gvAddImage = $(R.id.gv_add_image);
        tvMoneyMaster = $(R.id.tv_money_master);
        tvFeedBack = $(R.id.tv_feedback);
        btnConfirm = $(R.id.btn_confirm);
        // The activity is the click listener, and onClick dispatches on the view id.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        status = getIntent().getIntExtra("status",0);
        // Status decides the button: 1 hides it; 2 and 4 show it; 5 shows it relabelled as refund
        // but disabled. Any other non-negative value hides it, including the default 0 when the
        // extra is missing. A negative value leaves the layout's own visibility.
        if(status >-1){
            if (status ==1){
                btnConfirm.setVisibility(View.GONE);
            }
            else if (status ==2){
                btnConfirm.setVisibility(View.VISIBLE);
            }
            else if (status ==4){
                btnConfirm.setVisibility(View.VISIBLE);
            }else if (status ==5){
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(R.string.refund);
                btnConfirm.setEnabled(false);
            }else {
                btnConfirm.setVisibility(View.GONE);
            }
        }
        // Runs whatever the status is; the data shows up later in initSalesFeedback.
        presenter.afterSalesFeedback(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm://同意结束
                // Only asks the presenter; the screen finishes when enterCustomerServiceOver is
                // called back, not here.
                presenter.enterCustomerServiceOver(order);
            break;
            default:break;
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

    @Override
    public void initSalesFeedback(AfterSalesFeedbackEntity entity) {
        // The displayed order number is the id from the intent, not a field of the entity.
        tvOrder.setText(order);
        String createTime = DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(entity.getCreate_time()));
        tvCreateTime.setText(createTime);
        String demand = CommonUtils.formatNull(entity.getDemand());
        // The demand field holds a JSON array that Gson maps to RepairBean items for the repair
        // list adapter.
        List<RepairBean> repairBeanList = new Gson().fromJson(demand,new TypeToken<List<RepairBean>>(){}.getType());
        LvRepairAdapter lvRepairAdapter = new LvRepairAdapter(mActivity,repairBeanList);
        lvRepairDetail.setAdapter(lvRepairAdapter);
        String money = CommonUtils.formatNull(entity.getCost());
        String masterOffer = CommonUtils.formatNull(entity.getOffer());
        String name = CommonUtils.formatNull(entity.getName());
        String phone = CommonUtils.formatNull(entity.getPhone());
        String sparePhone = CommonUtils.formatNull(entity.getSpare_phone());
        String address = CommonUtils.formatNull(entity.getLocation());
        String title = CommonUtils.formatNull(entity.getTitle());
        String instruction = CommonUtils.formatNull(entity.getWord());
        tvMoney.setText(money);
        tvMoneyMaster.setText(masterOffer);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvPhoneBackup.setText(sparePhone);
        tvAddress.setText(address);
        tvSafeType.setText(title);
        tvInstructions.setText(instruction);
        String urlSet = CommonUtils.formatNull(entity.getUrl_set());
        // Image URLs arrive as one comma-separated string. "a.jpg,b.jpg" becomes two grid entries,
        // "a.jpg" alone becomes one, and an empty value hides the grid.
        if (!CommonUtils.isNull(urlSet)) {
            List<String> imagelist = null;
            if (!CommonUtils.isNull(urlSet)) {
                imagelist = new ArrayList<>();
                if (urlSet.indexOf(",") != -1) {
                    String[] split = urlSet.split(",");
                    imagelist = Arrays.asList(split);
                } else {
                    imagelist.add(urlSet);
                }
            }
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
            gvAddImage.setAdapter(gvAdapter);
            gvAddImage.setVisibility(View.VISIBLE);
        } else {
            gvAddImage.setVisibility(View.GONE);
        }
        String feedback = CommonUtils.formatNull(entity.getAfter_sales_feedback());
        tvFeedBack.setText(feedback);
    }

    @Override
    public void enterCustomerServiceOver() {
        // Tells the opening screen the after-sales step ended; it is set before finish so the
        // result is delivered.
        setResult(OrderListFragment.ON_SAFE_FEEDBACK);
        finish();
    }
}
