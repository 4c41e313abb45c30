/*
 * Shows the assigned master's details, a countdown and a QR code, and waits for notice that the
 * master has scanned it. initData reads the extras and asks for location permission; a grant leads
 * to presenter.location, whose location callback requests the master info that arrives in
 * initMasterWorkerAndLastTime. If the deadline is still ahead, that method starts the countdown
 * and posts message 1 to MyHandler, which builds the QR bitmap on a worker thread and shows it on
 * message 3. getJpush listens on RxBus for this order's number, then opens InMaintenanceActivity
 * and finishes. Long-pressing the QR saves and shares it; onDestroy deletes that file.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoAndLastTimeEntity;
import com.lorvevia.flashshoprepair.presenter.InMaintenanceScanPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImageUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.OrderProcessView;
import com.lorvevia.flashshoprepair.util.customview.StartBar;
import com.lorvevia.flashshoprepair.util.customview.TimerView;
import com.lorvevia.flashshoprepair.util.dateAndTime.DateUtils;
import com.lorvevia.flashshoprepair.util.gallery.utils.FileUtils;
import com.lorvevia.flashshoprepair.util.qrcode.QrUtils;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.InMaintenanceScanView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Description:    维修中，已扫码
 */
public class InMaintenanceScanActivity extends BaseActivity<InMaintenanceScanPresenterImpl, InMaintenanceScanView>
		implements InMaintenanceScanView, View.OnLongClickListener, TimerView.OnTimerListener {

	String                            order         = "";
	OrderProcessView                  orderProcess;
	TimerView                         tvCountDownTime;
	ImageView                         ivMasterImage;
	TextView                          tvMasterName;
	StartBar                          sbMasterStar;
	TextView                          tvMasterPhone;
	TextView                          tvMasterNumber;
	TextView                          tvMasterDealNumber;
	TextView                          tvMasterGender;
	TextView                          tvMasterAge;
	TextView                          tvMasterLife;
	TextView                          tvMasterDistance;
	TextView                          tvArrivalTime;
	TextView                          tvMasterSkill;
	LinearLayout                      layoutCode;
	ImageView                         ivCode;
	Button                            btnLateAudit;

	MyHandler                         myHandler;
	/**
	 * Set from the "isLateAuit" extra. True shows the late-audit button and makes the cancel
	 * button open the plain cancel screen.
	 */
	boolean                           isLateAuit = false;
	/**
	 * Latches after the first matching RxBus event, so repeated events for the same order do not
	 * open InMaintenanceActivity twice.
	 */
	boolean                           isReceive  = false;
	String                            location   = "";
	double                            latitude   = 0;
	double                            longitude  = 0;
	/**
	 * Empty until the first long press. getQrPicture then fixes a path and reuses it, and
	 * onDestroy deletes the file there.
	 */
	String                            QRCodeImageAddr = "";
	/**
	 * Kept for onClick, which reads its end time. It stays null until the master info arrives.
	 */
	GetMasterWorkerInfoAndLastTimeEntity timeEntity;

	@Override
	protected int getContentView () {
		return R.layout.activity_in_maintenance_scan;
	}

	@Override
	protected boolean isSetStatusColor () {
		return true;
	}

	@Override
	protected InMaintenanceScanPresenterImpl initPresenter () {
		return new InMaintenanceScanPresenterImpl ();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater ().inflate (R.menu.menu_late_audit, menu);
		return true;
	}

	@Override
	public boolean onMenuItemClick (MenuItem item) {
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
		tvCountDownTime = $(R.id.tv_count_down_time);
		layoutCode = $(R.id.layout_code);
		ivCode = $(R.id.iv_code);
		btnLateAudit = $(R.id.btn_late_audit);

		ivCode.setOnLongClickListener (this);
		tvCountDownTime.setOnTimerListener (this);

		$(R.id.btn_late_audit).setOnClickListener (this);
		$(R.id.btn_cancel_order).setOnClickListener (this);
		// Created here on the main thread, so it handles messages on that thread's looper and may
		// update views.
		myHandler = new MyHandler (this);
	}

	@Override
	protected void initData (Bundle savedInstanceState) {
		order = CommonUtils.formatNull (getIntent ().getStringExtra ("order"));
		isLateAuit = getIntent ().getBooleanExtra ("isLateAuit", false);
		orderProcess.updateView (5);

		if (isLateAuit) {
			btnLateAudit.setVisibility (View.VISIBLE);
		}

		// The permission result comes back in initLocationPermissions, which starts the chain that
		// loads the master info.
		presenter.initLocationPermissions (mActivity);

		getJpush ();

	}

	private void getJpush () {
		// Events on tag 111 carry an order number as a String, and only one equal to this screen's
		// order is acted on.
		RxBus.getInstance ().tObservable (this, 111, String.class, new Consumer<String> () {
			@Override
			public void accept (String s) throws Exception {
				if (order.equals (s) && !isReceive) {
					isReceive = true;
					ToastUtils.showToastShort ("师傅扫码成功");
					// The result is set before finishing so this screen's caller receives
					// CONFIRM_MASTER_SUCCESS.
					setResult (OrderListFragment.CONFIRM_MASTER_SUCCESS);
					startActivity (new Intent (mActivity, InMaintenanceActivity.class)
							.putExtra ("order", order).addFlags (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
					mActivity.finish ();
				}
			}
		});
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

	@Override
	public void initMasterWorkerAndLastTime (GetMasterWorkerInfoAndLastTimeEntity entity) {
		timeEntity = entity;
		GetMasterWorkerInfoAndLastTimeEntity.MasterWorkerBean infoEntity = entity.getMaster_worker ();
		String image = CommonUtils.formatNull (infoEntity.getPicture ());
		String name = CommonUtils.formatNull (infoEntity.getName ());
		// The star value goes through formatNull and then formatInt before it reaches the star
		// bar.
		int star = CommonUtils.formatInt (CommonUtils.formatNull (infoEntity.getStar ()));
		String phone = CommonUtils.formatNull (infoEntity.getPhone ());
		String number = CommonUtils.formatNull (infoEntity.getWord_num ());
		String volume = CommonUtils.formatNull (infoEntity.getVolume ());
		String gender = CommonUtils.formatNull (infoEntity.getSex ());
		String age = CommonUtils.formatNull (infoEntity.getAge ());
		String workLife = CommonUtils.formatNull (infoEntity.getWorking_hours ());
		String distance = CommonUtils.formatNull (infoEntity.getDistance ());
		String arrivalTime = CommonUtils.formatNull (infoEntity.getTo_door_score ());
		String skill = CommonUtils.formatNull (infoEntity.getSkill ());

		ImgLoaderUtils.displayImage (image, ivMasterImage);
		tvMasterName.setText (name);
		sbMasterStar.setScore (star);
		tvMasterPhone.setText (phone);
		tvMasterNumber.setText (number);
		tvMasterDealNumber.setText (volume);
		tvMasterGender.setText (gender);
		tvMasterAge.setText (age);
		tvMasterLife.setText (workLife);
		tvMasterDistance.setText (distance);
		tvArrivalTime.setText (arrivalTime);
		tvMasterSkill.setText (skill);

		String endTime = CommonUtils.formatNull (entity.getEnd_time ());
		// A zero end time, like one already past, only shows the deprecated toast, and no QR code
		// is drawn.
		if (!CommonUtils.isIntZero (endTime)) {
			// seconds to milliseconds
			endTime=endTime+"000";
			if (DateFormatUtil.lessCurrentTime (endTime)) {
				ToastUtils.showToastShort (R.string.deprecated);
			}
			else {
				layoutCode.setVisibility (View.VISIBLE);
				// Remaining whole seconds, truncated: with an end time 120,900 ms after now,
				// 120900 / 1000 gives 120.
				long lastTime = (Long.parseLong(endTime) - System.currentTimeMillis ()) / 1000;
				tvCountDownTime.startTiming (lastTime);
				// QR generation starts only on this branch, so an expired order never shows a
				// code.
				myHandler.sendEmptyMessage (1);
			}
		}
		else {
			ToastUtils.showToastShort (R.string.deprecated);
		}
	}

	@Override
	public void cancelOrder () {
		ToastUtils.showToastShort ("取消订单");
	}

	@Override
	public void onClick (View view) {
		switch (view.getId ()) {

			case R.id.btn_cancel_order:
				// A late-audit order, or one whose master info has not arrived, opens the plain
				// cancel screen, without type 2.
				if (!isLateAuit && timeEntity != null) {
					// The deadline test repeats the seconds-to-milliseconds step of
					// initMasterWorkerAndLastTime. Type 2 is sent only when the end time has
					// already passed.
					String endTime = CommonUtils.formatNull (timeEntity.getEnd_time ());
					if (!CommonUtils.isIntZero (endTime)) {
						if(DateFormatUtil.lessCurrentTime (endTime+ "000")){
							startActivityForResult (new Intent (mActivity, CancelOrderActivity.class).putExtra ("order", order)
									.putExtra ("type", 2)
									, OrderListFragment.CANCEL_ORDER_SUCCESS);
							// Returning here skips the plain cancel launch below.
							return;
						}
					}
				}
				startActivityForResult(new Intent (mActivity, CancelOrderActivity.class).putExtra ("order", order)
						, OrderListFragment.CANCEL_ORDER_SUCCESS);
				break;
			case R.id.btn_late_audit:
				startActivityForResult (new Intent (mActivity, LateAuditActivity.class).putExtra ("order", order)
						, OrderListFragment.LATEAUDIT_SUCCESS);
				break;

		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case OrderListFragment.CANCEL_ORDER_SUCCESS:
				// Both cancel outcomes are passed unchanged to this screen's caller before it
				// closes; any other result keeps the screen open.
				if (resultCode == OrderListFragment.CANCEL_ORDER_SUCCESS) {
					setResult (OrderListFragment.CANCEL_ORDER_SUCCESS);
					finish ();
				}
				else if(resultCode==OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS){
					setResult (OrderListFragment.MASTER_LATE_CANCEL_ORDER_SUCCESS);
					finish ();
				}
				break;
			case OrderListFragment.LATEAUDIT_SUCCESS:
				if (resultCode == OrderListFragment.LATEAUDIT_SUCCESS) {
					setResult (OrderListFragment.LATEAUDIT_SUCCESS);
					// After a successful late audit the screen stays open and only the button is
					// hidden, so it cannot be submitted again.
					btnLateAudit.setVisibility (View.GONE);
				}
				break;

		}
	}

	@Override
	public boolean onLongClick (View v) {
		// The image file is written synchronously before sharing, so shareMsg finds it on disk and
		// attaches it. Returning false leaves the long press unconsumed.
		getQrPicture (ivCode);
		shareMsg ("转发", "分享图片", "二维码", QRCodeImageAddr);
		return false;
	}

	@Override
	public void timeOver () {
		ToastUtils.showToastShort ("倒计时结束了");
	}

	@Override
	protected void onDestroy () {
		// Queued messages 1 or 3 are dropped so none reaches a destroyed screen.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages (null);
			myHandler = null;
		}
		// Removes the shared QR image written by getQrPicture.
		if (!CommonUtils.isNull (QRCodeImageAddr)) {
			FileUtils.deleteFile (QRCodeImageAddr);
		}
		super.onDestroy ();
	}

	@Override
	public void initLocationPermissions (boolean pass) {
		if (pass) {
			presenter.location ();
		}
		else {
			ToastUtils.showToastShort ("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限");
		}
	}

	@Override
	public void location (String now_city, double latitude, double longitude) {
		location = now_city;
		this.latitude = latitude;
		this.longitude = longitude;
		// Coordinates go to the presenter as strings by concatenation, so 31.5 becomes "31.5".
		presenter.getMasterWorkerAndLastTime (order, "" + latitude, "" + longitude);
	}

	@Override
	public void locationError (int code) {
		ToastUtils.showToastShort ("定位失败：失败码为" + code);
	}

	public void getQrPicture (ImageView ivQr) {
		// The first call builds a path named after the system time. Later calls delete the old
		// file and reuse that path, so only one file exists at a time.
		if(!CommonUtils.isNull (QRCodeImageAddr)){
			FileUtils.deleteFile (QRCodeImageAddr);
		}
		else {
			//开辟相片路径
			String fileNo = DateUtils.getSystemTime ();
			String fileName = "QR_" + fileNo + ".jpg";
			QRCodeImageAddr = Environment.getExternalStorageDirectory ().getPath () + "/FlashShopRepair/Pictures/" + fileName;
		}
		ivQr.setDrawingCacheEnabled (true);
		// The bitmap is copied before the cache is turned off, because disabling it lets the view
		// discard the cached bitmap.
		Bitmap bitmap = Bitmap.createBitmap (ivQr.getDrawingCache ());
		ivQr.setDrawingCacheEnabled (false);
		try {
			// Writes the copy at full size to QRCodeImageAddr. On failure only a toast is shown,
			// and the caller still goes on to share.
			ImageUtils.ratioAndGenThumb (bitmap, QRCodeImageAddr, bitmap.getWidth (), bitmap.getHeight ());
		} catch (Exception e) {
			e.printStackTrace ();
			ToastUtils.showToastShort ("裁剪出错");
		}
	}

	public void shareMsg (String activityTitle, String msgTitle, String msgText,
						  String imgPath) {
		Intent intent = new Intent (Intent.ACTION_SEND);
		// Without a path the share is plain text. With a path, the image is attached only if the
		// file exists; otherwise no MIME type is set.
		if (imgPath == null || imgPath.equals ("")) {
			intent.setType ("text/plain"); // 纯文本
		}
		else {
			File f = new File (imgPath);
			if (f != null && f.exists () && f.isFile ()) {
				intent.setType ("image/jpg");
				Uri u = Uri.fromFile (f);
				intent.putExtra (Intent.EXTRA_STREAM, u);
			}
		}
		intent.putExtra (Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra (Intent.EXTRA_TEXT, msgText);
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity (Intent.createChooser (intent, activityTitle));
	}


	/**
	 * Holds the screen through a WeakReference so pending messages do not keep it alive. Message 1
	 * starts QR generation and message 3 shows the result.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<Activity> viewReference;
		/**
		 * Written by the worker thread for message 1 and read by message 3 on the main thread.
		 */
		Bitmap bitmap = null;

		public MyHandler (Activity activity) {//activity是当前handler所引用的上下文
			this.viewReference = new WeakReference<Activity> (activity);
		}

		@Override
		public void handleMessage (Message msg) {
			final InMaintenanceScanActivity activity = (InMaintenanceScanActivity) viewReference.get ();
			switch (msg.what) {
				case 1://生成原始二维码
					try {
						new Thread (new Runnable () {
							@Override
							public void run () {
								try {
									// The QR encodes "order-" followed by the order number, so
									// order "A1" gives "order-A1".
									bitmap = QrUtils.createQrCodeAndLogo (activity, "order-" + activity.order, "");
									// Posting 3 from the worker hands control back to the
									// handler's looper, where the view can be changed.
									sendEmptyMessage (3);
								} catch (Exception e) {
									e.printStackTrace ();
								}
							}
						}).start ();
					} catch (Exception e) {
						e.printStackTrace ();
					}
					break;
				case 2:
					((Integer) msg.obj).intValue ();
					break;
				case 3:
					activity.ivCode.setImageBitmap (bitmap);
					break;
			}
			super.handleMessage (msg);
		}

	}
}
