/*
 * Shows one repair order's pricing screen and lets the customer accept a quote, cancel the order
 * or call for help. initView binds the views and registers this activity as the click and menu
 * listener. initData reads the order number from the intent, asks the presenter for the order and
 * sets up the map around the saved location. The presenter answers through initReleaseOrder, which
 * fills the header, the item list, the contact details, the destination marker, the countdown and
 * either the quote panel or the waiting panel. Cancelling and paying end the screen with a result
 * code that the opening screen reads, and the MapView gets each lifecycle call forwarded to it.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.adapter.RepairNumberAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.OrderPricingPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.customview.RoundProgressBar;
import com.lorvevia.flashshoprepair.util.location.MapContainer;
import com.lorvevia.flashshoprepair.view.OrderPricingView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view and as the click and menu listener, so every button and the
 * toolbar menu reach onClick or onMenuItemClick here.
 */
public class OrderPricingActivity extends BaseActivity<OrderPricingPresenterImpl,OrderPricingView>
		implements  OrderPricingView{

	ScrollView svOrderPricing;
	TextView tvCreateTime;
	OrderProcessView orderProcess;
	TextView tvDetail,tvDescribe;
	RoundProgressBar rpbTime;
	TextView tvRpb;//固定结束时间；
	MyGridView gvOrderInfo;
	MyListView lvRepairDetail;
	TextView tvName,tvPhone,tvPhoneBackup,tvAddress;
	TextView tvFeedback;
	LinearLayout layoutFeedback;//反馈面板
	TextView tvOrderNumber,tvMoney;
	LinearLayout layoutOrderMoney;//订单金额
	TextView tvOrderNumberRefresh;
	LinearLayout layoutOrderRefresh;//待抢单面板
	LinearLayout layoutRefresh;
	MapContainer mapLayout;
	private AMap aMap;
	private MapView mapView;
	private UiSettings uiSettings;
	private Marker locationMarker;
	private String addressName="";
	/**
	 * Built in initData from the saved coordinates, it centres the first camera view, places the
	 * own-location marker and is the target of the position button.
	 */
	private LatLonPoint latLonPoint;
	private double latitude = 0;
	private double longitude = 0;

	TextView tvAgreePay;



	@Override
	protected int getContentView() {
		return R.layout.activity_order_pricing;
	}

	@Override
	protected boolean isSetStatusColor() {
		return true;
	}

	@Override
	protected OrderPricingPresenterImpl initPresenter() {
		return new OrderPricingPresenterImpl();
	}


	@Override
	public  boolean onCreateOptionsMenu(Menu menu) {
		// 返回true 才会显示
		getMenuInflater().inflate(R.menu.menu_late_audit, menu);
		return true;
	}

	/**
	 * Any menu item asks for call permission for one fixed number, and the presenter then reports
	 * the outcome through initCallPermissions.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		presenter.initCallPermissions(mActivity,"4000000000");
		return true;
	}

	/**
	 * Runs after the presenter's permission check; it dials only when permission was granted and
	 * otherwise shows a short toast.
	 */
	@Override
	public void initCallPermissions(boolean pass, String phone) {
		if(pass){
			presenter.callPhone(mActivity,phone);
		}else{
			ToastUtils.showToastShort(R.string.call_permission_no);
		}
	}


	@Override
	protected void initView(Bundle savedInstanceState) {
		setTitle("订单核价");
		setToolbarInMenu();
		setOnMenuItemClickListener(this);
		setNavigationIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		svOrderPricing = $(R.id.sv_order_pricing);
		tvCreateTime = $(R.id.tv_create_time);
		orderProcess = $(R.id.order_process);
		tvDetail = $(R.id.tv_detail);
		tvDescribe = $(R.id.tv_describe);

		rpbTime = $(R.id.rpb_time);
		tvRpb = $(R.id.tv_rpb);
		gvOrderInfo = $(R.id.gv_order_info);
		lvRepairDetail = $(R.id.lv_repair_detail);
		tvName = $(R.id.tv_name);
		tvPhone = $(R.id.tv_phone);
		tvPhoneBackup = $(R.id.tv_phone_backup);
		tvAddress = $(R.id.tv_address);
		tvFeedback = $(R.id.tv_feedback);
		layoutFeedback = $(R.id.layout_feedback);
		tvOrderNumber = $(R.id.tv_order_number);
		tvMoney = $(R.id.tv_money);
		tvOrderNumberRefresh = $(R.id.tv_order_number_refresh);
		layoutOrderMoney = $(R.id.layout_order_money);
		layoutOrderRefresh = $(R.id.layout_order_refresh);
		layoutRefresh = $(R.id.layout_refresh);
		mapLayout = $(R.id.map_layout);
		mapView = $(R.id.mapview);

		// These click targets are handled in onClick by view id.
		layoutRefresh.setOnClickListener(this);
		$(R.id.tv_contact).setOnClickListener(this);
		$(R.id.tv_cancel_order).setOnClickListener(this);
		$(R.id.position_btn).setOnClickListener(this);

		tvAgreePay = $(R.id.tv_agree_pay);
		tvAgreePay.setOnClickListener(this);
	}

	/**
	 * Order number taken from the intent and reused for refresh, cancel and payment requests.
	 */
	String order="";

	@Override
	protected void initData(Bundle savedInstanceState) {
		// formatNull normalises a missing extra before the order is requested.
		order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
		orderProcess.updateView(2);
		presenter.getReleaseOrder(order);
		// The coordinates come from preferences under the keys "latitude" and "longitude" and are
		// parsed with formatDouble.
		double latitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("latitude","")));
		double longitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("longitude","")));
		latLonPoint = new LatLonPoint(latitude,longitude);
		// The MapView must receive onCreate with the saved state before initMap calls getMap.
		mapView.onCreate(savedInstanceState);
		mapLayout.setScrollView(svOrderPricing);
		initMap();
	}
	/**
	 * Only the first call gets the map, sets its controls and places the own-location marker, but
	 * every call moves the camera to the saved point at zoom 20.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setScaleControlsEnabled(true);
			uiSettings.setZoomControlsEnabled(false);

			setMapMarker(latLonPoint.getLatitude(), latLonPoint.getLongitude(),true);
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint
				.getLongitude()), 20f));
	}

	/**
	 * With isLocation true it clears every overlay and then adds the location icon, while false
	 * adds the destination icon without clearing, so both markers stay. Anchor 0.5 centres the
	 * icon on the point, and locationMarker keeps the last marker added.
	 */
	public void setMapMarker(double latitude, double longitude,boolean isLocation) {
		if(isLocation) {
			aMap.clear();
			locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.marker)))
					.position(new LatLng(latitude, longitude)));
		}else{
			locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_icon_01)))
					.position(new LatLng(latitude, longitude)));
		}
	}

	/**
	 * The base class hooks get status colour 0 and no swipe refresh or recycler view.
	 */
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
	 * Fills the screen from the order, which may arrive more than once because the refresh panel
	 * asks for it again. The demand field is a JSON array of RepairBean: the first entry feeds the
	 * header and images, and the remaining entries feed the list below.
	 */
	@Override
	public void initReleaseOrder(GetReleaseOrderEntity entity) {
		String order = CommonUtils.formatNull(entity.getOrder());
		tvOrderNumberRefresh.setText(order);
		tvOrderNumber.setText(order);
		String createTime = CommonUtils.formatNull(entity.getCreate_time());
		createTime = DateFormatUtil.longToYYYYMMDDHHmm(createTime);
		tvCreateTime.setText(createTime);
		String demand = CommonUtils.formatNull(entity.getDemand());
		Gson gson = new Gson();
		List<RepairBean> repairBeanList = gson.fromJson(demand, new TypeToken<List<RepairBean>>() {
		}.getType());
		// An empty demand gives an empty first entry, so the header and the images stay blank.
		if (CommonUtils.isNull(repairBeanList)) {
			repairBeanList = new ArrayList<>(Collections.singletonList(new RepairBean()));
		}
		RepairBean firstBean = repairBeanList.get(0);
		String detail = CommonUtils.formatNull(firstBean.getSmall_class());
		String describe = CommonUtils.formatNull(firstBean.getDescribe());
		String urlSet = CommonUtils.formatNull(firstBean.getUrl_set());
		tvDetail.setText(detail);
		tvDescribe.setText(describe);
		// The image field is a comma-separated list. For example "a.jpg,b.jpg" gives two grid
		// cells and "a.jpg" gives a one-item list, so the grid is hidden only when the field is
		// empty.
		if(!CommonUtils.isNull(urlSet)){
			List<String> imagelist=null;
			if(!CommonUtils.isNull(urlSet)){
				imagelist = new ArrayList<>();
				if(urlSet.indexOf(",")!=-1){
					String[] split = urlSet.split(",");
					imagelist = Arrays.asList(split);
				}else{
					imagelist.add(urlSet);
				}
			}
			GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
			gvOrderInfo.setAdapter(gvAdapter);
			gvOrderInfo.setVisibility(View.VISIBLE);
		}else{
			gvOrderInfo.setVisibility(View.GONE);
		}
		// Dropping the header entry leaves only the further items. Three beans give two list rows,
		// and a single bean hides the list.
		repairBeanList.remove(0);
		if(CommonUtils.isNull(repairBeanList)){
			lvRepairDetail.setVisibility(View.GONE);
		}else{
			RepairNumberAdapter numberAdapter = new RepairNumberAdapter(mActivity, repairBeanList);
			lvRepairDetail.setVisibility(View.VISIBLE);
			lvRepairDetail.setAdapter(numberAdapter);
		}
		String name = CommonUtils.formatNull(entity.getName());
		String phone = CommonUtils.formatNull(entity.getPhone());
		String sparePhone = CommonUtils.formatNull(entity.getSpare_phone());
		String location = CommonUtils.formatNull(entity.getLocation());
		String destination_latitude = CommonUtils.formatNull(entity.getLatitude());
		String destination_longitude = CommonUtils.formatNull(entity.getLongitude());
		tvName.setText(name);
		tvPhone.setText(phone);
		tvPhoneBackup.setText(sparePhone);
		tvAddress.setText(location);
		// isFirstAddMark limits the destination marker to the first load that has both
		// coordinates. setMapMarker does not clear the map in this mode, so a refresh would
		// otherwise stack another marker.
		if(!CommonUtils.isNull(destination_latitude)&&!CommonUtils.isNull(destination_longitude)&&isFirstAddMark){
			isFirstAddMark=false;
			setMapMarker(CommonUtils.formatDouble(destination_latitude),CommonUtils.formatDouble(destination_longitude),false);
		}
		// Appending "000" multiplies the value by 1000 before it is compared with the current
		// time, so "1234" becomes "1234000". A zero value hides the ring.
		String endPriceTime = CommonUtils.formatNull(entity.getEnd_price_time());
		if (!CommonUtils.isIntZero(endPriceTime)) {
			endPriceTime = endPriceTime+"000";
			// If the deadline has passed, the fixed end label replaces the ring; otherwise the
			// ring counts down to the deadline.
			boolean end = DateFormatUtil.lessCurrentTime(endPriceTime);
			if(end){
				tvRpb.setVisibility(View.VISIBLE);
				rpbTime.setVisibility(View.GONE);
			}else{
				rpbTime.setVisibility(View.VISIBLE);
				rpbTime.setValue("报价倒计时");
				// 30 * 60 gives a maximum of 1800 seconds.
				rpbTime.setMax(30 * 60);// 30分钟
				rpbTime.setEndTime(endPriceTime);
				rpbTime.setOnFinish(new RoundProgressBar.OnFinish() {
					@Override
					public void OnFinish(boolean isPositive) {
						Toast.makeText(getApplication(), "报价倒计时结束了", Toast.LENGTH_LONG).show();
						rpbTime.setVisibility(View.GONE);
					}
				});
			}
		}else{
			rpbTime.setVisibility(View.GONE);
		}
		String offerPrice = CommonUtils.formatNull(entity.getOfficial_price());
		String offerMessage = CommonUtils.formatNull(entity.getOfficial_message());
		// A quote counts as present only when the price is non-empty and not "0.00". Showing it
		// hides both countdown views and stops the ring.
		if(!CommonUtils.isNull(offerPrice)&&!offerPrice.equals("0.00")){
			//报价了
			layoutFeedback.setVisibility(View.VISIBLE);
			layoutOrderMoney.setVisibility(View.VISIBLE);
			layoutOrderRefresh.setVisibility(View.GONE);
			tvMoney.setText(offerPrice);
			tvFeedback.setText(offerMessage);
			tvAgreePay.setVisibility(View.VISIBLE);
			tvRpb.setVisibility(View.GONE);
			rpbTime.setVisibility(View.GONE);
			rpbTime.stopProgress();
		}else{
			//没报价
			layoutFeedback.setVisibility(View.GONE);
			layoutOrderMoney.setVisibility(View.GONE);
			layoutOrderRefresh.setVisibility(View.VISIBLE);
			tvAgreePay.setVisibility(View.GONE);
		}
	}
	/**
	 * Also called from onActivityResult once payment succeeds.
	 */
	@Override
	public void finishActivity() {
		finish();
	}

	/**
	 * Stopping the ring first ends its countdown before the activity and the MapView are torn
	 * down.
	 */
	@Override
	protected void onDestroy() {
		if(rpbTime!=null){
			rpbTime.stopProgress();
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * The CANCEL_ORDER_SUCCESS result lets the opening screen react to the cancellation.
	 */
	@Override
	public void cancelOrderSuccess() {
		ToastUtils.showToastShort("订单取消成功");
		setResult(OrderListFragment.CANCEL_ORDER_SUCCESS);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			// Animates back to the saved own location, not to the destination.
			case R.id.position_btn:
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint
						.getLongitude()), 20f));
				break;
			// Fetches the order again, so initReleaseOrder runs once more.
			case R.id.layout_refresh:
				presenter.getReleaseOrder(order);
				break;
			case R.id.tv_contact:
				presenter.initCallPermissions(mActivity,"4000000000");
				break;
			case R.id.tv_cancel_order:
				showConfirm();
				break;
			// Uses PAY_ORDER_SUCCESS as the request code, which onActivityResult checks.
			case R.id.tv_agree_pay:
				startActivityForResult(new Intent(mActivity, OrderImmediatelyActivity.class)
						.putExtra("order",order),OrderListFragment.PAY_ORDER_SUCCESS);
				break;
		}
	}


	/**
	 * Asks before cancelling. "Yes" sends the cancel request with type "3" and closes the dialog,
	 * and "No" only closes it. The result arrives through cancelOrderSuccess.
	 */
	private void showConfirm() {
		DialogYesOrNoUtil yesOrNoUtil=new DialogYesOrNoUtil(mActivity);
		yesOrNoUtil.setDialogTitle("提示");
		yesOrNoUtil.setContent("是否确定取消订单?");
		yesOrNoUtil.setYesText("是", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.cancelNotMoneyOrder(order,"3");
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
	/**
	 * Starts true and is cleared once the destination marker has been placed.
	 */
	boolean isFirstAddMark=true;
	/**
	 * The MapView needs the pause, resume and save-state callbacks forwarded to it alongside the
	 * activity's own.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.onSaveInstanceState(savedInstanceState);
	}


	/**
	 * Passes PAY_ORDER_SUCCESS on and closes only when both the request code and the result code
	 * equal it. Any other outcome leaves this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case OrderListFragment.PAY_ORDER_SUCCESS:
				//订单付款成功
				if(resultCode==OrderListFragment.PAY_ORDER_SUCCESS){
					setResult(OrderListFragment.PAY_ORDER_SUCCESS);
					finishActivity();
				}
				break;
		}
	}
}
