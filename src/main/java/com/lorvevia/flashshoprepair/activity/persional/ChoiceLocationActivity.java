/*
 * Lets the user pick an address on a map and hands it back to the caller as the result extras
 * "location", "longitude" and "latitude". On start the map jumps to the position passed in the
 * intent, or a one-off location fix is requested first and the map jumps there. Each time the
 * camera stops, a reverse geocode and a nearby-place search run asynchronously, and their
 * callbacks fill the centre-address entry and the list rows. Tapping a row, or confirm for the
 * centre entry, sets RESULT_OK and finishes. The MapView lifecycle calls are forwarded from the
 * activity's own.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.base.BasePresenterImpl;
import com.lorvevia.flashshoprepair.base.BaseView;
import com.lorvevia.flashshoprepair.net.bean.SearchAddressInfo;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.location.MapEngine;

import java.util.ArrayList;

/**
 * 地图选址：拖动地图，选中心点地址或附近的地点，带回 location、longitude、latitude
 */
public class ChoiceLocationActivity extends BaseActivity<BasePresenterImpl<BaseView>, BaseView>
        implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, MapEngine.OnLocationListener, AdapterView.OnItemClickListener {

    /**
     * Needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded to it; this
     * class does that in the matching overrides.
     */
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * The most recent nearby-place query; onPoiSearched compares each result's query against it,
     * so only the latest camera stop fills the list.
     */
    private PoiSearch.Query query;
    /**
     * Camera target from the last time the map stopped moving; onRegeocodeSearched reads it to
     * give the centre entry its coordinates.
     */
    private LatLng mFinalChoosePosition;
    /** Entry 0 is the address of the map centre, the rest are the places around it. */
    private SearchAddressInfo mAddressInfoFirst;
    /**
     * Backing list of the adapter; onPoiSearched clears and refills it, and onItemClick indexes it
     * by row position.
     */
    private ArrayList<SearchAddressInfo> mData = new ArrayList<>();
    private ArrayAdapter<SearchAddressInfo> adapter;
    /**
     * True while a location fix is pending, so that onDestroy stops location only if it is still
     * running.
     */
    private boolean isLocating = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_choice_location;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        // 0 makes BaseActivity use the theme's colorPrimaryDark for the status bar.
        return 0;
    }

    /**
     * No server call here, so no presenter.
     */
    @Override
    protected BasePresenterImpl<BaseView> initPresenter() {
        return null;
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
    protected void initView(Bundle savedInstanceState) {
        setTitle("地图选址");
        mapView = $(R.id.mapview);
        ListView lvAddress = $(R.id.lv_address);
        // simple_list_item_2 has two text views; the override fills both, first line with the
        // title and second with the address.
        adapter = new ArrayAdapter<SearchAddressInfo>(mActivity, android.R.layout.simple_list_item_2, android.R.id.text1, mData) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base call writes the item's toString into text1; the two setText calls below
                // overwrite it.
                View view = super.getView(position, convertView, parent);
                SearchAddressInfo info = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(info.title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(info.addressName);
                return view;
            }
        };
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(this);
        // Routed to this class's onClick override.
        $(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must come before getMap so the map view holds its saved state before anything uses it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);

        // A missing extra reads as 0, which falls into the locate branch below.
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        // As in PersionalDataActivity, a longitude below 1 is no position: locate first.
        if (longitude < 1) {
            isLocating = true;
            // The listener is set before starting so the first fix reaches onLocationSuccess or
            // onLocationError.
            MapEngine.setOnLocationListener(this);
            MapEngine.startLocation();
        } else {
            moveTo(new LatLng(latitude, longitude));
        }
    }

    /**
     * The camera callback that follows starts the address and nearby-place search.
     */
    private void moveTo(LatLng latLng) {
        // Zoom level 17 is applied on every move, including the first.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Null when no reverse geocode has returned yet or the last one failed, so the
                // user gets the location error toast instead of a result.
                if (mAddressInfoFirst == null) {
                    ToastUtils.showToastShort(R.string.location_error);
                } else {
                    choose(mAddressInfoFirst);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the centre address when that lookup succeeded; otherwise row 0 is the first
        // nearby place.
        choose(mData.get(position));
    }

    private void choose(SearchAddressInfo info) {
        Intent intent = new Intent();
        // detail is the full address text: the formatted address for the centre entry, or
        // province, city, district, snippet and title joined for a place.
        intent.putExtra("location", info.detail);
        intent.putExtra("longitude", info.latLonPoint.getLongitude());
        intent.putExtra("latitude", info.latLonPoint.getLatitude());
        // The caller receives RESULT_OK together with the three extras and this activity closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Called after moveTo and after every drag the user finishes, so each stop starts a fresh pair
     * of searches.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mFinalChoosePosition = cameraPosition.target;
        LatLonPoint point = new LatLonPoint(mFinalChoosePosition.latitude, mFinalChoosePosition.longitude);
        // Reverse geocode within 2000 metres, then the places within 50 000 metres, nearest first.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(point, 2000, GeocodeSearch.AMAP));
        // A new Query object on every stop is what makes older results fail the equality check in
        // onPoiSearched.
        query = new PoiSearch.Query("", "", "");
        // Asks for the first page, 20 items per page.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The true flag asks for results ordered by distance from the point.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 50000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // Cleared first so a failed lookup never leaves the entry of an earlier camera position.
        mAddressInfoFirst = null;
        // Only code 1000 counts as success; any other code is shown as a toast of the raw number.
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Title, address name and detail all get the same formatted address text.
                mAddressInfoFirst = new SearchAddressInfo(addressName, addressName, true,
                        new LatLonPoint(mFinalChoosePosition.latitude, mFinalChoosePosition.longitude), addressName);
            } else {
                ToastUtils.showToastShort("没有搜到");
            }
        } else {
            ToastUtils.showToastShort(code + "");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The reverse geocode was asked first, so its result is already in mAddressInfoFirst.
     * Results of an older camera position carry an older query and are dropped.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000 && result != null && result.getQuery() != null && result.getQuery().equals(query)) {
            // The list is rebuilt from scratch: the centre entry if present, then one row per
            // place in result order.
            mData.clear();
            if (mAddressInfoFirst != null) {
                mData.add(mAddressInfoFirst);
            }
            for (PoiItem poiItem : result.getPois()) {
                // Province, city, district, snippet and title joined with no separators; this
                // string becomes the "location" extra when the row is chosen.
                String detail = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName()
                        + poiItem.getSnippet() + poiItem.getTitle();
                mData.add(new SearchAddressInfo(poiItem.getTitle(), poiItem.getSnippet(), false,
                        poiItem.getLatLonPoint(), detail));
            }
            adapter.notifyDataSetChanged();
            // Empty only when there is no centre entry and the search returned no places.
            if (mData.isEmpty()) {
                ToastUtils.showToastShort("对不起，没有搜索到相关数据");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onLocationSuccess(LatLng latLng) {
        // Only the first fix is used: location stops at once and the map moves there, which starts
        // the searches.
        isLocating = false;
        MapEngine.stopLocation();
        moveTo(latLng);
    }

    @Override
    public void onLocationSuccess2(AMapLocation amapLocation) {

    }

    @Override
    public void onLocationError(int errorCode) {
        // On failure the map stays where it is and no search runs until the user drags the map.
        isLocating = false;
        MapEngine.stopLocation();
        ToastUtils.showToastShort(R.string.location_error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops a fix still pending when the screen closes, before the map view is destroyed and
        // before super.onDestroy.
        if (isLocating) {
            MapEngine.stopLocation();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
