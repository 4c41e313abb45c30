/*
 * Shows one tab of orders, picked by tagId, as a paged list with pull-to-refresh and load-more,
 * and sends each row's action buttons to the screen or presenter call that handles that order.
 * Every action callback first stores the tapped row in currentPosition. The result then comes back
 * through onActivityResult or a presenter callback, which either removes that row from mList or
 * updates its fields, and then notifies the adapter. The presenter reports each page through
 * initListData (first page), loadMoreData (later pages), noAnywayData or error, and the fragment
 * updates the refresh spinner and the load-more footer to match. The int constants serve both as
 * request codes for startActivityForResult and as the result codes the started screens send back.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.order.AcceptedOrderActivity;
import com.lorvevia.flashshoprepair.activity.order.ApplySafeActivity;
import com.lorvevia.flashshoprepair.activity.order.CancelOrderActivity;
import com.lorvevia.flashshoprepair.activity.order.FindMasterActivity;
import com.lorvevia.flashshoprepair.activity.order.InMaintenanceActivity;
import com.lorvevia.flashshoprepair.activity.order.InMaintenanceScanActivity;
import com.lorvevia.flashshoprepair.activity.order.LateAuditActivity;
import com.lorvevia.flashshoprepair.activity.order.OrderFullCountDownPayActivity;
import com.lorvevia.flashshoprepair.activity.order.OrderImmediatelyActivity;
import com.lorvevia.flashshoprepair.activity.order.OrderManagementActivity;
import com.lorvevia.flashshoprepair.activity.order.OrderPricingActivity;
import com.lorvevia.flashshoprepair.activity.order.SafeFeedBackActivity;
import com.lorvevia.flashshoprepair.adapter.OrderListAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.net.entity.GetAllOrderListEntity;
import com.lorvevia.flashshoprepair.presenter.OrderListPresenterImpl;
import com.lorvevia.flashshoprepair.util.RecyclerUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.view.OrderListView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own OrderListView, and as the refresh, load-more and item-click listener it
 * registers in initData, so the presenter and the list widgets all call back into this one object.
 */
public class OrderListFragment extends BaseFragment<OrderListPresenterImpl, OrderListView> implements OrderListView {

    //查看订单详情
    public static final int ORDER_PRICE_DETAIL = 101;
    //取消订单
    public static final int CANCEL_ORDER_SUCCESS = 100;
    //找师傅
    public static final int FIND_MASTER_SUCCESS = 102;
    //立即支付
    public static final int PAY_ORDER_SUCCESS = 103;
    //确认到店
    public static final int CONFIRM_MASTER_SUCCESS = 104;
    //确认维修
    public static final int IN_REPAIR = 105;
    //确认完工并支付
    public static final int CHECK_AND_PAY_SUCCESS = 106;
    //点击迟到按钮
    public static final int LATEAUDIT_SUCCESS = 107;
    //点击售后按钮
    public static final int SAFE_FEED_BACK_SUCCESS = 108;
    public static final int RETURN_ORDER_LIST = 88;
    //点击师傅迟到取消订单
    public static final int MASTER_LATE_CANCEL_ORDER_SUCCESS = 151;

    //订单校验
    public static final int ORDER_CHECK = 200;
    //查找并发派单
    public static final int SEND_WORK_ORDERS = 201;
    //上门报价
    public static final int TO_DOOR_NUCLAR_PRICE = 202;
    //验收付款
    public static final int ACCEPTANCE_PAYMENT = 203;
    //提交售后反馈
    public static final int ON_SAFE_FEEDBACK = 204;

    SwipeRefreshLayout srlOrderList;
    LuRecyclerView lrvOrderList;
    OrderListAdapter mAdapter;
    LuRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Page number of the next or current request: onRefresh resets it to 1, and onLoadMore
     * increments it before asking for that page.
     */
    int page = 1;
    /**
     * Backing rows handed to OrderListAdapter at construction; the result handlers below edit this
     * list by index and then call notifyDataSetChanged.
     */
    List<GetAllOrderListEntity> mList = new ArrayList<>();
    /**
     * Tab filter sent to the presenter as a string, so the default 0 becomes "0".
     */
    int tagId = 0;
    /**
     * Created in initView and cleared in onDestroy; the self-reposting runnable below is timed
     * through it.
     */
    MyHandler myHandler;

