/*
 * Books a repair worker for an existing order. The screen shows the worker's profile, which comes
 * from one of two intent extras. It asks the presenter for the order's contact details and
 * coordinates, and it tracks the centre of an embedded map. Reverse geocoding and a nearby place
 * search each run asynchronously after the camera stops moving. Their callbacks, like
 * initReleaseOrder, overwrite the shared latitude, longitude and location-field state. When the
 * booking button is pressed, the chosen date and hour window are validated and combined into
 * second-based timestamps, then sent to the presenter together with the latest coordinates.
 * finishActivity hands the result back to the caller.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.SearchAddressInfo;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.AppointmentPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.StartBar;
import com.lorvevia.flashshoprepair.util.dateAndTime.DatePickDialog;
import com.lorvevia.flashshoprepair.util.dateAndTime.OnSureLisener;
import com.lorvevia.flashshoprepair.util.dateAndTime.bean.DateType;
import com.lorvevia.flashshoprepair.util.location.MapContainer;
import com.lorvevia.flashshoprepair.view.AppointmentView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own view for the presenter and as the listener for place searches, map clicks,
 * camera changes and geocoding, so every asynchronous map result lands in this class.
 */
public class AppointmentActivity  extends BaseActivity<AppointmentPresenterImpl, AppointmentView>
        implements AppointmentView,
        PoiSearch.OnPoiSearchListener,
        AMap.OnMapClickListener,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener {


    ImageView ivMasterImage;
    TextView tvMasterName;
    StartBar sbMasterStar;
    TextView tvMasterPhone;
    TextView tvMasterNumber;
    TextView tvMasterDealNumber;
    TextView tvMasterGender;
    TextView tvMasterAge;
    TextView tvMasterLife;
    TextView tvMasterDistance;
    TextView tvArrivalTime;
    TextView tvMasterSkill;

    EditText etName;
    EditText etPhone;
    EditText etSparePhone;
    EditText etLocation;

    TextView tvDate;
    TextView tvStartHour;
    TextView tvEndHour;

    ScrollView svAppointment;
    MapContainer mapLayout;
    private MapView mapView;
    private ImageView ivCenterImage;


    private static final int SEARCH_ADDRESS = 1;
    /**
     * Fetched once from the MapView in initMap; setMark and the position button depend on it
     * already being set.
     */
    private AMap aMap;
    /**
     * Stays null until initReleaseOrder supplies the order's coordinates, which is why the
     * position button checks it before moving the camera.
     */
    private LatLonPoint latLonPoint;
    private UiSettings uiSettings;
    private Marker locationMarker;

    /**
     * Replayed on the fixed centre pin each time a camera move finishes, so the user sees the pin
     * bounce.
     */
    private Animation centerAnimation;

    /**
     * Created in setMap; getAddressFromLonLat needs it, and its results come back through
     * onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * 拖动结果地址或者搜索地址的数据集合
     */
    private ArrayList<SearchAddressInfo> mData = new ArrayList<>();

    /**
     * 地图中心的大头针坐标
     */
    private LatLng mFinalChoosePosition;
    /**
     * 拖动的数据集合中的第一个条目数据
     */
    public SearchAddressInfo mAddressInfoFirst = null;
    /**
     * 拖动地图的时候变为true，搜索地址的时候编程false
     */
    private boolean isHandDrag = true;
    /**
     * 第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 是否从搜索页返回
     */
    private boolean isBackFromSearch = false;
    /**
     * 地址名称
     */
    private String addressName = "";
    /**
     * 纬度
     */
    private double latitude = 0.0;
    /**
     * 经度
     */
    private double longitude = 0.0;

    private PoiResult poiResult;
    private PoiSearch poiSearch;
    /**
     * Replaced on every nearby search, so onPoiSearched can compare against it and ignore results
     * from an earlier request.
     */
    private PoiSearch.Query query;
    private List<PoiItem> poiItems;

    /**
     * The order id from the "order" intent extra; it is used both to load the order and in the
     * booking request.
     */
    String order = "";
    /**
     * Filled by whichever of initMasterListInfo or initMasterInfo runs, and sent as the worker to
     * book.
     */
    String master_worker_id = "";

    GetMasterWorkerInfoEntity masterEntity;
    GetOrderMasterWorkerListEntity masterEntityList;

    /**
     * Each of these three starts at -1 to mean not chosen yet, and the booking button refuses to
     * proceed while any of them is still negative.
     */
    long startHour = -1;
    /**
     * Set by the date dialog to the day-start value that DateFormatUtil returns for the picked
     * date; the hour offsets are added to it.
     */
    long selectDateLong = -1;
    long endHour = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_appointment;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected AppointmentPresenterImpl initPresenter() {
        return new AppointmentPresenterImpl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    /**
     * Any menu item starts the call-permission request for a fixed phone number string; the
     * outcome arrives in initCallPermissions.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        presenter.initCallPermissions(mActivity,"4001234567");
        return true;
    }

    /**
     * Dials the given number only when permission was granted; otherwise it shows a short refusal
     * toast.
     */
    @Override
    public void initCallPermissions(boolean pass,String phone) {
        if (pass){
            presenter.callPhone(mActivity,phone);
        }else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    /**
     * Binds every view once. Registering this activity as the click listener routes the booking
     * button, the position button and the three picker fields into onClick.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("预约");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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

        etName = $(R.id.et_name);
        etPhone = $(R.id.et_phone);
        etSparePhone = $(R.id.et_spare_phone);
        etLocation = $(R.id.et_location);

        tvDate = $(R.id.tv_date);
        tvStartHour = $(R.id.tv_start_hour);
        tvEndHour = $(R.id.tv_end_hour);

        svAppointment = $(R.id.sv_appointment);

        mapLayout = $(R.id.map_layout);
        mapView = $(R.id.mapview);
        ivCenterImage = $(R.id.iv_center_image);

        $(R.id.btn_booking).setOnClickListener(this);
        $(R.id.position_btn).setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvStartHour.setOnClickListener(this);
        tvEndHour.setOnClickListener(this);
    }

    /**
     * The pickers are built first so the date and time fields work straight away. The MapView
     * receives onCreate with the saved state before initMap asks it for the map.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        //初始化 时间选择器
        initDateTimePicker();

        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.center_anim);

        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mapLayout.setScrollView(svAppointment);
        initMap();

        // The worker extra is read as the detail entity first; if it is null, the list entity is
        // read instead, so exactly one of the two display methods fills the profile.
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));
        masterEntity = (GetMasterWorkerInfoEntity)getIntent().getSerializableExtra("master_entity");
        //如果是null  证明是 主制员列表的数据

        if (CommonUtils.isNull(masterEntity)){
            masterEntityList = (GetOrderMasterWorkerListEntity)getIntent().getSerializableExtra("master_entity_list");

            initMasterListInfo();
        }else {
            initMasterInfo();
        }

        // Requests the order's details; initReleaseOrder is the view callback that then fills the
        // contact fields and places the map marker.
        presenter.getReleaseOrder(order);
    }

    //这个界面的主制员数据有两个来源  主制员列表进入和主制员详情进入
    private void initMasterListInfo() {
        if (!CommonUtils.isNull(masterEntityList)){

            master_worker_id = CommonUtils.formatNull(masterEntityList.getMaster_worker_id());
            String image = CommonUtils.formatNull(masterEntityList.getPicture());
            String name = CommonUtils.formatNull(masterEntityList.getName());
            // The star value is first normalised as a string and then turned into an int for the
            // rating bar.
            int star = CommonUtils.formatInt(CommonUtils.formatNull(masterEntityList.getStar()));
            String phone = CommonUtils.formatNull(masterEntityList.getPhone());
            String number = CommonUtils.formatNull(masterEntityList.getWord_num());
            String volume = CommonUtils.formatNull(masterEntityList.getVolume());
            String gender = CommonUtils.formatNull(masterEntityList.getSex());
            String age = CommonUtils.formatNull(masterEntityList.getAge());
            String workLife = CommonUtils.formatNull(masterEntityList.getWorking_hours());
            String distance = CommonUtils.formatNull(masterEntityList.getDistance());
            String arrivalTime = CommonUtils.formatNull(masterEntityList.getTo_door_score());
            String skill = CommonUtils.formatNull(masterEntityList.getSkill());
            //开始赋值
            ImgLoaderUtils.displayImage(image,ivMasterImage);
            tvMasterName.setText(name);
            sbMasterStar.setScore(star);
            tvMasterPhone.setText(phone);
            tvMasterNumber.setText(number);
            tvMasterDealNumber.setText(volume);
            tvMasterGender.setText(gender);
            tvMasterAge.setText(age);
            tvMasterLife.setText(workLife);
            tvMasterDistance.setText(distance);
            tvArrivalTime.setText(arrivalTime);
            tvMasterSkill.setText(skill);
        }
    }

    /**
     * Same mapping as initMasterListInfo, but for the detail-type entity. It also sets
     * master_worker_id, which the booking request sends.
     */
    private void initMasterInfo() {
        if (!CommonUtils.isNull(masterEntity)){

            master_worker_id = CommonUtils.formatNull(masterEntity.getMaster_worker_id());
            String image = CommonUtils.formatNull(masterEntity.getPicture());
            String name = CommonUtils.formatNull(masterEntity.getName());
            int star = CommonUtils.formatInt(CommonUtils.formatNull(masterEntity.getStar()));
            String phone = CommonUtils.formatNull(masterEntity.getPhone());
            String number = CommonUtils.formatNull(masterEntity.getWord_num());
            String volume = CommonUtils.formatNull(masterEntity.getVolume());
            String gender = CommonUtils.formatNull(masterEntity.getSex());
            String age = CommonUtils.formatNull(masterEntity.getAge());
            String workLife = CommonUtils.formatNull(masterEntity.getWorking_hours());
            String distance = CommonUtils.formatNull(masterEntity.getDistance());
            String arrivalTime = CommonUtils.formatNull(masterEntity.getTo_door_score());
            String skill = CommonUtils.formatNull(masterEntity.getSkill());
            //开始赋值
            ImgLoaderUtils.displayImage(image,ivMasterImage);
            tvMasterName.setText(name);
            sbMasterStar.setScore(star);
            tvMasterPhone.setText(phone);
            tvMasterNumber.setText(number);
            tvMasterDealNumber.setText(volume);
            tvMasterGender.setText(gender);
            tvMasterAge.setText(age);
            tvMasterLife.setText(workLife);
            tvMasterDistance.setText(distance);
            tvArrivalTime.setText(arrivalTime);
            tvMasterSkill.setText(skill);
        }
    }


    /**
     * Fills the contact fields from the order. It then turns the order's latitude and longitude
     * strings into numbers, stores them as the current coordinates and places the marker. setMark
     * uses aMap, which initData has already created.
     */
    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        String name = CommonUtils.formatNull(entity.getName());
        String phone = CommonUtils.formatNull(entity.getPhone());
        String sparePhone = CommonUtils.formatNull(entity.getSpare_phone());
        String location = CommonUtils.formatNull(entity.getLocation());

        etName.setText(name);
        etPhone.setText(phone);
        etSparePhone.setText(sparePhone);
        etLocation.setText(location);

        // These coordinates stay the ones sent on booking until a geocode or place-search callback
        // replaces them.
        latitude = CommonUtils.formatDouble(CommonUtils.formatNull(entity.getLatitude()));
        longitude = CommonUtils.formatDouble(CommonUtils.formatNull(entity.getLongitude()));

        latLonPoint = new LatLonPoint(latitude, longitude);
        setMark();
    }





    //时间选择对话框
    DatePickDialog dateDialog;
    DatePickDialog startTimeDialog;
    DatePickDialog endTimeDialog;

    //初始化时间选择器
    private void initDateTimePicker(){
        // The date dialog shows year, month and day. On confirm it stores the day-start value and
        // writes the date as yyyy-MM-dd into the date field.
        dateDialog = new DatePickDialog(this);
        //设置上下年分限制
        dateDialog.setYearLimt(5);
        //设置标题
        dateDialog.setTitle("选择年月日");
        //设置类型
        dateDialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dateDialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dateDialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dateDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                selectDateLong = DateFormatUtil.getDayStartTime(date);
                tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });

        // The start and end dialogs show only hours and minutes. On confirm, each keeps just the
        // time of day, as a millisecond offset from that date's start.
        startTimeDialog = new DatePickDialog(this);
        //设置上下年分限制
        startTimeDialog.setYearEarliestAndLast(80, 8);
        //设置标题
        startTimeDialog.setTitle("选择开始时间");
        //设置类型
        startTimeDialog.setType(DateType.TYPE_HM);
        //设置消息体的显示格式，日期格式
        startTimeDialog.setMessageFormat("HH:mm");
        //设置选择回调
        startTimeDialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        startTimeDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // Example: if the day start is midnight, picking 09:30 gives 9.5 × 3,600,000 =
                // 34,200,000 ms.
                startHour = date.getTime() - DateFormatUtil.getDayStartTime(date);

                tvStartHour.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });

        endTimeDialog = new DatePickDialog(this);
        //设置上下年分限制
        endTimeDialog.setYearEarliestAndLast(80, 8);
        //设置标题
        endTimeDialog.setTitle("选择结束时间");
        //设置类型
        endTimeDialog.setType(DateType.TYPE_HM);
        //设置消息体的显示格式，日期格式
        endTimeDialog.setMessageFormat("HH:mm");
        //设置选择回调
        endTimeDialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        endTimeDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // Example: if the day start is midnight, picking 12:00 gives 43,200,000 ms, so
                // with a 09:30 start the window is 9,000,000 ms, which is 2.5 h.
                endHour = date.getTime() - DateFormatUtil.getDayStartTime(date);

                tvEndHour.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.position_btn:
                //定位到原始位置，订单的位置到了才有
                if (latLonPoint != null) {
                    // Zoom level 20 is the same one setMark uses, so the button returns to the
                    // order's original view.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                            latLonPoint.getLongitude()), 20));
                }
                break;
            // The three picker fields only open their dialogs; the values they produce are checked
            // later, when the booking button is pressed.
            case R.id.tv_date:
                //点击选择日期

                dateDialog.show();

                break;
            case R.id.tv_start_hour:

                //点击选择开始时间
                startTimeDialog.show();
                break;
            case R.id.tv_end_hour:

                //点击选择结束时间
                endTimeDialog.show();
                break;
            case R.id.btn_booking:
                //点击预约
                //判断日期时间是否合理
                if (selectDateLong <0){
                    // The checks run in order and stop at the first failure: date, start, end,
                    // then ordering, then length, so only one toast is shown per press.
                    ToastUtils.showToastShort(R.string.please_choice_date);
                    break;
                }
                if (startHour < 0){
                    ToastUtils.showToastShort(R.string.please_choice_start);
                    break;
                }
                if (endHour < 0){
                    ToastUtils.showToastShort(R.string.please_choice_end);
                    break;
                }

                // An end earlier than the start is rejected here. Equal times pass this check but
                // fail the minimum-length check that follows.
                if (endHour < startHour){
                    ToastUtils.showToastShort(R.string.start_no_low_end);
                    break;
                }
                //最少2h预约时间
                if ((endHour-startHour) < (2*60*60*1000)){
                    ToastUtils.showToastShort(R.string.appointment_two);
                    break;
                }


                //合成时间戳
                //1.知道日期(long) 2.知道开始小时(long) 3.知道结束小时(long)
                String startTime = (selectDateLong + startHour)/1000+"";
                // Both timestamps are the day start plus an offset, divided by 1000 to give whole
                // seconds as strings. Example: a day start of 1,700,000,000,000 plus 34,200,000
                // gives "1700034200". The request sends longitude before latitude, and those
                // values are whatever the last order load, geocode or place search wrote.
                String endTime = (selectDateLong + endHour)/1000+"";

                //预约师傅
                presenter.bespeakMasterWorker(
                        master_worker_id,
                        order,
                        UIUtils.getStrTextView(etName),
                        UIUtils.getStrTextView(etPhone),
                        UIUtils.getStrTextView(etSparePhone),
                        ""+longitude,
                        ""+latitude,
                        UIUtils.getStrEditView(etLocation),
                        startTime,
                        endTime
                );

                break;
        }
    }

    /**
     * The null check means the map and its listeners are set up only once. setMap runs on every
     * call, though, and builds a new geocoder each time.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            //初始化 操作地图的一些标识
            uiSettings = aMap.getUiSettings();
            //设置比例尺
            uiSettings.setScaleControlsEnabled(true);
            //设置不显示缩放按钮
            uiSettings.setZoomControlsEnabled(false);


            //点击空白区域
            aMap.setOnMapClickListener(this);
            //拖动
            aMap.setOnCameraChangeListener(this);
        }
        setMap();
    }


    /**
     * Adds a marker at latLonPoint, anchored at its centre, and snaps the camera there at zoom 20
     * without animation. It also records the marker position in mFinalChoosePosition, so a nearby
     * search has a centre even before any camera callback. latLonPoint must be non-null here.
     */
    public void setMark() {
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.marker)))
                .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));

        mFinalChoosePosition = locationMarker.getPosition();
        //设置 地图的位置和缩放等级
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude()), 20));
    }

    /**
     * 初始化逆地理编码并设置监听
     */
    private void setMap() {
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Returns 0 and null for the status colour, refresh layout and list hooks, because this screen
     * has neither a swipe-refresh layout nor a list.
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
     * 响应逆地理编码
     */
    public void getAddressFromLonLat(LatLng latLonPoint) {
        // Sends the request without waiting; the address arrives later in onRegeocodeSearched.
        final RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 2000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * 将LatLng对象转成LatLonPoint对象
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Copies only the latitude and longitude into the search type. A null argument throws when
        // its fields are read.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * 地图中心点改变时调用
     */
    protected void doSearchQueryByPosition() {
        /**
         * 这里传空字符串并不代表什么都不传，这里会传很多value为空的键对
         */
        int currentPage = 0;
        // An empty keyword, type and city ask for any places. Only the first page of 20 results is
        // requested.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        // mFinalChoosePosition must already be set, by setMark or a finished camera move, or this
        // conversion throws.
        LatLonPoint llPoint = convertToLatLonPoint(mFinalChoosePosition);
        if (llPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以llPoint为圆心，其周围50000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(llPoint, 50000, true));

            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 地图监听camera开始改变时调用
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 地图监听camera完成改变时调用
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target becomes the new chosen position. Both searches use it, and
        // onRegeocodeSearched also reads it again when its result arrives.
        mFinalChoosePosition = cameraPosition.target;
        // 屏幕中心的Marker跳动
        ivCenterImage.startAnimation(centerAnimation);
        // On the first load or after a drag, both the address lookup and the nearby search start.
        // Their results arrive separately, and each callback writes the location field and
        // coordinates.
        if (isHandDrag || isFirstLoad) {
            getAddressFromLonLat(cameraPosition.target);
            doSearchQueryByPosition();//查找附近的地点
        } else if (isBackFromSearch) {
            isBackFromSearch = false;
            doSearchQueryByPosition();
        }
        // Both flags are reset after every finished move, so only the very first camera change
        // counts as the first load.
        isHandDrag = true;
        isFirstLoad = false;
    }

    /**
     * 地图监听点击地图时调用
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * 逆地理编码后的地址
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // Only code 1000 is treated as success. Any other code is shown as a bare number in a
        // toast.
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // The formatted address serves as name, snippet and detail. The point is taken
                // from the current map centre, and the result is kept for the head of the place
                // list.
                mAddressInfoFirst = new SearchAddressInfo(addressName, addressName, false,
                        convertToLatLonPoint(mFinalChoosePosition), addressName);

                etLocation.setText(addressName);
                // These coordinates can be replaced again when the nearby search result arrives.
                latitude = mAddressInfoFirst.latLonPoint.getLatitude();
                longitude = mAddressInfoFirst.latLonPoint.getLongitude();
            } else {
                ToastUtils.showToastShort("没有搜到");
            }
        } else {
            ToastUtils.showToastShort("" + code);
        }
    }

    /**
     * 地址搜索后返回地址List
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {

    }

    /**
     * The MapView needs each lifecycle event forwarded to it, so pause, resume, destroy and state
     * saving are all passed on after the base class runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only code 1000 is handled. Any other code returns without a message, while a null result
        // or query shows a toast.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query differs from the current one belongs to an older search and
                // is dropped without changing anything.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiItem数据时，会返回含有搜索关键字的城市信息


                    // mData is rebuilt with the reverse-geocoded address, once there is one, at
                    // index 0 followed by the POIs. The location field and coordinates then take
                    // index 0, overwriting what onRegeocodeSearched wrote.
                    if (poiItems != null && poiItems.size() > 0) {
                        mData.clear();
                        // Without a reverse-geocoded address yet, the first place takes index 0.
                        if (mAddressInfoFirst != null) {
                            mData.add(mAddressInfoFirst);
                        }

                        for (PoiItem poiItem : poiItems) {
                            // For example, a province, a city, a district and the snippet are
                            // joined with no separators into a single detail string.
                            String detail = poiItem.getProvinceName()
                                    + poiItem.getCityName() + poiItem.getAdName()
                                    + poiItem.getSnippet();
                            SearchAddressInfo addressInfo = new SearchAddressInfo(poiItem.getTitle(),
                                    poiItem.getSnippet()
                                    , false, poiItem.getLatLonPoint(), detail);
                            mData.add(addressInfo);
                        }

                        if (isHandDrag) {
                            // Marks the head entry as selected; this flag lives only in mData.
                            mData.get(0).isChoose = true;
                        }

                        etLocation.setText(mData.get(0).addressName);
                        latitude = mData.get(0).latLonPoint.getLatitude();
                        longitude = mData.get(0).latLonPoint.getLongitude();

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // When there are no places but there are suggested cities, those are shown
                        // instead; only when both are empty does the "no data" toast appear.
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtils.showToastShort("对不起，没有搜索到相关数据");
                    }
                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * poi建议搜索城市回调
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one string with a header line followed by one line per city giving its name, city
        // code and ad code, then shows it as a short toast.
        String information = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            information += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtils.showToastShort(information);
    }

    @Override
    public void finishActivity(int end_time) {
        // Hands the given end_time back unchanged under "endTime" with the success result code,
        // then closes the screen.
        setResult(OrderListFragment.FIND_MASTER_SUCCESS,new Intent().putExtra("endTime",end_time));
        finish();
    }
}
