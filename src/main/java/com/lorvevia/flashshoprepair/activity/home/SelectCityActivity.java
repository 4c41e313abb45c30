/*
 * Lets the user pick a province, city and area through a cascading menu while also showing the
 * city found by location. initData asks the presenter for permissions and for the top-level list.
 * Each list comes back through initOpenCity, keyed by a type string. Each pick in the menu calls
 * getCity or getArea, which record the chosen name and request the next level by its pid. Choosing
 * an area stores the combined city and area name and sends all three names to the presenter. On
 * success the city and the last known coordinates are set as the activity result.
 */
package com.lorvevia.flashshoprepair.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;
import com.lorvevia.flashshoprepair.presenter.SelectCityPresenterImpl;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.areaview.Area;
import com.lorvevia.flashshoprepair.util.customview.areaview.CascadingMenuView;
import com.lorvevia.flashshoprepair.util.customview.areaview.CascadingMenuViewOnSelectListener;
import com.lorvevia.flashshoprepair.util.location.MapEngine;
import com.lorvevia.flashshoprepair.view.SelectCityView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectCityPresenterImpl, SelectCityView> implements SelectCityView,CascadingMenuViewOnSelectListener,CascadingMenuView.GetDataListener {


    @Override
    protected int getContentView() {
        return R.layout.activity_select_city;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected SelectCityPresenterImpl initPresenter() {
        return new SelectCityPresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择城市");
        tvCity = $(R.id.tv_city);
        cityThirdView = $(R.id.city_third_view);
        $(R.id.tv_action_refresh).setOnClickListener(this);
        cityThirdView.setCascadingMenuViewOnSelectListener(this);
        cityThirdView.setDataListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Permissions are requested first so the presenter can answer through initPermissions and
        // start locating. The pid "0" fetches the top level of the province list.
        presenter.initPermissions(mActivity);
        presenter.getOpenCity("get_province","0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Re-running the permission check retries location, because a granted result leads
            // straight to presenter.location().
            case R.id.tv_action_refresh:
                presenter.initPermissions(mActivity);
                break;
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

    @Override
    public void initPermissions(boolean  permissions) {
        if (permissions){
            presenter.location();
        }else {
            ToastUtils.showToastShort("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限");
        }
    }


    @Override
    public void location(String location_city, double latitude, double longitude) {
        this.location = location_city;
        this.latitude = latitude;
        this.longitude = longitude;
        tvCity.setText(location);
    }

    @Override
    public void locationError(int errCode) {
        ToastUtils.showToastShort("定位失败：失败码为"+errCode);
    }


    String location = "";
    double latitude = 0.0;
    double longitude = 0.0;
    CascadingMenuView cityThirdView;

    /**
     * Names picked at each menu level. getCity and getArea fill the first two before the area pick
     * in getValue reads them.
     */
    String selectProvince = "";
    String selectCity = "";
    String select_area = "";
    @Override
    public void initOpenCity(String type, List mList) {
        switch (type){
            case "get_province":
                cityThirdView.setMenuProviceItem(mActivity, (ArrayList<GetOpenCityEntity>) mList);
                break;
            case "get_city":
                cityThirdView.initCity((ArrayList<GetOpenCityEntity>) mList);
                break;
            case "get_area":
                cityThirdView.initArea((ArrayList<GetOpenCityEntity>) mList);
                break;
        }
    }
    ArrayList<Area> provinceList;

    TextView tvCity;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops MapEngine location when the screen is destroyed.
        MapEngine.stopLocation();
    }

    /**
     * Result code that sendAreaSuccess hands to setResult.
     */
    public static final int LOCATION_SUCCESS = 999;

    @Override
    public void getValue(GetOpenCityEntity area) {
        select_area = area.getName();
        String select_area = selectCity + this.select_area;
        SPUtil.put("select_area", select_area);
        presenter.sendNowCity(selectProvince, selectCity, this.select_area);
    }

    @Override
    public void sendAreaSuccess() {
        ToastUtils.showToastShort("选择城市成功");
        setResult(LOCATION_SUCCESS,new Intent().putExtra("location",selectCity)
                .putExtra("latitude",latitude)
                .putExtra("longitude",longitude));
    }

    @Override
    public void getCity(String province, String pid) {
        selectProvince = province;
        presenter.getOpenCity("get_city",pid);
    }

    @Override
    public void getArea(String city, String pid) {
        selectCity = city;
        presenter.getOpenCity("get_area",pid);
    }
}
