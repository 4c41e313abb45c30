/*
 * Shows one repair worker's profile for an order and lets the user book that worker. initData
 * reads the order number, worker id, coordinates and a view-only flag from the launching Intent,
 * and asks the presenter for the worker's details. The presenter answers through
 * setMasterWorkerInfo, which fills every view and keeps the entity in masterEntity. Pressing the
 * choice button sends the order and worker id to the presenter, whose selectMasterWorker callback
 * opens AppointmentActivity with that stored entity, so the info must have arrived first. A
 * FIND_MASTER_SUCCESS result from the booking screen is passed on to this screen's caller, and
 * this screen then closes.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.EvaluateAdapter;
import com.lorvevia.flashshoprepair.adapter.MasinfoEvaluationAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogSupplement;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.SelectMasterWorkerEntity;
import com.lorvevia.flashshoprepair.presenter.MasterInfoPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.StartBar;
import com.lorvevia.flashshoprepair.view.MasterInfoView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.List;

/**
 * 师傅信息
 */

public class MasterInfoActivity extends BaseActivity<MasterInfoPresenterImpl, MasterInfoView> implements MasterInfoView {
    ImageView ivMasterImage;
    TextView tvMasterName;
    StartBar sbMasterStar;
    TextView tvMasterPhone;
    TextView tvMasterNumber;
    //成交单数
    TextView tvMasterDealNumber;
    //性别
    TextView tvMasterGender;
    //年龄
    TextView tvMasterAge;
    //从业时间
    TextView tvMasterLife;
    //距离
    TextView tvMasterDistance;
    //到达时间
    TextView tvArrivalTime;
    //技能
    TextView tvMasterSkill;
    //平均评分
    TextView tvMasterEvaluation;
    //评论数
    TextView tvMasterEvaluationNumber;
    MyGridView gvEvaluation;
    ListView lvEvaluation;
    /**
     * Hidden in initData when the screen is opened with isInfo true, so a view-only profile cannot
     * start a booking.
     */
    Button btnChoice;
    //维修订单号
    String order = "";
    //师傅id
    String master_worker_id = "";
    //经纬度
    String latitude = "";
    /**
     * Both coordinates stay as the strings read from the Intent and go unchanged to
     * getMasterWorkerInfo along with the worker id.
     */
    String longitude = "";
    //状态，为true时是查看师傅信息，隐藏下边的 立即预约 按钮。为false时可以点击 立即预约 按钮
    boolean isInfo = false;
    //评价集合
    MasinfoEvaluationAdapter evaluationListAdapter;
    //师傅基本信息
    GetMasterWorkerInfoEntity masterEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_master_info;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected MasterInfoPresenterImpl initPresenter() {
        return new MasterInfoPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    /**
     * Every item of the inflated menu starts the same call-permission request; the item clicked is
     * not checked, and the outcome comes back through initCallPermissions.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //联系客服
        //动态申请拨号权限
        presenter.initCallPermissions(mActivity, "4000000000");
        return true;
    }

    /**
     * Presenter callback after the permission check, carrying the number it was asked about: with
     * permission it dials that number, without it only a short toast is shown.
     */
    @Override
    public void initCallPermissions(boolean pass, String phone) {
        if (pass) {
            //拨号
            presenter.callPhone(mActivity, phone);
        } else {
            //申请权限
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void selectMasterWorker(SelectMasterWorkerEntity entity) {
        // Reached after the presenter accepts the choice; the entity goes in the Intent, so its
        // type must be Serializable or Parcelable for putExtra to take it, and FIND_MASTER_SUCCESS
        // doubles as the request code.
        startActivityForResult(new Intent(mActivity, AppointmentActivity.class)
                .putExtra("order", order)
                .putExtra("master_entity", masterEntity), OrderListFragment.FIND_MASTER_SUCCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any child screen returning FIND_MASTER_SUCCESS
        // counts as a finished booking; its "endTime" int, or -1 when absent, is copied into the
        // result for this screen's caller before closing.
        if (resultCode == OrderListFragment.FIND_MASTER_SUCCESS) {
            mActivity.setResult(OrderListFragment.FIND_MASTER_SUCCESS, new Intent().putExtra("endTime", data.getIntExtra("endTime", -1)));
            mActivity.finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("师傅信息");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each lookup must find its id in activity_master_info, because initData and
        // setMasterWorkerInfo write to these fields without null checks.
        ivMasterImage = $(R.id.iv_master_image);
        tvMasterName = $(R.id.tv_master_name);
        sbMasterStar = $(R.id.sb_master);
        tvMasterPhone = $(R.id.tv_master_phone);
        tvMasterNumber = $(R.id.tv_master_number);
        tvMasterDealNumber = $(R.id.tv_deal_number);
        tvMasterGender = $(R.id.tv_master_gender);
        tvMasterAge = $(R.id.tv_master_age);
        tvMasterLife = $(R.id.tv_master_life);
        tvMasterDistance = $(R.id.tv_master_distance);
        tvArrivalTime = $(R.id.tv_arrival_time);
        tvMasterSkill = $(R.id.tv_master_skill);
        tvMasterEvaluation = $(R.id.tv_master_evaluation);
        tvMasterEvaluationNumber = $(R.id.tv_master_evaluation_number);
        gvEvaluation = $(R.id.gv_evaluation);
        lvEvaluation = $(R.id.lv_evaluation);
        btnChoice = $(R.id.btn_choice);
        btnChoice.setOnClickListener(this);
        tvMasterEvaluationNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the choice button is handled here; any other view registered with this listener
        // falls through with no action.
        switch (v.getId()) {
            //选择这个师傅
            case R.id.btn_choice:
                // Sends the ids as read from the Intent; the reply arrives in selectMasterWorker,
                // which opens the booking screen.
                presenter.selectMasterWorker(order,
                        master_worker_id
                );
                break;
        }
    }

    /**
     * 显示补价DialogSupplement 因为 此 Dialog 内容唯一 先在这里单独写一个方法调用
     * 补价和取消订单 跳转不同
     */
    private void showSupplement() {
        //实例化 Dialog
        final DialogSupplement supplement = new DialogSupplement(mActivity);
        //设置显示的文字 内容 可以自己设置
        supplement.setContent("您的订单价格比师傅报价低，需增补差价");
        supplement.setYesText(getString(R.string.supplementary_price), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击补价，跳转到补价页面并关闭弹框
                startActivity(new Intent(mActivity, SupplementaryPriceActivity.class).putExtra("order", order));
                // Dismissed after the new screen is started, so the dialog does not stay over this
                // page when the user comes back.
                supplement.dismiss();
            }
        });
        //点击取消订单 显示取消订单框
        supplement.setNoText(getString(R.string.cancel_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示取消订单弹框
                showCancelOrder();
                // The cancel dialog is shown before this one is dismissed, so the two briefly
                // overlap and nothing is left without a dialog in between.
                supplement.dismiss();
            }
        });
        //显示 dialog
        supplement.show();
    }

    /**
     * 显示确定取消订单的 DialogSupplement
     */
    private void showCancelOrder() {
        //实例化 Dialog
        final DialogSupplement supplement = new DialogSupplement(mActivity);
        //设置显示的文字 内容 可以自己设置
        supplement.setContent("确定取消订单");
        supplement.setYesText(getString(R.string.supplementary_price), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supplement.dismiss();
            }
        });
        //点击确认取消 取消订单
        supplement.setNoText(getString(R.string.confirm_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认取消弹框，传入 1
                presenter.cancelNotMoneyOrder(order, "1");
            }
        });
        //显示 dialog
        supplement.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取维修订单号
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        //获取师傅id
        master_worker_id = CommonUtils.formatNull(getIntent().getStringExtra("master_worker_id"));
        //获取经纬度
        latitude = CommonUtils.formatNull(getIntent().getStringExtra("latitude"));
        longitude = CommonUtils.formatNull(getIntent().getStringExtra("longitude"));
        //获取是否只查看师傅信息
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        // The detail request is skipped when isNull reports the id missing; the views then keep
        // their layout text and masterEntity stays null.
        if (!CommonUtils.isNull(master_worker_id)) {
            //请求接口数据
            presenter.getMasterWorkerInfo(master_worker_id, latitude, longitude);
        }

