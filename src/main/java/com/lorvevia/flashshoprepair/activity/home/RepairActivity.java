/*
 * Repair landing screen with a banner, a location label and a bottom tab row like MainActivity's.
 * initData asks the presenter for location permission and banner images. The presenter answers
 * through initPermissions, which starts location() when permission is granted, and through
 * location and initBanner. Tab taps either return a WHICH_REBACK result to MainActivity (when
 * isMainIn) or start MainActivity with "which", then finish this screen. The repair button and the
 * location label open other screens and keep this one open.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.order.ReleaseOrderActivity;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.DisposeManager;
import com.lorvevia.flashshoprepair.presenter.RepairPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideImageLoader;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.banner.Banner;
import com.lorvevia.flashshoprepair.util.customview.banner.listener.OnBannerListener;
import com.lorvevia.flashshoprepair.view.RepairView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.List;

public class RepairActivity extends BaseActivity<RepairPresenterImpl, RepairView> implements RepairView {

    Banner house_info_Banner;
    TextView tvLocation, tvInfo, tvCommunity, tvOrder, tvPersional;

    @Override
    protected boolean isSetStatusColor() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_repair;
    }

    @Override
    protected RepairPresenterImpl initPresenter() {
        return new RepairPresenterImpl();
    }

    public boolean isMainIn = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound before initData runs, since the presenter callbacks write into them.
        house_info_Banner = $(R.id.house_info_Banner);

        tvLocation = $(R.id.tv_location);
        tvInfo = $(R.id.tv_info);
        tvCommunity = $(R.id.tv_community);
        tvOrder = $(R.id.tv_order);
        tvPersional = $(R.id.tv_my);

        tvLocation.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        tvCommunity.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvPersional.setOnClickListener(this);
        $(R.id.lv_repair).setOnClickListener(this);

        // True when MainActivity opened this screen for a result. Tab taps then return
        // WHICH_REBACK with "which" instead of starting a new MainActivity.
        isMainIn = getIntent().getBooleanExtra("isMainIn", false);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Permission is requested first; only a granted result in initPermissions leads to a
        // location request.
        presenter.initPermissions(mActivity);
        presenter.getBanner();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                if (isMainIn) {
                    // Only sets the result; the finish() after the switch delivers it to
                    // MainActivity's onActivityResult.
                    setResult(MainActivity.WHICH_REBACK, new Intent().putExtra("which", 0));
                } else {
                    startActivity(new Intent(mActivity, MainActivity.class).putExtra("which", 0));
                }
                break;
            case R.id.tv_community:
                if (isMainIn) {
                    setResult(MainActivity.WHICH_REBACK, new Intent().putExtra("which", 1));
                } else {
                    startActivity(new Intent(mActivity, MainActivity.class).putExtra("which", 1));
                }

                break;

            case R.id.tv_order:
                if (isMainIn) {
                    setResult(MainActivity.WHICH_REBACK, new Intent().putExtra("which", 2));
                } else {
                    startActivity(new Intent(mActivity, MainActivity.class).putExtra("which", 2));
                }
                break;
            case R.id.tv_my:
                if (isMainIn) {
                    setResult(MainActivity.WHICH_REBACK, new Intent().putExtra("which", 3));
                } else {
                    startActivity(new Intent(mActivity, MainActivity.class).putExtra("which", 3));
                }
                break;
            case R.id.lv_repair:
                startActivity(new Intent(mActivity, ReleaseOrderActivity.class));
                // return skips the finish() below, so this screen stays under the order form.
                return;
            case R.id.tv_location:
                // Also returns early; the picked city comes back through onActivityResult with
                // SELECT_CITY.
                startActivityForResult(new Intent(mActivity, SelectCityActivity.class), SELECT_CITY);
                return;
            default:
                break;
        }
        // Reached by the four tab cases and by default, so any other clicked id also closes this
        // screen.
        finish();
    }


    @Override
    public void onBackPressed() {
        // Starts MainActivity on the info tab, then the normal back handling finishes this screen.
        startActivity(new Intent(mActivity, MainActivity.class).putExtra("which", 0));
        super.onBackPressed();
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
    public void finishActivity() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tracked by the shared DisposeManager singleton and clears its list
        // before the base cleanup.
        DisposeManager.getInstance().cancelAll();
        DisposeManager.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void initBanner(List<String> banner) {
        // The presenter's image strings are loaded with Glide; start() is called last so the
        // banner begins only after every option is set.
        house_info_Banner.setImages(banner).setImageLoader(new GlideImageLoader()).setBannerStyle(1).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        }).start();
    }

    /**
     * Last known location, written either by the presenter's location callback or by the city
     * picker result.
     */
    String location = "";
    double latitude = 0, longitude = 0;

    @Override
    public void initPermissions(boolean pass) {
        // When permission is denied no location is requested, and a toast tells the user to allow
        // it in settings.
        if (pass) {
            presenter.location();
        } else {
            ToastUtils.showToastShort("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限");
        }
    }

    @Override
    public void location(String now_city, double latitude, double longitude) {
        // The detected city and coordinates are kept in the fields, and only the city name is
        // shown.
        location = now_city;
        this.latitude = latitude;
        this.longitude = longitude;
        tvLocation.setText(location);

    }

    @Override
    public void locationError(int code) {

    }

    /**
     * Request code for SelectCityActivity; MainActivity also uses it for its own city picker.
     */
    public static final int SELECT_CITY = 123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_CITY:
                // Any other result code keeps the previous location and label.
                if (resultCode == SelectCityActivity.LOCATION_SUCCESS) {
                    location = CommonUtils.formatNull(data.getStringExtra("location"));
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                    tvLocation.setText(location);
                }
                break;
        }
    }

}
