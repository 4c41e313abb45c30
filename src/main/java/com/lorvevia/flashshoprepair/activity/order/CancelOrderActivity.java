/*
 * Shows an order's details, lets the user pick a cancel reason and add notes, and submits the
 * cancellation through the presenter. Loading runs as a chain of presenter callbacks. initData
 * asks for the order, initReleaseOrder fills the page and then asks for cancel reasons, and
 * initCancelReason then either asks for the refund and damages figures or, when type is 2, fills
 * them from the loaded order. The intent extras order, price_fluctuation_id, is_in_repiar and type
 * decide which mode string is submitted and which result code is set before the screen closes.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.adapter.RepairNumberAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetLiquidatedDamagesEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.CancelOrderPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.sprinner.widget.CustomSpinner;
import com.lorvevia.flashshoprepair.view.CancelOrderView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CancelOrderActivity extends BaseActivity<CancelOrderPresenterImpl, CancelOrderView> implements CancelOrderView {

    TextView tvOrder;
    TextView tvCreateTime;
    TextView tvDetail;
    TextView tvDescribe;
    MyGridView gvCancelImage;
    MyListView lvCancelDetail;
    TextView tvMoney;
    CustomSpinner cpCancelType;
    EditText etInstructions;
    TextView tvRefundMoney;
    TextView tvDeposit;
    /**
     * Defaults hold until initData reads the intent; type stays -1 when the caller passes no type
     * extra, which falls into the plain cancel branch everywhere.
     */
    String order = "";
    String cancelReason;
    String price_fluctuation_id = "";
    boolean is_in_repiar = false;
    int type = -1;

    /**
     * Set in initReleaseOrder and read later in initCancelReason, so it is only valid once the
     * order has loaded.
     */
    GetReleaseOrderEntity entity;

    @Override
    protected int getContentView() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected CancelOrderPresenterImpl initPresenter() {
        return new CancelOrderPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("取消订单");
        tvOrder = $(R.id.tv_order);
        tvCreateTime = $(R.id.tv_create_time);
        tvDetail = $(R.id.tv_detail);
        tvDescribe = $(R.id.tv_describe);
        gvCancelImage = $(R.id.gv_cancel_image);
        lvCancelDetail = $(R.id.lv_cancel_detail);
        tvMoney = $(R.id.tv_money);
        cpCancelType = $(R.id.cp_cancel_type);
        etInstructions = $(R.id.et_instructions);
        tvRefundMoney = $(R.id.tv_refund_money);
        tvDeposit = $(R.id.tv_deposit);

        $(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        price_fluctuation_id = CommonUtils.formatNull(getIntent().getStringExtra("price_fluctuation_id"));
        is_in_repiar = getIntent().getBooleanExtra("is_in_repiar",false);
        type = getIntent().getIntExtra("type",-1);
        // Only starts the load chain; every view is filled later, in the presenter callbacks.
        presenter.getReleaseOrder(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // is_in_repiar is checked before type, so an in-repair order with type 2 still
                // sends mode "1" with price_fluctuation_id; type 2 alone sends "2" with an empty
                // id, and anything else sends empty strings for both.
                if (is_in_repiar){
                    presenter.cancelOrder(order,cpCancelType.getSelectedItem(), UIUtils.getStrEditView(etInstructions),"1",price_fluctuation_id);
                }else if (type == 2){
                    presenter.cancelOrder(order,cpCancelType.getSelectedItem(), UIUtils.getStrEditView(etInstructions),"2","");
                }else {
                    presenter.cancelOrder(order,cpCancelType.getSelectedItem(), UIUtils.getStrEditView(etInstructions),"","");
                }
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

    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        this.entity = entity;
        // This local shadows the field, so the field keeps the intent value that onClick submits.
        final String order = CommonUtils.formatNull(entity.getOrder());
        tvOrder.setText(order);

        final String createTime = CommonUtils.formatNull(entity.getCreate_time());
        // The stored creation time is a string that the formatter treats as a long timestamp.
        tvCreateTime.setText(DateFormatUtil.longToYYYYMMDDHHmm(createTime));

        final String demand = CommonUtils.formatNull(entity.getDemand());
        Gson gson = new Gson();
        // demand is a JSON array whose first element is the main item (category, description,
        // images) and the rest fill the detail list; an empty demand gives an empty first entry.
        List<RepairBean> repairBeanList = gson.fromJson(demand,new TypeToken<List<RepairBean>>(){}.getType());
        if (CommonUtils.isNull(repairBeanList)) {
            // The fallback list guarantees that get(0) below has an element even when demand
            // parses to nothing.
            repairBeanList = new ArrayList<>(Collections.singletonList(new RepairBean()));
        }
        RepairBean firstBean = repairBeanList.get(0);
        final String detail = CommonUtils.formatNull(firstBean.getSmall_class());
        final String describe = CommonUtils.formatNull(firstBean.getDescribe());
        final String urlSet = CommonUtils.formatNull(firstBean.getUrl_set());
        tvDetail.setText(detail);
        tvDescribe.setText(describe);

        if (!CommonUtils.isNull(urlSet)){
            List<String> imagelist = null;
            if (!CommonUtils.isNull(urlSet)){
                imagelist = new ArrayList<>();
                // A comma-separated value such as "a,b" becomes two grid images, and a single URL
                // with no comma becomes a one-element list.
                if (urlSet.indexOf(",") != -1){
                    String[] split = urlSet.split(",");
                    imagelist = Arrays.asList(split);
                }else {
                    imagelist.add(urlSet);
                }
            }
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity,imagelist);
            gvCancelImage.setAdapter(gvAdapter);
            gvCancelImage.setVisibility(View.VISIBLE);
        }else {
            gvCancelImage.setVisibility(View.GONE);
        }

        // Runs only after firstBean has been read. Dropping the first element leaves just the extra
        // items for the detail list.
        repairBeanList.remove(0);
        if (CommonUtils.isNull(repairBeanList)){
            lvCancelDetail.setVisibility(View.GONE);
        }else {
            RepairNumberAdapter numberAdapter = new RepairNumberAdapter(mActivity,repairBeanList);
            lvCancelDetail.setVisibility(View.VISIBLE);
            lvCancelDetail.setAdapter(numberAdapter);
        }

        final String cost = CommonUtils.formatNull(entity.getCost());
        tvMoney.setText(cost);

        // Reasons are requested only after entity is stored, because initCancelReason reads entity
        // on the type 2 path.
        presenter.getCancelReason();
    }

    @Override
    public void initLiquidatedDamages(GetLiquidatedDamagesEntity entity) {
        final String refund = CommonUtils.formatNull(entity.getRefund());
        final String liquidatedDamages = CommonUtils.formatNull(entity.getLiquidatedDamages());

        tvRefundMoney.setText(refund);
        tvDeposit.setText(liquidatedDamages);
    }

    @Override
    public void cancelOrder() {
        ToastUtils.showToastShort(R.string.cancel_success);
        // Uses the same precedence as onClick, so the caller gets the result code that matches the
        // mode that was submitted.
        if (is_in_repiar){
            setResult(InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER);
        }else if (type == 2){
            setResult(OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS);
        }else {
            setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
        }
        finish();
    }

    @Override
    public void initCancelReason(List<GetCancelReasonEntity> reasonList) {
        // Spinner entries are each reason's word, kept in the order the server returned them.
        List<String> setUplist = new ArrayList<>();

        for (GetCancelReasonEntity entity:reasonList){
            String word = entity.getWord();
            setUplist.add(word);
        }

        cpCancelType.setResource(setUplist,"");
        // The listener copies the chosen item into cancelReason, while submit reads
        // cpCancelType.getSelectedItem() directly.
        cpCancelType.setOnSpinnerListener(new CustomSpinner.OnSpinnerListener(){
            @Override
            public void onSpinnerItemSelected(String item,View view) {
                cancelReason = item;
            }

            @Override
            public void onSpinnerItemChanged(String item,View view) {

            }
        });

        // When type is 2 no damages request is made: the refund shows the whole order cost and the
        // deposit shows 0.
        if (type != 2){
            presenter.getLiquidatedDamages(order);
        }else {
            // The loop variable is out of scope here, so entity is the field holding the order
            // from initReleaseOrder.
            tvRefundMoney.setText(entity.getCost() + "");
            tvDeposit.setText("0");
        }

    }
}
