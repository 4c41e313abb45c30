/*
 * Payment screen for an order. The user picks one of two payment options by tapping its image and
 * then declines or pays. Each of these two actions goes to the presenter, which answers through
 * unAgree or pay and shows a toast. The toolbar menu starts a call-permission check, and
 * initCallPermissions dials only when the presenter reports that permission was granted.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.presenter.FillLessPresenterImpl;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.view.FillLessView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class FillLessActivity extends BaseActivity<FillLessPresenterImpl, FillLessView> implements FillLessView {

    TextView tvName;
    TextView tvReason;
    TextView tvTime;
    MyGridView gvImage;
    TextView tvMoney;
    ImageView ivWeiXinTicket;
    ImageView ivZhiTicket;
    /**
     * Holds 0 or 1 after the user taps a payment image and stays -1 until then.
     */
    int type = -1;
    @Override
    protected int getContentView() {
        return R.layout.activity_fill_less;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected FillLessPresenterImpl initPresenter() {
        return new FillLessPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    /**
     * Clicking any menu item starts the call flow, because the item is never checked.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        presenter.initCallPermissions(mActivity,"4001234567");
        return true;
    }

    /**
     * Presenter callback for the permission check; the phone number comes back with the result, so
     * the dial uses whatever number started the check.
     */
    @Override
    public void initCallPermissions(boolean pass,String phone) {
        if (pass){
            presenter.callPhone(mActivity,phone);
        }else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("余额不足");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvName = $(R.id.tv_name);
        tvReason = $(R.id.tv_reason);
        tvTime = $(R.id.tv_time);
        gvImage = $(R.id.gv_image);
        tvMoney = $(R.id.tv_money);
        ivWeiXinTicket = $(R.id.iv_weixin_ticket);
        ivZhiTicket = $(R.id.iv_zhi_ticket);

        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        ivWeiXinTicket.setOnClickListener(this);
        ivZhiTicket.setOnClickListener(this);
        $(R.id.tv_unagree).setOnClickListener(this);
        $(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_phone:
                presenter.initCallPermissions(mActivity,"4001234567");
                break;
            case R.id.iv_weixin_ticket:
                // Each tap sets both images, so only the chosen option shows the all_img drawable
                // and the other shows img_02.
                type = 0;
                ivWeiXinTicket.setImageResource(R.mipmap.all_img);
                ivZhiTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.iv_zhi_ticket:
                type = 1;
                ivZhiTicket.setImageResource(R.mipmap.all_img);
                ivWeiXinTicket.setImageResource(R.mipmap.img_02);
                break;
            case R.id.tv_unagree://不同意
                // Decline and pay only forward to the presenter; the visible result comes back
                // through unAgree() and pay().
                presenter.unAgree();
                break;
            case R.id.tv_pay://支付
                presenter.pay();
                break;
        }
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    public void unAgree() {
        // Shows a toast only; it does not close the screen or change any state.
        ToastUtils.showToastShort("不同意");
    }

    @Override
    public void pay() {
        ToastUtils.showToastShort("支付");
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }
}
