/*
 * Shows an order's progress and a tabbed pager of master listings, one FindMasterCommonFragment
 * per label, plus a cancel button guarded by a yes/no dialog. initData builds the pager adapter
 * and calls refresh. refresh rebuilds labelList from five fixed sort labels followed by any
 * categories stored under classifylist, and renderChannelTabs then rebinds the tab strip. The
 * adapter reads labelList for its count, titles and pages, and keeps one SubPresenter per label id
 * so a recreated page gets the same presenter. Call-permission and location results arrive from
 * the presenter as view callbacks.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.fragment.FindMasterCommonFragment;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.presenter.FindMasterPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.ucview.Label;
import com.lorvevia.flashshoprepair.util.ucview.SlidingTabView;
import com.lorvevia.flashshoprepair.util.ucview.SubPresenter;
import com.lorvevia.flashshoprepair.view.FindMasterView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FindMasterActivity extends BaseActivity<FindMasterPresenterImpl, FindMasterView> implements FindMasterView, ViewPager.OnPageChangeListener {

    OrderProcessView orderProcess;
    SlidingTabView stFindMaster;
    ViewPager vpFindMaster;
    private LessonPagerAdapter adapter;
    /**
     * Id of the label on the selected tab; it starts at 0 and onPageSelected updates it.
     */
    private int lastLabelId;
    List<Label> taglists;
    private List<Label> labelList = new ArrayList<Label>();
    String order = "";
    /**
     * Keyed by pager position, and each getItem call overwrites the entry for that position.
     */
    private SparseArrayCompat<Fragment> cachedFragments = new SparseArrayCompat<Fragment>();
    /**
     * Keyed by label id rather than position, so a presenter follows its label even if the tab
     * order changes.
     */
    private SparseArrayCompat<SubPresenter> cachedPresenters = new SparseArrayCompat<SubPresenter>();
    String location = "";
    double latitude = 0;
    double longitude = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_find_master;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected FindMasterPresenterImpl initPresenter() {
        return new FindMasterPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        presenter.initCallPermissions(mActivity,"4001234567");
        return true;
    }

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
        setTitle("找师傅");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderProcess = $(R.id.order_process);
        stFindMaster = $(R.id.st_find_master);
        vpFindMaster = $(R.id.vp_find_master);

        $(R.id.btn_cancel_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel_order:
                showConfirm();
                break;
        }
    }

    private void showConfirm() {
        final DialogYesOrNoUtil yesOrNoUtil = new DialogYesOrNoUtil(mActivity);
        yesOrNoUtil.setDialogTitle("提示");
        yesOrNoUtil.setContent("是否确定取消订单?");
        yesOrNoUtil.setYesText("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel request, with mode "1", is sent only from the confirm button; both
                // buttons dismiss the dialog.
                presenter.cancelNotMoneyOrder(order,"1");
                yesOrNoUtil.dismiss();
            }
        });

        yesOrNoUtil.setNoText("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesOrNoUtil.dismiss();
            }
        });

        yesOrNoUtil.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        orderProcess.updateView(4);

        // The adapter must exist before refresh, because renderChannelTabs calls
        // notifyDataSetChanged on it.
        adapter = new LessonPagerAdapter(getSupportFragmentManager());
        vpFindMaster.setAdapter(adapter);
        vpFindMaster.setOffscreenPageLimit(1);
        vpFindMaster.addOnPageChangeListener(this);
        
        lastLabelId = 0;
        refresh();
    }

    public void refresh() {
        // Clearing first keeps repeated refresh calls from piling up duplicate tabs.
        labelList.clear();
        Gson gson = new Gson();
        taglists = gson.fromJson(SPUtil.getListString("classifylist"),new TypeToken<List<Label>>(){}.getType());
        // The fixed labels take ids 0 to 4 and stored categories follow them; for example, two
        // stored categories give seven tabs, at positions 5 and 6.
        labelList.add(new Label(0, "综合"));
        labelList.add(new Label(1, "距离"));
        labelList.add(new Label(2, "评分"));
        labelList.add(new Label(3, "数量"));
        labelList.add(new Label(4, "价格"));

        // When nothing usable was parsed from storage, only the five fixed tabs are shown.
        if (!CommonUtils.isNull(taglists)){
            labelList.addAll(taglists);
        }
        renderChannelTabs(labelList);
    }

    public void renderChannelTabs(List<Label> channelList) {
        labelList = channelList;
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild every page instead of keeping stale ones.
        adapter.notifyDataSetChanged();
        stFindMaster.setViewPager(vpFindMaster);
        // Jumps back to the first tab without animation after the tabs are rebuilt.
        vpFindMaster.setCurrentItem(0,false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (labelList != null) {
            // Positions map straight into labelList, so selecting tab 1 sets lastLabelId to 1, and
            // a stored category gets its own id.
            Label channel = labelList.get(position);
            lastLabelId = channel.getId();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
     * Each page's data-loaded listener calls this, so a toast appears whenever any page finishes
     * loading.
     */
    public void hideLoading() {
        ToastUtils.showToastShort("加载过多成");
    }

    @Override
    public void initLocationPermissions(boolean pass) {
        if (pass){
            presenter.location();
        }else {
            ToastUtils.showToastShort("\u5b9a\u4f4d\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u65e0\u6cd5\u8fdb\u884c\u5b9a\u4f4d\u64cd\u4f5c\uff0c\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u76f8\u5173\u7684\u6743\u9650");
        }
    }

    @Override
    public void location(String location, double latitude, double longitude) {
        // Stores the fix on the activity and only confirms it with a toast; nothing else is
        // triggered from here.
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        ToastUtils.showToastShort("定位成功");
    }

    @Override
    public void locationError(int code) {
        ToastUtils.showToastShort("定位失败：失败码为" + code);
    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtils.showToastShort("订单取消成功");
        // Uses the plain cancel result code for every cancellation made from this screen.
        setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
        finish();
    }

    private class LessonPagerAdapter extends FragmentStatePagerAdapter {

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call and passes it the label's id, the label's name
            // and the order.
            Label channel = labelList.get(position);
            final FindMasterCommonFragment fragment = (FindMasterCommonFragment)Fragment.instantiate(mActivity,
                    FindMasterCommonFragment.class.getName(), null);
            fragment.setTag(channel.getId(), channel.getName());
            fragment.setOrder(order);
            cachedFragments.put(position, fragment);

            // Reuses the presenter that was cached for this label id, so the label keeps the same
            // SubPresenter across fragment recreation.
            SubPresenter lessonListPresenter = cachedPresenters.get(channel.getId());
            if (lessonListPresenter == null) {
                lessonListPresenter = new SubPresenter();
                cachedPresenters.put(channel.getId(), lessonListPresenter);
            }
            fragment.setPresenter(lessonListPresenter);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored from state instead of a new one from getItem,
            // so the load listener is attached here to cover both cases.
            FindMasterCommonFragment fragment = (FindMasterCommonFragment) super.instantiateItem(container, position);
            fragment.setOnDataLoadListener(new FindMasterCommonFragment.OnDataLoadedListener() {
                @Override
                public void onDataLoaded() {
                    hideLoading();
                }
            });
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every existing page as stale whenever
            // notifyDataSetChanged runs.
            return POSITION_NONE;
        }
        @Override
        public int getCount() {
            // Reports zero pages while labelList is null, so the pager creates nothing.
            return labelList == null ? 0 : labelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labelList.get(position).getName();
        }

    }
}
