/*
 * Shows all orders as a paged, pull-to-refresh list and routes each row action to a follow-up
 * screen. onRefresh resets to page 1 and onLoadMore moves to the next page, and each asks the
 * presenter through getData. The presenter answers through initListData, loadMoreData,
 * noAnywayData, noLoadMoreData and setCanLoadMore. Every row action records currentPosition before
 * opening a screen for a result with a request code from OrderListFragment. onActivityResult then
 * uses that position to remove or patch the matching entry in mList, the list given to the adapter
 * when it was built, and calls notifyDataSetChanged.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.OrderListAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.presenter.AllOrderPresenterImpl;
import com.lorvevia.flashshoprepair.util.RecyclerUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.AllOrderView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单列表界面
 */
public class AllOrderActivity extends BaseActivity<AllOrderPresenterImpl, AllOrderView> implements AllOrderView {
    /**
     * Pull-to-refresh container, also returned to the base class through getSwipeRefreshLayout.
     */
    SwipeRefreshLayout srlOrderList;
    LuRecyclerView lrvOrderList;

    /**
     * Wraps mAdapter so the list can take item clicks and load-more handling; it is built in
     * initData after the row listeners are set.
     */
    LuRecyclerViewAdapter lRecyclerViewAdapter;

    OrderListAdapter mAdapter;
    /**
     * Page number starting at 1; onRefresh resets it, and onLoadMore raises it before each
     * request.
     */
    int page = 1;

    List<GetAllOrderListEntity> mList = new ArrayList<>();
    /**
     * Set to true each time a first page arrives in initListData.
     */
    protected boolean isFirst;  //是否已初始化过数据
    /**
     * Row index of the last action, -1 until an action is tapped; onActivityResult uses it to
     * index mList, so it must refer to the row that opened the returning screen.
     */
    int currentPosition = -1;  //当前点击的位置

    @Override
    protected int getContentView() {
        return R.layout.activity_all_order;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return srlOrderList;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return lrvOrderList;
    }

    @Override
    protected AllOrderPresenterImpl initPresenter() {
        return new AllOrderPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("全部订单");
        srlOrderList = $(R.id.srl_all_order_list);
        lrvOrderList = $(R.id.lrv_all_order_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built on mList, and it gets its row listeners before being wrapped and
        // attached.
        mAdapter = new OrderListAdapter(mActivity, mList);
        setAdapterListener();
        lRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        lrvOrderList.setAdapter(lRecyclerViewAdapter);
        RecyclerUtil.setSwipeLuRecyclerViewProperty(lrvOrderList, srlOrderList);
        RecyclerUtil.setLuRecyclerViewDisplay(mActivity, lRecyclerViewAdapter, lrvOrderList);
        srlOrderList.setOnRefreshListener(this);
        lrvOrderList.setOnLoadMoreListener(this);
        lrvOrderList.setLoadMoreEnabled(true);
        lRecyclerViewAdapter.setOnItemClickListener(this);
        // Starts the first load through the same path as a manual pull-to-refresh.
        onRefresh();
    }

    private void setAdapterListener() {
        // Each callback stores the row position before launching so the result can be applied to
        // that row; onCancel and onAgainOrder only store the position and launch nothing.
        mAdapter.setOnActionClickListener(new OrderListAdapter.OnActionClickListener() {
            @Override
            public void onOrderPriceDetail(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderPricingActivity.class).putExtra("order", order), OrderListFragment.ORDER_PRICE_DETAIL);
            }

            @Override
            public void onCancel(int position, String order, int status, String orderStatus) {
                currentPosition = position;
            }

            @Override
            public void onLateAudit(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, LateAuditActivity.class).putExtra("order", order), OrderListFragment.LATEAUDIT_SUCCESS);
            }