    public int getTagId() {
        return tagId;
    }

    /**
     * Returns this so a caller can create the fragment and set its tab in one expression.
     */
    public OrderListFragment setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean isinitData() {
        return false;
    }

    @Override
    protected OrderListPresenterImpl initPresenter() {
        return new OrderListPresenterImpl();
    }

    @Override
    protected void initView() {
        srlOrderList = $(R.id.srl_order_list);
        lrvOrderList = $(R.id.lrv_order_list);
        myHandler = new MyHandler(this);
    }

    @Override
    protected void initData() {
        // Build order matters: the action listener is attached to the inner adapter before it is
        // wrapped, and the wrapper must exist before RecyclerUtil and the item-click listener can
        // use it.
        mAdapter = new OrderListAdapter(mActivity, mList);
        setAdapterListener();
        lRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        lrvOrderList.setAdapter(lRecyclerViewAdapter);
        RecyclerUtil.setSwipeLuRecyclerViewProperty(lrvOrderList, srlOrderList);
        RecyclerUtil.setLuRecyclerViewDisplay(fragmentActivity, lRecyclerViewAdapter, lrvOrderList);
        srlOrderList.setOnRefreshListener(this);
        lrvOrderList.setOnLoadMoreListener(this);
        lrvOrderList.setLoadMoreEnabled(true);
        lRecyclerViewAdapter.setOnItemClickListener(this);
        // Starts the first load from page 1, with the spinner showing.
        onRefresh();
    }

    /**
     * 当前操作的条目位置
     */
    int currentPosition = -1;