        // Uses btnChoice, so it relies on initView having bound the views before initData runs.
        if (isInfo) {
            //是师傅简历。隐藏选择此师傅按钮
            btnChoice.setVisibility(View.GONE);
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
    public void setMasterWorkerInfo(final GetMasterWorkerInfoEntity infoEntity) {
        // Kept whole for the later booking step, not just the displayed strings.
        masterEntity = infoEntity;
        String image = CommonUtils.formatNull(infoEntity.getPicture());//师傅头像
        //姓名
        String name = CommonUtils.formatNull(infoEntity.getName());
        //星级
        int star = CommonUtils.formatInt(CommonUtils.formatNull(infoEntity.getStar()));
        //电话
        String phone = CommonUtils.formatNull(infoEntity.getPhone());
        //修复数据
        String number = CommonUtils.formatNull(infoEntity.getWord_num());
        //成交单数
        String volume = CommonUtils.formatNull(infoEntity.getVolume());
        //性别
        String gender = CommonUtils.formatNull(infoEntity.getSex());
        //年龄
        String age = CommonUtils.formatNull(infoEntity.getAge());
        //从业时间
        String workLife = CommonUtils.formatNull(infoEntity.getWorking_hours());
        //距离
        String distance = CommonUtils.formatNull(infoEntity.getDistance());
        //到达时间评分
        String arrivalTime = CommonUtils.formatNull(infoEntity.getTo_door_score());
        //技能
        String skill = CommonUtils.formatNull(infoEntity.getSkill());
        //平均评分
        String averageScore = CommonUtils.formatNull(infoEntity.getAverage_score());
        //评论数
        String evaluateNum = CommonUtils.formatNull(infoEntity.getEvaluate_num());
        //评价集合
        List<GetMasterWorkerInfoEntity.EvaluateBean> evaluateList = infoEntity.getEvaluate();
        //维修数据评分
        List<GetMasterWorkerInfoEntity.ScoreBean> scoreList = infoEntity.getScore();

        //加载头像
        ImgLoaderUtils.displayImage(image, ivMasterImage);
        tvMasterName.setText(name);
        sbMasterStar.setScore(star);
        tvMasterPhone.setText(phone);
        tvMasterNumber.setText(number);
        tvMasterDealNumber.setText(volume);
        tvMasterGender.setText(gender);
        tvMasterAge.setText(age);
        tvMasterLife.setText(workLife);
        tvMasterDistance.setText(distance);
        tvArrivalTime.setText(arrivalTime);
        tvMasterSkill.setText(skill);
        tvMasterEvaluation.setText(averageScore);
        // The label is written only when the count is above zero: "3" shows "3条评价", while "0",
        // an empty or a missing count leaves the label as the layout had it.
        if (CommonUtils.formatInt(evaluateNum) > 0) {
            tvMasterEvaluationNumber.setText(evaluateNum + "条评价");
        }
        //九宫格
        EvaluateAdapter mAdapter = new EvaluateAdapter(mActivity, evaluateList);
        // A new adapter is built on every call, so a repeat call replaces the previous grid
        // contents.
        gvEvaluation.setAdapter(mAdapter);

        //维修数据
        if (!CommonUtils.isNull(scoreList)) {
            evaluationListAdapter = new MasinfoEvaluationAdapter(mActivity, scoreList);
            lvEvaluation.setAdapter(evaluationListAdapter);
        }
    }
}
