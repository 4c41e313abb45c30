/*
 * Lists the price changes raised for one order under repair and sends each entry to the screen
 * that handles it. initData reads the "order" extra and asks the presenter for page 1. The
 * presenter answers through initPriceFluctuation, which replaces the list and builds a new
 * adapter, or through loadMoreData, which appends to it. refresh and loadMore reset or advance the
 * page counter before asking again. onItemClick records which entry was opened, and
 * onActivityResult uses that index to update the entry's status, or passes a result up to the
 * caller and closes.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.InMaintenanceAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.presenter.InMaintenancePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.view.InMaintenanceView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    维修中：增调价、退款、加修
 */
public class InMaintenanceActivity extends BaseActivity<InMaintenancePresenterImpl, InMaintenanceView> implements
		InMaintenanceView, AdapterView.OnItemClickListener, BaseRefreshListener {

	ListView                            lvMasterSay;
	PullToRefreshLayout                 plMasterSay;
	OrderProcessView                    orderProcess;
	/**
	 * Backing list shared with the adapter. initPriceFluctuation clears and refills it rather than
	 * replacing it, and loadMoreData appends to it, so the positions onItemClick receives index
	 * straight into it.
	 */
	List<GetPriceFluctuationEntity>     mList        = new ArrayList<> ();
	InMaintenanceAdapter                mAdapter;
	/**
	 * Page last requested. refresh sets it to 1 and each loadMore adds one, so two loadMore calls
	 * after a refresh ask for page 3.
	 */
	int                                 page         = 1;
	String                              order        = "";
	/**
	 * Index into mList of the entry last opened from onItemClick. It stays -1 until the first tap,
	 * and onActivityResult writes the returned status to this entry.
	 */
	int                                 currentPosition = -1;

	public static final int HANDLER_INCREASEDSINGLE_SUCCESS           = 321;
	public static final int HANDLER_CHUAJIA_FAULT                     = 321;
	public static final int HANDLER_RETREAT_SUCCESS                   = 123;
	public static final int HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER = 322;
	public static final int HANDLER_CHUAJIA_SUCCESS = 333;

	@Override
	protected int getContentView () {
		return R.layout.activity_in_maintenance;
	}

	@Override
	protected boolean isSetStatusColor () {
		return true;
	}

	@Override
	protected InMaintenancePresenterImpl initPresenter () {
		return new InMaintenancePresenterImpl ();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater ().inflate (R.menu.menu_late_audit, menu);
		return true;
	}

	@Override
	public boolean onMenuItemClick (MenuItem item) {
		// Dialing goes through the presenter's permission check. Its answer comes back in
		// initCallPermissions, which dials only when permission was granted.
		presenter.initCallPermissions (mActivity, "4001234567");
		return true;
	}

	@Override
	public void initCallPermissions (boolean pass, String phone) {
		if (pass) {
			presenter.callPhone (mActivity, phone);
		}
		else {
			ToastUtils.showToastShort (R.string.call_permission_no);
		}
	}

	@Override
	protected void initView (Bundle savedInstanceState) {
		setTitle ("维修中");
		setToolbarInMenu ();
		setOnMenuItemClickListener (this);
		setNavigationIconClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				finish ();
			}
		});

		orderProcess = $(R.id.order_process);
		lvMasterSay = $(R.id.lv_master_say);
		plMasterSay = $(R.id.pl_master_say);
		$(R.id.btn_safe).setOnClickListener (this);
		$(R.id.tv_phone_kefu).setOnClickListener (this);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId ()) {
			case R.id.btn_safe:
				// The order number is forwarded so the opened screen acts on the same order. Its
				// result returns in onActivityResult under SAFE_FEED_BACK_SUCCESS.
				startActivityForResult (new Intent (mActivity, ApplySafeActivity.class)
						.putExtra ("order", order), OrderListFragment.SAFE_FEED_BACK_SUCCESS);
				break;
			case R.id.tv_phone_kefu:
				presenter.initCallPermissions (mActivity, "4001234567");
				break;
			default:
		}
	}

	@Override
	protected void initData (Bundle savedInstanceState) {
		order = CommonUtils.formatNull (getIntent ().getStringExtra ("order"));
		orderProcess.updateView (5);
		// The first page is requested here, before the refresh listener is set, so the list loads
		// without a pull gesture.
		presenter.getPriceFluctuation (order, 1);
	}

	@Override
	protected int getStatusColor () {
		return 0;
	}

	@Override
	protected SwipeRefreshLayout getSwipeRefreshLayout () {
		return null;
	}

	@Override
	protected LuRecyclerView getLuRecyclerView () {
		return null;
	}

	//*****************************************************************BaseRefreshListener

	@Override
	public void refresh () {
		page = 1;
		presenter.getPriceFluctuation (order, page);
	}

	@Override
	public void loadMore () {
		// The counter moves before the request is sent, so the presenter is asked for the page
		// after the one last shown.
		++page;
		presenter.getPriceFluctuation (order, page);
	}

	//*****************************************************************InMaintenanceView

	@Override
	public void initPriceFluctuation (List list) {
		if (plMasterSay != null) {
			// Both spinners are stopped whichever gesture started the request, because the same
			// callback serves the first load and a refresh.
			plMasterSay.finishRefresh ();
			plMasterSay.finishLoadMore ();
		}
		mList.clear ();
		mList.addAll (list);
		// A new adapter is created for every first page or refresh, so loadMoreData depends on
		// this having set mAdapter first.
		mAdapter = new InMaintenanceAdapter (mActivity, mList);
		lvMasterSay.setAdapter (mAdapter);

		lvMasterSay.setOnItemClickListener (this);

		// The refresh listener is registered only after data arrives, so refresh and loadMore can
		// fire only once a page is on screen.
		plMasterSay.setRefreshListener (this);
	}

	@Override
	public void loadMoreData (List list) {
		if (plMasterSay != null) {
			plMasterSay.finishRefresh ();
			plMasterSay.finishLoadMore ();
		}
		mList.addAll (list);
		mAdapter.notifyDataSetChanged ();
	}

	@Override
	public void setCanLoadMore (boolean isCanMore) {
		// The presenter decides whether more pages exist; with false the layout stops offering
		// load-more.
		plMasterSay.setCanLoadMore (isCanMore);
	}

	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		GetPriceFluctuationEntity entity = mList.get (position);
		int type = entity.getMoney_type ();
		int status = entity.getStatus ();
		currentPosition = position;
		// Status 0 opens the matching screen for a result so a decision can be recorded. Statuses
		// 1 and 2 open it with isShow true and expect no result. Money type 1 picks
		// IncreasedSingleActivity, 2 picks RetreatActivity, and any other value picks
		// SupplementaryPriceActivity. Any other status only records the position.
		switch (status) {
			case 0:
				if (type == 1) {
					startActivityForResult (new Intent (mActivity, IncreasedSingleActivity.class)
							.putExtra ("entity", entity),HANDLER_INCREASEDSINGLE_SUCCESS);
				}
				else if (type == 2) {
					startActivityForResult (new Intent (mActivity, RetreatActivity.class)
							.putExtra ("entity", entity), HANDLER_RETREAT_SUCCESS);
				}
				else {
					startActivityForResult (new Intent (mActivity, SupplementaryPriceActivity.class)
							.putExtra ("entity", entity), HANDLER_CHUAJIA_SUCCESS);

				}
				break;
			case 1:
				ToastUtils.showToastShort (R.string.have_handler);
				if (type == 1) {
					startActivity (new Intent (mActivity, IncreasedSingleActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				else if (type == 2) {
					startActivity (new Intent (mActivity, RetreatActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				else {
					startActivity (new Intent (mActivity, SupplementaryPriceActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				break;
			case 2:
				if (type == 1) {
					startActivity (new Intent (mActivity, IncreasedSingleActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				else if (type == 2) {
					startActivity (new Intent (mActivity, RetreatActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				else {
					startActivity (new Intent (mActivity, SupplementaryPriceActivity.class)
							.putExtra ("entity", entity).putExtra ("isShow", true));
				}
				// Unlike status 1, the toast here follows the launch.
				ToastUtils.showToastShort ("已拒绝");
				break;
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 我要申诉
			case OrderListFragment.SAFE_FEED_BACK_SUCCESS:
				if (resultCode == OrderListFragment.SAFE_FEED_BACK_SUCCESS) {
					// The same result code is passed to this screen's caller before it closes.
					setResult (OrderListFragment.SAFE_FEED_BACK_SUCCESS);
					finish ();
				}
				break;
			//师傅现场说的
			case HANDLER_INCREASEDSINGLE_SUCCESS:
				if (resultCode == HANDLER_INCREASEDSINGLE_SUCCESS) {
					// The new status comes from the "result" extra and defaults to 0 when absent,
					// in which case the entry opens for a result again on its next tap.
					int handle = data.getIntExtra ("result", 0);
					mList.get (currentPosition).setStatus (handle);
					mAdapter.notifyDataSetChanged ();
				}
				break;
			//退款成功
			case HANDLER_RETREAT_SUCCESS:
				if (resultCode == HANDLER_RETREAT_SUCCESS) {
					// A completed refund marks the entry with status 1, so a later tap opens it
					// read-only.
					mList.get (currentPosition).setStatus (1);
					mAdapter.notifyDataSetChanged ();
				}
				break;
			//补单成功
			case HANDLER_CHUAJIA_SUCCESS:
				// Request 333 has two outcomes. Result 333 marks the entry with status 1, while
				// result 321 opens the cancel screen for this order, passing the entry's id as a
				// string (id 7 becomes "7").
				if (resultCode == HANDLER_CHUAJIA_SUCCESS) {
					mList.get (currentPosition).setStatus (1);
					mAdapter.notifyDataSetChanged ();
				}
				//补单失败取消订单
				else if(resultCode ==HANDLER_CHUAJIA_FAULT){
					startActivityForResult (new Intent (mActivity, CancelOrderActivity.class)
							.putExtra ("is_in_repiar", true)
							.putExtra ("order", order)
							.putExtra ("price_fluctuation_id", "" + mList.get (currentPosition).getId ()
							),HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER);
				}
				break;
			//补单失败，取消订单
			case HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER:
				if (resultCode == HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER) {
					// The cancellation result is passed to this screen's caller and the screen
					// closes.
					setResult (HANDLER_INCREASEDSINGLE_SUCCESS_AND_CANCEL_ORDER);
					finish ();
				}
				break;
		}
	}

}