            @Override
            public void onAfterSafe(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, ApplySafeActivity.class).putExtra("order", order), OrderListFragment.SAFE_FEED_BACK_SUCCESS);
            }

            @Override
            public void onFindMaster(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, FindMasterActivity.class).putExtra("order", order), OrderListFragment.FIND_MASTER_SUCCESS);
            }

            @Override
            public void onPayOrder(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderImmediatelyActivity.class).putExtra("order", order), OrderListFragment.PAY_ORDER_SUCCESS);
            }

            @Override
            public void onAgainOrder(int position, String order) {
                currentPosition = position;
            }

            @Override
            public void onConfirmMaster(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, InMaintenanceScanActivity.class).putExtra("order", order), OrderListFragment.CONFIRM_MASTER_SUCCESS);
            }

            @Override
            public void onCheckAndPay(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderFullCountDownPayActivity.class).putExtra("order", order), OrderListFragment.CHECK_AND_PAY_SUCCESS);
            }

            @Override
            public void onAcceptedOrder(int position, String order) {
                currentPosition = position;
                // The request code here is the same as in onAfterSafe, so a successful
                // AcceptedOrderActivity result goes through the same removal branch.
                startActivityForResult(new Intent(mActivity, AcceptedOrderActivity.class).putExtra("order", order), OrderListFragment.SAFE_FEED_BACK_SUCCESS);
            }

            @Override
            public void onInRepair(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, InMaintenanceActivity.class).putExtra("order", order), OrderListFragment.IN_REPAIR);
            }

            @Override
            public void onOrderCheck(int position, String order) {
                currentPosition = position;
                // OrderManagementActivity is opened with the type extras "release", "find",
                // "countdown" or "pay", each with its own request code, so onActivityResult can
                // tell which management mode returned.
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "release"), OrderListFragment.ORDER_CHECK);
            }

            @Override
            public void onSendWorkOrders(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "find"), OrderListFragment.SEND_WORK_ORDERS);
            }

            @Override
            public void onToDoorNuclarPrice(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "countdown"), OrderListFragment.TO_DOOR_NUCLAR_PRICE);
            }

            @Override
            public void onAcceptancePayment(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "pay"), OrderListFragment.ACCEPTANCE_PAYMENT);
            }

            @Override
            public void onSafeFeedBack(int position, String order, int status) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, SafeFeedBackActivity.class).putExtra("order", order).putExtra("status", status), OrderListFragment.ON_SAFE_FEEDBACK);
            }
        });
    }

    private void getData(int page) {
        // The first argument is always "0" here; only the page number changes between requests.
        presenter.getAllOrderList("0", page);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request is sent: after a refresh page is 1, so the first
        // load-more asks for page 2.
        page++;
        getData(page);
    }

    @Override
    public void onRefresh() {
        // Both spinners are turned on, then the list scrolls to the top and the page goes back to
        // 1 before the request, so the fresh first page replaces the old rows.
        srlOrderList.setRefreshing(true);
        lrvOrderList.setRefreshing(true);
        page = 1;
        lrvOrderList.scrollToPosition(0);
        getData(page);
    }

    @Override
    public void error(int code, ReadException e) {
        super.error(code, e);
        // The base stops both spinners. The page counter is not rolled back.
        srlOrderList.setRefreshing(false);
    }

    @Override
    public void noLoadMoreData() {
        lrvOrderList.setNoMore(true);
    }

    @Override
    public void reload() {
        // Repeats the request for the current page number without changing it.
        getData(page);
    }

    @Override
    public void noAnywayData() {
        // Used when the request returns no rows at all: the spinners stop, the adapter is emptied
        // so no rows from an earlier load remain, and a "no data" toast is shown.
        srlOrderList.setRefreshing(false);
        lrvOrderList.refreshComplete(Content.PAGE_COUNT);
        mAdapter.clear();
        ToastUtils.showToastShort("没有数据");
    }

    @Override
    public void initListData(List list) {
        isFirst = true;
        srlOrderList.setRefreshing(false);
        lrvOrderList.refreshComplete(Content.PAGE_COUNT);
        // A first page replaces all rows, while loadMoreData appends to the rows already shown.
        mAdapter.setDataList(list);
    }

    @Override
    public void loadMoreData(List list) {
        mAdapter.addAll(list);
        lrvOrderList.refreshComplete(Content.PAGE_COUNT);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Inverts the flag: when canLoadMore is false, the list is marked as having no more pages.
        lrvOrderList.setNoMore(!canLoadMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code tells which screen returned and the result code tells what happened
        // there; each branch then removes or patches the row at currentPosition.
        switch (requestCode) {
            case OrderListFragment.CANCEL_ORDER_SUCCESS:
                if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //看订单报价
            case OrderListFragment.ORDER_PRICE_DETAIL:
                // The price screen causes a removal only when it reports a cancel result.
                if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //寻找师傅
            case OrderListFragment.FIND_MASTER_SUCCESS:
                if (resultCode == OrderListFragment.FIND_MASTER_SUCCESS) {
                    // On success the row keeps its place, and only its master worker is replaced
                    // with the "master_work" extra; this reads from data, so the screen must
                    // return an intent.
                    String master_work = data.getStringExtra("master_work");
                    mList.get(currentPosition).setMaster_worker(master_work);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //支付订单
            case OrderListFragment.PAY_ORDER_SUCCESS:
                if (resultCode == OrderListFragment.PAY_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //确认师傅
            case OrderListFragment.CONFIRM_MASTER_SUCCESS:
                if (resultCode == OrderListFragment.CONFIRM_MASTER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //正在维修
            case OrderListFragment.IN_REPAIR:
                // This branch is matched against a result code defined in InMaintenanceActivity,
                // not in OrderListFragment.
                if (resultCode == InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //查看和支付
            case OrderListFragment.CHECK_AND_PAY_SUCCESS:
                if (resultCode == OrderListFragment.CHECK_AND_PAY_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //延迟审核
            case OrderListFragment.LATEAUDIT_SUCCESS:
                if (resultCode == OrderListFragment.LATEAUDIT_SUCCESS) {
                    // A successful late audit keeps the row and only sets its late status to 2.
                    mList.get(currentPosition).setLate_status(2);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //申请安检
            case OrderListFragment.SAFE_FEED_BACK_SUCCESS:
                if (resultCode == OrderListFragment.SAFE_FEED_BACK_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //订单审核管理
            case OrderListFragment.ORDER_CHECK:
                if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.PAY_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //派单管理
            case OrderListFragment.SEND_WORK_ORDERS:
                // The dispatch screen can return three outcomes: finding a master patches the
                // row's worker, offer and end time, while confirming a master or cancelling
                // removes the row.
                if (resultCode == OrderListFragment.FIND_MASTER_SUCCESS) {
                    String master_work = data.getStringExtra("master_work");
                    String master_offer = data.getStringExtra("master_offer");
                    // If the "endTime" extra is missing, -1 is stored as the row's end time.
                    int endTime = data.getIntExtra("endTime", -1);
                    mList.get(currentPosition).setMaster_worker(master_work);
                    mList.get(currentPosition).setOffer(master_offer);
                    mList.get(currentPosition).setEnd_time(endTime);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.CONFIRM_MASTER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //上门倒计时管理
            case OrderListFragment.TO_DOOR_NUCLAR_PRICE:
                // Four of the five outcomes remove the row; a master's late cancel keeps it and
                // clears its master worker to an empty string.
                if (resultCode == OrderListFragment.CONFIRM_MASTER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.SAFE_FEED_BACK_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS) {
                    mList.get(currentPosition).setMaster_worker("");
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //验收付款管理
            case OrderListFragment.ACCEPTANCE_PAYMENT:
                if (resultCode == OrderListFragment.CHECK_AND_PAY_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            //安检反馈管理
            case OrderListFragment.ON_SAFE_FEEDBACK:
                if (resultCode == OrderListFragment.ON_SAFE_FEEDBACK) {
                    // A submitted safety feedback keeps the row and sets its customer service
                    // status to 1.
                    mList.get(currentPosition).setCustomer_service_status(1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
