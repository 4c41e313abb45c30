/*
 * Lists the workers for one order, each row carrying a worker id and an offer, paging results from
 * the presenter into a LuRecyclerView inside a SwipeRefreshLayout. Every fetch goes through
 * getData, which re-reads the stored coordinates and sends the order, position, sort type from
 * getCurrentTag and page number. The presenter answers through initListData, loadMoreData,
 * noLoadMoreData or noAnywayData. setOrder and setTag need to run before initData, since the first
 * request is sent from there. Tapping a row or its appointment button opens a detail or booking
 * screen and records that worker's id and offer, which onActivityResult returns to the host
 * activity.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.order.AppointmentActivity;
import com.lorvevia.flashshoprepair.activity.order.MasterInfoActivity;
import com.lorvevia.flashshoprepair.activity.order.SupplementaryPriceActivity;
import com.lorvevia.flashshoprepair.adapter.FindMasterCommonAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.dialog.DialogSupplement;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.presenter.FindMasterCommonPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.RecyclerUtil;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.ucview.SubPresenter;
import com.lorvevia.flashshoprepair.view.FindMasterCommonView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindMasterCommonFragment extends BaseFragment<FindMasterCommonPresenterImpl, FindMasterCommonView> implements FindMasterCommonView, FindMasterCommonAdapter.OnAppointmentClickListener {

    LinearLayout layoutRefreshBig;
    SwipeRefreshLayout srlFindMaster;
    LuRecyclerView lrlFindMaster;
    /**
     * One-based page counter; onRefresh resets it to 1 and onLoadMore advances it before fetching.
     */
    int page = 1;
    List<GetOrderMasterWorkerListEntity> mList = new ArrayList<>();
    FindMasterCommonAdapter mAdapter;
    LuRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Order id sent with every list request and passed on to each opened screen; empty until
     * setOrder is called.
     */
    String order = "";
    // 当前维修师傅id
    String current_master_worker_id = "";
    // 当前维修师傅报价
    String current_master_offer = "";
    /**
     * Label id from setTag; it is only stored, while the request uses the label name through
     * getCurrentTag.
     */
    int tag = 0;
    private SubPresenter subPresenter;

    String currentLabelName = "";

    @Override
    protected int getContentView() {
        return R.layout.fragment_find_master;
    }

    @Override
    protected boolean isinitData() {
        return true;
    }

    @Override
    protected FindMasterCommonPresenterImpl initPresenter() {
        return new FindMasterCommonPresenterImpl();
    }

    @Override
    protected void initView() {
        layoutRefreshBig = $(R.id.layout_refresh_big);
        srlFindMaster = $(R.id.srl_find_master);
        lrlFindMaster = $(R.id.lrl_find_master);
    }

    @Override
    protected void initData() {
        mAdapter = new FindMasterCommonAdapter(fragmentActivity, mList);
        mAdapter.setOnAppointmentClickListener(this);
        lRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        lrlFindMaster.setAdapter(lRecyclerViewAdapter);
        RecyclerUtil.setSwipeLuRecyclerViewProperty(lrlFindMaster, srlFindMaster);
        RecyclerUtil.setLuRecyclerViewDisplay(fragmentActivity, lRecyclerViewAdapter, lrlFindMaster);
        // This fragment itself handles pull-to-refresh, load-more, row taps and the refresh
        // button.
        srlFindMaster.setOnRefreshListener(this);
        lrlFindMaster.setOnLoadMoreListener(this);
        lrlFindMaster.setLoadMoreEnabled(true);
        lRecyclerViewAdapter.setOnItemClickListener(this);
        $(R.id.layout_refresh).setOnClickListener(this);
        // Starts the first page right away, so the list loads as soon as the views are set up.
        onRefresh();
    }

    private void getData(int page) {
        double latitude = CommonUtils.formatDouble(SPUtil.get("latitude", ""));
        double longitude = CommonUtils.formatDouble(SPUtil.get("longitude", ""));
        // A latitude under 1 is taken as no usable location: for example, a stored latitude of 0.5
        // shows the toast and stops both indicators instead of sending a request.
        if (latitude < 1) {
            ToastUtils.showToastShort("定位未成功，请定位成功后手动刷新界面");
            srlFindMaster.setRefreshing(false);
            // Still called on this path so the list leaves its refreshing or loading state.
            lrlFindMaster.refreshComplete(Content.PAGE_COUNT);
        } else {
            presenter.initListData(order, latitude, longitude, getCurrentTag(), page);

        }

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more asks for page 2; reload later
        // retries whatever page this holds.
        page = page + 1;
        getData(page);

    }

    @Override
    public void onRefresh() {
        // Shows both indicators, returns to page 1 and scrolls to the top so the fresh first page
        // replaces what is shown.
        srlFindMaster.setRefreshing(true);
        lrlFindMaster.setRefreshing(true);
        page = 1;
        lrlFindMaster.scrollToPosition(0);
        getData(page);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return srlFindMaster;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return lrlFindMaster;
    }

    @Override
    public void error(int code, ReadException error) {
        super.error(code, error);
        srlFindMaster.setRefreshing(false);
    }

    @Override
    public void initListData(List mDatas) {
        // Sets the inherited isFirst flag on every first-page result.
        isFirst = true;
        srlFindMaster.setRefreshing(false);
        lrlFindMaster.refreshComplete(Content.PAGE_COUNT);
        // Replaces the adapter's rows with the first page; loadMoreData appends later pages
        // instead.
        mAdapter.setDataList(mDatas);

    }

    @Override
    public void loadMoreData(List mDatas) {
        mAdapter.addAll(mDatas);
        lrlFindMaster.refreshComplete(Content.PAGE_COUNT);
    }

    @Override
    public void noLoadMoreData() {
        lrlFindMaster.setNoMore(true);

    }

    @Override
    public void reload() {
        getData(page);
    }

    @Override
    public void noAnywayData() {
        srlFindMaster.setRefreshing(false);
        lrlFindMaster.setRefreshing(false);
        // Swaps the list for the full-size refresh layout and empties the adapter; refreshOrder
        // switches the two back.
        layoutRefreshBig.setVisibility(View.VISIBLE);
        srlFindMaster.setVisibility(View.GONE);
        mAdapter.clear();
        ToastUtils.showToastShort("没有数据");
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Inverted because the list takes a no-more flag: canLoadMore false marks the end of the
        // data.
        lrlFindMaster.setNoMore(!canLoadMore);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void refreshOrder() {
        layoutRefreshBig.setVisibility(View.GONE);
        srlFindMaster.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_refresh:
                // Goes through the presenter instead of calling refreshOrder directly;
                // refreshOrder below is what shows the list again and reloads page 1.
                presenter.refreshOrder();
                break;
        }
    }

    @Override
    public void onAppointment(int position, String master_id) {
        //跳 到预约页
        current_master_worker_id = mAdapter.getDatas().get(position).getMaster_worker_id() + "";
        current_master_offer = mAdapter.getDatas().get(position).getOffer() + "";
        // Both started activities use request code FIND_MASTER_SUCCESS, so their results are handled
        // the same way.
        startActivityForResult(new Intent(mActivity, AppointmentActivity.class).putExtra("order", order)
                        .putExtra("master_entity_list", (Serializable) mAdapter.getDatas().get(position))
                , OrderListFragment.FIND_MASTER_SUCCESS);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Coordinates and worker id are passed as strings, and the worker id and offer are stored
        // as in onAppointment.
        double latitude = CommonUtils.formatDouble(SPUtil.get("latitude", ""));
        double longitude = CommonUtils.formatDouble(SPUtil.get("longitude", ""));
        current_master_worker_id = mAdapter.getDatas().get(position).getMaster_worker_id() + "";
        current_master_offer = mAdapter.getDatas().get(position).getOffer() + "";
        startActivityForResult(new Intent(mActivity, MasterInfoActivity.class)
                .putExtra("order", order)
                .putExtra("master_worker_id", mAdapter.getDatas().get(position).getMaster_worker_id() + "")
                .putExtra("latitude", latitude + "")
                .putExtra("longitude", longitude + "")
                , OrderListFragment.FIND_MASTER_SUCCESS);
    }

    private void showSupplement() {
        //加补差价弹框
        DialogSupplement supplement = new DialogSupplement(mActivity);
        supplement.setContent("您的订单价格比师傅报价低，需增补差价");
        supplement.setYesText(getString(R.string.supplementary_price), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, SupplementaryPriceActivity.class).putExtra("order", order));
                supplement.dismiss();
            }
        });
        supplement.setNoText(getString(R.string.cancel_order), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单确认弹框
                showCancelOrder();
                supplement.dismiss();

            }
        });
        supplement.show();
    }

    private void showCancelOrder() {
        //取消订单确认弹框
        DialogSupplement supplement = new DialogSupplement(mActivity);
        supplement.setContent("确定取消订单");
        // This Yes button reuses the supplementary_price text but only closes the dialog; No sends
        // the cancel request with "1" and leaves the dialog open.
        supplement.setYesText(getString(R.string.supplementary_price), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supplement.dismiss();
            }
        });
        supplement.setNoText(getString(R.string.confirm_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.cancelNotMoneyOrder(order, "1");
            }
        });
        supplement.show();
    }


    public void setOnDataLoadListener(OnDataLoadedListener listener) {
        onDataLoadListener = listener;
    }

    private OnDataLoadedListener onDataLoadListener;//数据加载完成的接口

    public void setPresenter(SubPresenter lessonListPresenter) {
        subPresenter = lessonListPresenter;
    }


    /**
     * The name drives getCurrentTag, so a change here affects only requests sent after it.
     */
    public void setTag(int tag, String name) {
        this.tag = tag;
        this.currentLabelName = name;


    }

    public void setOrder(String order) {
        this.order = order;

    }

    /**
     * Maps the label name to the sort type sent with the request: 综合 gives "1", 距离 "2", 评分 "3", 数量
     * "4", 价格 "5"; any other name, such as 热门, gives an empty string.
     */
    public String getCurrentTag() {
        String type = "";
        switch (currentLabelName) {
            case "综合":
                type = "1";
                break;
            case "距离":
                type = "2";
                break;
            case "评分":
                type = "3";
                break;
            case "数量":
                type = "4";
                break;
            case "价格":
                type = "5";
                break;
            default:
                break;
        }
        return type;
    }

    public interface OnDataLoadedListener {
        void onDataLoaded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OrderListFragment.FIND_MASTER_SUCCESS:
                // Only result code FIND_MASTER_SUCCESS closes the host activity. It passes back the
                // stored worker id and offer, plus endTime, which is -1 when absent.
                if (resultCode == OrderListFragment.FIND_MASTER_SUCCESS) {
                    mActivity.setResult(OrderListFragment.FIND_MASTER_SUCCESS, new Intent()
                            .putExtra("master_work", current_master_worker_id)
                            .putExtra("master_offer", current_master_offer)
                            .putExtra("endTime", data.getIntExtra("endTime",-1)));
                    mActivity.finish();
                }
                break;
        }
    }
}
