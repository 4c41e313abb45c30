/*
 * Home screen that hosts four tab fragments (info, community, order list, my) in fl_main. initData
 * asks the presenter for the fragment list, and initMainVPData stores it, reads the tourist flag,
 * builds the tab label list and switches to the tab in the intent's "which" extra. For logged-in
 * users it also starts the push service and posts a handler message that sets the JPush alias and
 * tag. changeTab shares currentIndex, fragmentArrayList and textViewArrayList with the click
 * handler and the icon updater. onDestroy cancels pending requests, unregisters from RxBus, stops
 * push and clears the order cache.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.community.ReleaseInfoActivity;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.activity.order.AllOrderActivity;
import com.lorvevia.flashshoprepair.activity.order.ReleaseOrderActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.base.BaseApplication;
import com.lorvevia.flashshoprepair.net.DisposeManager;
import com.lorvevia.flashshoprepair.presenter.LoginPresenterImpl;
import com.lorvevia.flashshoprepair.presenter.MainPresenterImpl;
import com.lorvevia.flashshoprepair.util.CacheActivity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.JPushUtil;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.MainView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainPresenterImpl, MainView> implements MainView {


    FrameLayout flMain;
    RelativeLayout layoutTop;
    TextView toolBarMenu;
    TextView tvLocation;
    TextView toolTop, tvInfo, tvCommunity, tvOrder, tvPersional;
    /**
     * Tab labels in index order 0–3; filled by addText and read by changeTabStatus.
     */
    private ArrayList<TextView> textViewArrayList;
    private List<Fragment> fragmentArrayList;
    /**
     * Fragment currently shown; hidden by the next changeTab before the new one is shown.
     */
    private Fragment mCurrentFragment;
    public boolean isTourist = false;

    MyHandler myHandler;

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenterImpl initPresenter() {
        return new MainPresenterImpl();
    }

    /**
     * 设置标题
     */
    private void setMainTitle(int index, String str) {
        // Skipped until initView has bound toolTop. Example: index 3 hides the whole top bar,
        // index 1 shows "发布" and index 2 shows "查看全部" for non-tourists, and only index 0 shows the
        // location label.
        if (toolTop != null) {
            if (index==3){
                layoutTop.setVisibility(View.GONE);
            }else {
                layoutTop.setVisibility(View.VISIBLE);
            }
            if (index == 1 || index == 2) {
                if (isTourist) {
                    toolBarMenu.setVisibility(View.GONE);
                } else {
                    if (index==1){
                        toolBarMenu.setText("发布");
                    }else {
                        toolBarMenu.setText("查看全部");
                    }
                    toolBarMenu.setVisibility(View.VISIBLE);
                }

            } else {
                toolBarMenu.setVisibility(View.GONE);

            }

            if (index==0){
                tvLocation.setVisibility(View.VISIBLE);
            }else {
                tvLocation.setVisibility(View.GONE);

            }
            toolTop.setText(str);
        }
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered once in CacheActivity; the contains check keeps a re-run of initView from
        // adding a duplicate.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        tvLocation = $(R.id.tv_location);
        flMain = $(R.id.fl_main);
        layoutTop = $(R.id.layout_top);
        toolTop = $(R.id.tool_top);
        toolBarMenu = $(R.id.tool_bar_menu);
        tvInfo = $(R.id.tv_info);
        tvCommunity = $(R.id.tv_community);
        tvOrder = $(R.id.tv_order);
        tvPersional = $(R.id.tv_my);

        toolBarMenu.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        tvCommunity.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        $(R.id.tv_repairs).setOnClickListener(this);

        tvOrder.setOnClickListener(this);
        tvPersional.setOnClickListener(this);
        // Only sets the toolbar for tab 0; fragments do not exist yet, so the real tab switch
        // happens later in initMainVPData.
        setMainTitle(0, titles[0]);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.initVPData();
    }

    @Override
    public void initMainVPData(List<Fragment> data) {
        fragmentArrayList = data;
        isTourist = (boolean) SPUtil.get("is_tourist", false);
        // Must run before changeTab, because changeTabStatus iterates textViewArrayList.
        addText();
        // Indexes fragmentArrayList, titles and the icon arrays, so it must be 0–3; the default 0
        // opens the info tab.
        int index = getIntent().getIntExtra("which", 0);
        changeTab(index);

        RxBus.getInstance();

        if (!isTourist) {
            // The handler is created on the main thread, so message 1 runs there after
            // initMainVPData returns.
            myHandler = new MyHandler(this);
            JPushUtil.startPushService();
            myHandler.sendEmptyMessage(1);
        }


    }


    /**
     * 设置推送标签
     */
    public static void setPublic(boolean f) {
        // Only false does anything: it replaces the push tags with the single tag "user"; true is
        // a no-op.
        if (!f) {
            Set<String> tags = new HashSet<>();
            tags.add("user");
            JPushInterface.setTags(BaseApplication.getApplication(), LoginPresenterImpl.ALIAS_TAGS, tags);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                changeTab(0);
                break;
            case R.id.tv_community:
                changeTab(1);
                break;

            case R.id.tv_order:
                // Tourists are sent to login instead of switching tabs for order, my and the
                // repair button.
                if (isTourist) {
                    goToLogin();
                } else {
                    changeTab(2);
                }

                break;
            case R.id.tv_my:
                if (isTourist) {
                    goToLogin();
                } else {
                    changeTab(3);
                }

                break;

            case R.id.tv_location:
                startActivityForResult(new Intent(mActivity, SelectCityActivity.class), RepairActivity.SELECT_CITY);
                break;
            case R.id.tv_repairs:
                if (isTourist) {
                    goToLogin();
                } else {
                    startActivity(new Intent(mActivity, ReleaseOrderActivity.class));
                }

                break;
            case R.id.tool_bar_menu:
                // The menu button is visible only on tabs 1 and 2 for non-tourists. Tab 2 opens
                // the full order list; otherwise, on tab 1, publishing needs a stored
                // locationCityArea, and without one a toast explains that location failed.
                if (currentIndex == 2) {
                    startActivity(new Intent(mActivity, AllOrderActivity.class));
                } else {
                    String locationCityArea = (String) SPUtil.get("locationCityArea", "");
                    if (!CommonUtils.isNull(locationCityArea)) {
                        startActivity(new Intent(mActivity,ReleaseInfoActivity.class).putExtra("location",locationCityArea));
                    } else {
                        ToastUtils.showToastShort("当前定位未成功,无法发布消息");
                    }
                }


                break;
            default:
                break;
        }
    }


    /**
     * Written by changeTab; read by the toolbar menu click to decide which screen to open.
     */
    private int currentIndex = 0;

    private void changeTab(int index) {
        currentIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }

        // Looks the fragment up by its class-name tag, so one the FragmentManager already holds
        // (for example after recreation) is reused instead of being added a second time; the list
        // entry is used only when none is found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentArrayList.get(currentIndex).getClass().getName());

        if (fragment == null) {
            fragment = fragmentArrayList.get(index);
        }

        mCurrentFragment = fragment;

        // The first visit adds the fragment with its class name as tag, which is what the lookup
        // above searches for; later visits only show it.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_main, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }

        // Allowing state loss lets the switch run even after state was saved, for example when
        // called from onActivityResult.
        ft.commitAllowingStateLoss();
        setMainTitle(index, titles[index]);
        changeTabStatus(index);
    }

    /**
     * Parallel to the tab index: titles[2] is the order list title.
     */
    String[] titles = {"资讯", "社区", "订单列表", "我的"};

    private void changeTabStatus(int index) {
        // Icon arrays run parallel to textViewArrayList (info, community, order, my); index i gets
        // the chosen icon and red text, every other tab the normal icon and gray text.
        int resId[] = {R.mipmap.home_icon_01, R.mipmap.community_icon_01, R.mipmap.order_icon_01, R.mipmap.me_icon_01};
        int resIdChosen[] = {R.mipmap.home_icon_02, R.mipmap.community_icon_02, R.mipmap.order_icon_02, R.mipmap.me_icon_02};
        int ColorIdRed = ContextCompat.getColor(mActivity, R.color.bh_cc2c2c);
        int ColorIdGray = ContextCompat.getColor(mActivity, R.color.bh_878f9c);

        for (int i = 0; i < textViewArrayList.size(); i++) {
            TextView view = textViewArrayList.get(i);
            Drawable drawableNormal = ContextCompat.getDrawable(mActivity, resId[i]);
            Drawable drawableChosen = ContextCompat.getDrawable(mActivity, resIdChosen[i]);
            if (index == i) {
                view.setTextColor(ColorIdRed);
                // setCompoundDrawables uses the drawable's bounds, so without setBounds the icon
                // would have zero size and not appear.
                drawableChosen.setBounds(0, 0, drawableChosen.getMinimumWidth(), drawableChosen.getMinimumHeight());
                view.setCompoundDrawables(null, drawableChosen, null, null);

            } else {
                view.setTextColor(ColorIdGray);
                drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
                view.setCompoundDrawables(null, drawableNormal, null, null);
            }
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


    private void addText() {
        textViewArrayList = new ArrayList<>();
        textViewArrayList.add(tvInfo);
        textViewArrayList.add(tvCommunity);
        textViewArrayList.add(tvOrder);
        textViewArrayList.add(tvPersional);
    }

    @Override
    protected void onDestroy() {
        DisposeManager.getInstance().cancelAll();
        DisposeManager.getInstance().clear();
        RxBus.getInstance().unRegister(this);
        JPushUtil.stopPushService();
        // Drops the cached order data so the next launch does not reuse it.
        SPUtil.setOrderCache("orderCache", null);
        super.onDestroy();
    }

    /**
     * Result code that RepairActivity returns when one of its tabs is tapped; the "which" extra
     * names the tab to open.
     */
    public static final int WHICH_REBACK = 147;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, such as backing out of the child screen, skips both cases.
        if (data != null) {
            switch (requestCode) {
                case 111:
                    // Example: RepairActivity returning WHICH_REBACK with which=2 switches
                    // straight to the order list tab.
                    if (resultCode==WHICH_REBACK){
                        int index = data.getIntExtra("which", 0);
                        changeTab(index);
                    }
                    break;
                case RepairActivity.SELECT_CITY:
                    if (resultCode == SelectCityActivity.LOCATION_SUCCESS) {
                        String location = CommonUtils.formatNull(data.getStringExtra("location"));
                        double latitude = data.getDoubleExtra("latitude", 0);
                        double longitude = data.getDoubleExtra("longitude", 0);
                        // The city picked in SelectCityActivity replaces the location label text.
                        tvLocation.setText(location);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setLocationCity(String city) {
        // Writes the same label that a SELECT_CITY result updates.
        tvLocation.setText(city);
    }

    public void goToLogin(){
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so pressing back from login
        // cannot return to the home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * Static with a weak reference, so a pending message does not keep a destroyed activity alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<Activity> viewReference;  //Activity 弱引用
        public MyHandler(Activity activity) {
            viewReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = (MainActivity) viewReference.get(); //从弱引用中取出Activity实例
            switch (msg.what) {
                case 1:
                    // Binds the push alias to the stored user_id, then setPublic(false) adds the
                    // "user" tag.
                    JPushInterface.setAlias(BaseApplication.getApplication(), LoginPresenterImpl.ALIAS_NUMBER, (String) SPUtil.get("user_id", ""));
                    setPublic(false);
                    break;
            }

            super.handleMessage(msg);

        }
    }


}