    /**
     * The position stored by each callback must stay valid until its result arrives; a refresh in
     * between can shift the rows, and the handler would then act on whatever row now sits at that
     * index.
     */
    private void setAdapterListener() {
        mAdapter.setOnActionClickListener(new OrderListAdapter.OnActionClickListener() {
            @Override
            public void onOrderPriceDetail(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderPricingActivity.class).putExtra("order", order), ORDER_PRICE_DETAIL);
            }

            @Override
            public void onCancel(int position, String order, int status, String orderStatus) {
                currentPosition = position;
                // Status 1 or 2 cancels after a yes/no dialog with order status "3". Status 3 with
                // orderStatus "2" goes through the same dialog with "1". Every other case opens
                // CancelOrderActivity. For example, status 3 with orderStatus "1" opens the
                // activity, and its result is handled under CANCEL_ORDER_SUCCESS.
                if (status == 1 || status == 2) {
                    showConfirm(order, "3");
                } else if (status == 3) {
                    if (orderStatus.equals("2")) {
                        showConfirm(order, "1");
                    } else {
                        startActivityForResult(new Intent(mActivity, CancelOrderActivity.class).putExtra("order", order), CANCEL_ORDER_SUCCESS);
                    }
                } else {
                    startActivityForResult(new Intent(mActivity, CancelOrderActivity.class).putExtra("order", order), CANCEL_ORDER_SUCCESS);
                }
            }

            @Override
            public void onLateAudit(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, LateAuditActivity.class).putExtra("order", order), LATEAUDIT_SUCCESS);
            }

            @Override
            public void onAfterSafe(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, ApplySafeActivity.class).putExtra("order", order), SAFE_FEED_BACK_SUCCESS);
            }

            @Override
            public void onFindMaster(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, FindMasterActivity.class).putExtra("order", order), FIND_MASTER_SUCCESS);
            }

            @Override
            public void onPayOrder(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderImmediatelyActivity.class).putExtra("order", order), PAY_ORDER_SUCCESS);
            }

            @Override
            public void onAgainOrder(int position, String order) {
                currentPosition = position;
                // No screen is opened here; the presenter answers through
                // remindBackstageQuotesSuccess, which updates the same stored row.
                presenter.remindBackstageQuotes(order);
            }

            @Override
            public void onConfirmMaster(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, InMaintenanceScanActivity.class).putExtra("order", order), CONFIRM_MASTER_SUCCESS);
            }

            @Override
            public void onCheckAndPay(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderFullCountDownPayActivity.class).putExtra("order", order), CHECK_AND_PAY_SUCCESS);
            }

            @Override
            public void onAcceptedOrder(int position, String order) {
                currentPosition = position;
                // Started under SAFE_FEED_BACK_SUCCESS, so its outcome goes through that branch of
                // onActivityResult and removes the row on success.
                startActivityForResult(new Intent(mActivity, AcceptedOrderActivity.class).putExtra("order", order), SAFE_FEED_BACK_SUCCESS);
            }

            @Override
            public void onInRepair(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, InMaintenanceActivity.class).putExtra("order", order), IN_REPAIR);
            }

            @Override
            public void onOrderCheck(int position, String order) {
                currentPosition = position;
                // These four callbacks open one management screen, chosen by the "type" extra
                // ("release", "find", "countdown", "pay"), and each uses its own request code so
                // the result handler can tell the flows apart.
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "release"), ORDER_CHECK);
            }

            @Override
            public void onSendWorkOrders(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "find"), SEND_WORK_ORDERS);
            }

            @Override
            public void onToDoorNuclarPrice(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "countdown"), TO_DOOR_NUCLAR_PRICE);
            }

            @Override
            public void onAcceptancePayment(int position, String order) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, OrderManagementActivity.class).putExtra("order", order).putExtra("type", "pay"), ACCEPTANCE_PAYMENT);
            }

            @Override
            public void onSafeFeedBack(int position, String order, int status) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, SafeFeedBackActivity.class).putExtra("order", order).putExtra("status", status), ON_SAFE_FEEDBACK);
            }
        });
    }

    /**
     * 取消订单确认框
     */
    private void showConfirm(final String order, final String order_status) {
        // Cancels only when the user taps yes. The presenter reports success through
        // cancelOrderSuccess, which removes the row at currentPosition; tapping no just closes the
        // dialog.
        final DialogYesOrNoUtil yesOrNoUtil = new DialogYesOrNoUtil(mActivity);
        yesOrNoUtil.setDialogTitle("提示");
        yesOrNoUtil.setContent("是否确定取消订单?");
        yesOrNoUtil.setYesText("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelNotMoneyOrder(order, order_status);
                yesOrNoUtil.dismiss();
            }
        });
        yesOrNoUtil.setNoText("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOrNoUtil.dismiss();
            }
        });
        yesOrNoUtil.show();
    }

    private void getData(int page) {
        // The page number is passed in rather than read from the field, so reload and load-more
        // can request a specific page.
        presenter.getAllOrderList("" + getTagId(), page);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; an error leaves it advanced, and reload
        // then asks for that same page again.
        page++;
        getData(page);
    }

    @Override
    public void onRefresh() {
        srlOrderList.setRefreshing(true);
        lrvOrderList.setRefreshing(true);
        page = 1;
        // Scrolls back to the top so the freshly loaded first page is shown from its start.
        lrvOrderList.scrollToPosition(0);
        getData(page);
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
    public void error(int code, ReadException e) {
        super.error(code, e);
        // Stops only the swipe spinner after the base class has handled the error.
        srlOrderList.setRefreshing(false);
    }

    @Override
    public void noLoadMoreData() {
        // Shows the list's no-more footer so no further load-more calls are made.
        lrvOrderList.setNoMore(true);
    }

    @Override
    public void reload() {
        // Repeats the request for the current page instead of starting over at page 1.
        getData(page);
    }

    @Override
    public void noAnywayData() {
        srlOrderList.setRefreshing(false);
        // Empties the adapter so rows from an earlier load are not left on screen.
        mAdapter.clear();
        ToastUtils.showToastShort("没有数据");
    }

    @Override
    public void initListData(List list) {
        // Base-class flag, set whenever a first page arrives.
        isFirst = true;
        srlOrderList.setRefreshing(false);
        // The page size is given to the list when loading finishes.
        lrvOrderList.refreshComplete(Content.PAGE_COUNT);
        mAdapter.setDataList(list);
    }

    @Override
    public void loadMoreData(List list) {
        // Appends the rows of a later page after the ones already shown.
        mAdapter.addAll(list);
        lrvOrderList.refreshComplete(Content.PAGE_COUNT);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Load-more stays enabled only while the presenter says more pages exist.
        lrvOrderList.setNoMore(!canLoadMore);
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrderSuccess() {
        // Removes the row the cancel dialog was opened for, using the position saved when its
        // button was tapped.
        mList.remove(currentPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void remindBackstageQuotesSuccess(int end_price_time) {
        // Keeps the row and only updates its end_price_time with the value the presenter returns.
        mList.get(currentPosition).setEnd_price_time(end_price_time);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code tells which screen returned and the result code tells what happened
        // there; any other combination, such as the user backing out, leaves the list unchanged.
        switch (requestCode) {
            case CANCEL_ORDER_SUCCESS:
                if (resultCode == CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case ORDER_PRICE_DETAIL:
                // The pricing-detail screen reports a cancellation with CANCEL_ORDER_SUCCESS, so
                // the row is dropped here as well.
                if (resultCode == CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case FIND_MASTER_SUCCESS:
                if (resultCode == FIND_MASTER_SUCCESS) {
                    // This case and SEND_WORK_ORDERS read extras from data, so they need a
                    // non-null result Intent.
                    String master_work = data.getStringExtra("master_work");
                    mList.get(currentPosition).setMaster_worker(master_work);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case PAY_ORDER_SUCCESS:
                if (resultCode == PAY_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case CONFIRM_MASTER_SUCCESS:
                if (resultCode == CONFIRM_MASTER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case IN_REPAIR:
                // This result is also accepted under TO_DOOR_NUCLAR_PRICE; keep both checks in step.
                if (resultCode == InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case CHECK_AND_PAY_SUCCESS:
                if (resultCode == CHECK_AND_PAY_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case LATEAUDIT_SUCCESS:
                if (resultCode == LATEAUDIT_SUCCESS) {
                    // Marks lateness as handled by setting late_status to 2 while keeping the row.
                    mList.get(currentPosition).setLate_status(2);
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case SAFE_FEED_BACK_SUCCESS:
                if (resultCode == SAFE_FEED_BACK_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case ORDER_CHECK:
                // A management screen opened in "release" mode can end in either a cancellation or
                // a payment; both remove the row.
                if (resultCode == CANCEL_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == PAY_ORDER_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case SEND_WORK_ORDERS:
                if (resultCode == FIND_MASTER_SUCCESS) {//查找派单成功
                    String master_work = data.getStringExtra("master_work");
                    String master_offer = data.getStringExtra("master_offer");
                    // Falls back to -1 when the result carries no "endTime" extra.
                    int endTime=data.getIntExtra("endTime",-1);
                    mList.get(currentPosition).setMaster_worker(master_work);
                    mList.get(currentPosition).setOffer(master_offer);
                    mList.get(currentPosition).setEnd_time(endTime);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == CONFIRM_MASTER_SUCCESS) {//订单转发报价倒计时
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == CANCEL_ORDER_SUCCESS) {//取消订单
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case TO_DOOR_NUCLAR_PRICE:
                if (resultCode == CONFIRM_MASTER_SUCCESS) {//转发派单成功
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == InMaintenanceActivity.HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {//确认维修
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == SAFE_FEED_BACK_SUCCESS) {//售后
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == CANCEL_ORDER_SUCCESS) {//取消订单
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                } else if (resultCode == MASTER_LATE_CANCEL_ORDER_SUCCESS) {//师傅迟到取消订单
                    // A late-master cancellation keeps the order and only clears its assigned
                    // master.
                    mList.get(currentPosition).setMaster_worker("");
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case ACCEPTANCE_PAYMENT:
                if (resultCode == CHECK_AND_PAY_SUCCESS) {
                    mList.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case ON_SAFE_FEEDBACK:
                if (resultCode == ON_SAFE_FEEDBACK) {
                    // Marks the row as having after-sales feedback by setting
                    // customer_service_status to 1, without removing it.
                    mList.get(currentPosition).setCustomer_service_status(1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every callback and message still queued on the handler, including a pending
        // runnable repost, so none of them runs after the fragment is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Fragment> viewReference;

        public MyHandler(Fragment fragment) {
            viewReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference may already be cleared, so the fragment can be null here; the message
            // then goes to the default Handler handling.
            OrderListFragment fragment = (OrderListFragment) viewReference.get();
            int what = msg.what;
            super.handleMessage(msg);
        }
    }

    /**
     * Refreshes the list and then reposts itself on myHandler every 60,000 ms (one minute), and
     * keeps doing so until the handler's queue is cleared in onDestroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            myHandler.postDelayed(this, 1000 * 60);
        }

        void update() {
            onRefresh();
        }
    };
}
