/*
 * Runs the screen where a user composes and releases a repair order: picking a top-level repair
 * type and its subtypes, describing the fault, attaching pictures, adding up to three extra
 * sub-orders and choosing an address on a map. initView wires the views, restores any draft saved
 * by onBackPressed and sets the start position that initMap in initData then needs. The presenter
 * answers through the ReleaseOrderView callbacks (repair types, permissions, finishActivity). Each
 * camera stop on the map starts a reverse geocode and a nearby POI search, and their results write
 * the address field and the latitude and longitude sent on release. The shared lists
 * receivePicture and repairList back both the adapters and the saved draft.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorvevia.flashshoprepair.activity.community.ShowImageActivity;
import com.lorvevia.flashshoprepair.activity.persional.UserAgreementActivity;
import com.lorvevia.flashshoprepair.adapter.AddImageAdapter;
import com.lorvevia.flashshoprepair.adapter.ReleaseOrderSmallTypeAdapter;
import com.lorvevia.flashshoprepair.adapter.ReleaseOrderTypeAdapter;
import com.lorvevia.flashshoprepair.adapter.ReleaseRepairLvAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.dialog.DialogYesOrNoUtil;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.OrderCacheBean;
import com.lorvevia.flashshoprepair.net.bean.RepairUploadBean;
import com.lorvevia.flashshoprepair.net.bean.SearchAddressInfo;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.presenter.ReleaseOrderPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideGalleyLoader;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.util.location.MapContainer;
import com.lorvevia.flashshoprepair.view.ReleaseOrderView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReleaseOrderActivity extends BaseActivity<ReleaseOrderPresenterImpl,
        ReleaseOrderView> implements ReleaseOrderView, AMap.OnMapClickListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Top-level repair types, laid out as a single horizontal row that setTypeGridView sizes to
     * fit every item.
     */
    GridView gv_repair_type;
    /**
     * Subtypes of the selected top-level type; several can be selected at once.
     */
    MyGridView gv_repair_second_type;


    EditText et_describe;
    MyGridView gv_add_image;


    /**
     * Shows repairList, the extra sub-orders added through btn_add_more.
     */
    MyListView lv_more_repair_info;


    EditText et_name;
    EditText et_phone;
    EditText et_reserve_phone;
    /**
     * Address text sent on release; written by initBasicInfo, onRegeocodeSearched and
     * onPoiSearched.
     */
    EditText et_location;


    MapContainer map_layout;
    private ImageView iv_center_image;
    private MapView mapView;
    private AMap aMap;
    private Animation centerAnimation;
    private UiSettings uiSettings;
    private GeocodeSearch geocoderSearch;
    private Marker locationMarker;
    /**
     * Start position from initBasicInfo; initMap places the marker and first camera here, and
     * position_btn recentres on it.
     */
    private LatLonPoint latLonPoint;


    ReleaseOrderTypeAdapter mTypeAdapter;
    ReleaseOrderSmallTypeAdapter mSmallAdapter;
    ReleaseRepairLvAdapter lvRepairAdapter;
    private static final int SEARCH_ADDRESS = 1;
    /**
     * Rebuilt on each accepted POI result, with entry 0 giving the address and coordinates that
     * are written into the form.
     */
    private ArrayList<SearchAddressInfo> mData = new ArrayList<SearchAddressInfo>();
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * isHandDrag and isFirstLoad decide in onCameraChangeFinish whether a camera stop starts the
     * reverse geocode and POI search.
     */
    private boolean isHandDrag = true;
    /**
     * Last camera target, used as the centre for both the reverse geocode and the POI search.
     */
    private LatLng mFinalChoosePosition;
    private boolean isFirstLoad = true;
    private boolean isBackFromSearch = false;
    private String addressName = "";
    /**
     * Latest reverse-geocoded address, placed first in mData by onPoiSearched.
     */
    public SearchAddressInfo mAddressInfoFirst = null;
    /**
     * Coordinates passed to releaseOrder; they start at 0 and are overwritten by the saved
     * location, the reverse geocode or the POI result.
     */
    private double latitude = 0, longitude = 0;
    private PoiResult poiResult;
    private List<PoiItem> poiItems;

    @Override
    protected int getContentView() {
        return R.layout.activity_release_order;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }


    @Override
    protected ReleaseOrderPresenterImpl initPresenter() {
        return new ReleaseOrderPresenterImpl();
    }

    /**************************点击菜单电话****************************/
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu; onMenuItemClick handles its items.
        getMenuInflater().inflate(R.menu.menu_late_audit, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item leads here whatever its id; the presenter checks call permission with
        // this fixed number and reports back through initCallPermissions.
        presenter.initCallPermissions(mActivity,"4000000000");
        return true;
    }

    @Override
    public void initCallPermissions(boolean pass, String phone) {
        if (pass){
            presenter.callPhone(mActivity,phone);
        }else {
            ToastUtils.showToastShort(R.string.call_permission_no);
        }
    }

    @Override
    public void finishActivity(String order) {
        startActivity(new Intent(mActivity, OrderManagementActivity.class)
                .putExtra("order", order).putExtra("type","release"));

        //清除缓存
        SPUtil.setOrderCache("orderCache", null);
        finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("发布订单");
        setToolbarInMenu();
        setOnMenuItemClickListener(this);
        setNavigationIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        svRelease = $(R.id.sv_release);
        gv_repair_type = $(R.id.gv_repair_type);
        gv_repair_second_type = $(R.id.gv_repair_second_type);

        et_describe = $(R.id.et_describe);
        gv_add_image = $(R.id.gv_add_image);

        lv_more_repair_info = $(R.id.lv_more_repair_info);

        et_name = $(R.id.et_name);
        et_phone = $(R.id.et_phone);
        et_reserve_phone = $(R.id.et_reserve_phone);
        et_location = $(R.id.et_location);

        cb_is_read = $(R.id.cb_is_read);

        map_layout = $(R.id.map_layout);
        mapView = $(R.id.mapview);
        iv_center_image = $(R.id.iv_center_image);

        $(R.id.btn_add_more).setOnClickListener(this);
        $(R.id.btn_confirm_release).setOnClickListener(this);
        $(R.id.position_btn).setOnClickListener(this);

        tv_agreement = $(R.id.tv_agreement);
        // The agreement line carries a clickable span, and LinkMovementMethod is what lets the
        // TextView deliver its clicks.
        tv_agreement.setText(getClickableSpan());
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // galleryConfig must exist before the add-picture cell is tapped, because onAdd and
        // initCameraPermissions use it.
        initGallery();

        setTypeGridView();
        setSmallTypeGridView();
        setAddGridView();
        setlvRepairAdapter();


        initCache();
        initBasicInfo();
    }


    /**
     * Index 7 is the opening bracket, so the underline, the click and the colour cover the
     * bracketed agreement title through to the end. If the text changes, these offsets must change
     * with it. A click opens UserAgreementActivity with type "6".
     */
    private SpannableString getClickableSpan(){
        SpannableString  spanStr = new SpannableString("我已阅读并同意《闪店修协议》");

        spanStr.setSpan(new UnderlineSpan(),7,spanStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity, UserAgreementActivity.class)
                        .putExtra("type","6"));
            }
        };

        spanStr.setSpan(clickableSpan, 7, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foreSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bh_cc2c2c));
        spanStr.setSpan(foreSpan, 7, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Prefills the name and phone from SPUtil, then chooses the start position. A saved chosen
     * latitude below 1 counts as no saved choice, and the plain "latitude"/"longitude" keys are
     * used instead. For example, a saved value of 31.2 is kept and its address text is shown,
     * while 0 falls back.
     */
    private void initBasicInfo(){
        String name = (String) SPUtil.get("nickname", "");
        String phone = (String) SPUtil.get("phone", "");
        et_name.setText(name);
        et_phone.setText(phone);
        double locationLatitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("locationLatitude","")));
        double locationLongitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("locationLongitude","")));
        if (locationLatitude<1){
            latitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("latitude", "")));
            longitude = CommonUtils.formatDouble(CommonUtils.formatNull(SPUtil.get("longitude", "")));
            latLonPoint = new LatLonPoint(latitude, longitude);
        }else {
            latitude = locationLatitude;
            longitude = locationLongitude;
            latLonPoint = new LatLonPoint(locationLatitude, locationLongitude);
            String str_address = (String) SPUtil.get("location", "");
            et_location.setText(str_address);

            // The saved address is already in the field, so these flags make the first reverse
            // geocode and the first POI result skip overwriting it. Each flag is cleared after it
            // skips once.
            isHaveAddr = true;
            isHaveAddrQuery = true;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        centerAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.center_anim);
        mapView.onCreate(savedInstanceState);
        map_layout.setScrollView(svRelease);
        initMap();

        presenter.getRepairType("0");
    }


    /**
     * Set once a draft is restored; it makes the type callbacks reselect the cached names.
     */
    boolean haveCache = false;
    /**
     * Id of the top-level type whose name matches the cached bigClass; it is filled in
     * initBigRepairType.
     */
    String bigClassId = "";
    String bigClass = "";
    String smallClass = "";
    String describe = "";
    private ArrayList<String> receivePicture = new ArrayList<>();
    AddImageAdapter mAddImageAdapter;
    /**
     * Restores the draft that onBackPressed saved. The description, pictures and extra sub-orders
     * are copied into the live fields and lists, and the picture grid and gallery config are
     * rebuilt. The cached type names are only stored here; they are applied once the type lists
     * arrive.
     */
    private void initCache(){
        OrderCacheBean orderCacheBean = SPUtil.getOrderCache("orderCache");
        if (!CommonUtils.isNull(orderCacheBean)){
            bigClass = orderCacheBean.getBig_class();
            smallClass = orderCacheBean.getSmall_class();
            describe = orderCacheBean.getDescribe();
            et_describe.setText(describe);
            receivePicture.clear();
            receivePicture.addAll(orderCacheBean.getUrl_set());
            setAddGridView();
            List<RepairUploadBean> repairs = orderCacheBean.getRepairList();
            if (!CommonUtils.isNull(repairs)){
                repairList.clear();
                repairList.addAll(repairs);
                lvRepairAdapter.notifyDataSetChanged();
            }

            initGallery();
            haveCache = true;
        }
    }

    /**
     * At most three entries, because btn_add_more refuses once the size is above 2. The list is
     * shared with lvRepairAdapter, so every change needs notifyDataSetChanged, and the draft saves
     * it as it is.
     */
    List<RepairUploadBean> repairList = new ArrayList<>();
    /**
     * Tapping a row opens ReleaseOrderAddActivity in edit mode with that bean. currentPosition
     * remembers the row so that the UPDATE_ORDER result replaces it in place.
     */
    private void setlvRepairAdapter(){
        lvRepairAdapter = new ReleaseRepairLvAdapter(mActivity, repairList);
        lv_more_repair_info.setAdapter(lvRepairAdapter);

        lvRepairAdapter.setOnDeleteClickListener(new ReleaseRepairLvAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                showConfirm(position);
            }
        });

        lv_more_repair_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                startActivityForResult(new Intent(mActivity, ReleaseOrderAddActivity.class)
                        .putExtra("isUpdate", true).putExtra("isAdd",false)
                        .putExtra("repairUploadBean", repairList.get(position)),UPDATE_ORDER);
            }
        });
    }

    /**
     * The row is removed only on "yes"; "no" just closes the dialog.
     */
    private void showConfirm(int position){
        DialogYesOrNoUtil yesOrNoUtil = new DialogYesOrNoUtil(mActivity);
        yesOrNoUtil.setDialogTitle("提示");
        yesOrNoUtil.setContent("是否确定删除 ?");
        yesOrNoUtil.setYesText("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repairList.remove(position);
                lvRepairAdapter.notifyDataSetChanged();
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


    /**
     * status 1 marks the selected top-level type and 0 the others.
     */
    public List<BigRepairTypeBean> typeList = new ArrayList<>();
    /**
     * Sizes the grid so all items fit in one row, each column being 100dp wide plus 4dp of
     * allowance. For example, with 5 types and density 2 the grid is 5*104*2 = 1040 px wide and
     * each column is 200 px. On the first call from initView the list is empty, so the width and
     * column count are 0; initBigRepairType calls this again once the list is filled.
     */
    private void setTypeGridView() {

        int size = typeList.size();
        int length = 100;

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_repair_type.setLayoutParams(params);
        gv_repair_type.setColumnWidth(itemWidth); // 设置列表项宽
        gv_repair_type.setHorizontalSpacing(5); // 设置列表项水平间距
        gv_repair_type.setStretchMode(GridView.NO_STRETCH);
        gv_repair_type.setNumColumns(size); // 设置列数量=列表集合数

        mTypeAdapter = new ReleaseOrderTypeAdapter(mActivity, typeList);
        gv_repair_type.setAdapter(mTypeAdapter);
        gv_repair_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped type gets status 1 and every other type gets 0.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setStatus(1);
                    } else {
                        typeList.get(i).setStatus(0);
                    }
                }
                mTypeAdapter.notifyDataSetChanged();
                // Cleared so that initSmallRepairType does not reapply cached subtype names to
                // another type's subtypes.
                smallClass = "";
                presenter.getRepairType(CommonUtils.formatNull(typeList.get(position).getId()));
            }
        });
    }

    public List<SmallRepairTypeBean> smallTypeList = new ArrayList<>();

    /**
     * Each tap toggles one subtype, so status 0 becomes 1 and any other value becomes 0.
     * getSelectTypeNames later reads the selection.
     */
    private void setSmallTypeGridView() {
        mSmallAdapter = new ReleaseOrderSmallTypeAdapter(mActivity, smallTypeList);
        gv_repair_second_type.setAdapter(mSmallAdapter);
        gv_repair_second_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int status = CommonUtils.formatInt(smallTypeList.get(position).getStatus());
                if (status == 0) {
                    smallTypeList.get(position).setStatus(1);
                } else {
                    smallTypeList.get(position).setStatus(0);
                }
                mSmallAdapter.notifyDataSetChanged();
            }
        });
    }

    //配置选择图片
    private GalleryConfig galleryConfig;
    //图片选择回调
    private IHandlerCallBack iHandlerCallBack;

    /**
     * A new adapter is built on every call, and it is called again whenever receivePicture is
     * replaced. Adding a picture goes through the presenter's camera-permission check, which leads
     * to initCameraPermissions. Tapping a picture shows it full screen with isNoNet true, since
     * the entries are local paths.
     */
    private void setAddGridView() {
        mAddImageAdapter = new AddImageAdapter(mActivity, receivePicture, true);
        gv_add_image.setAdapter(mAddImageAdapter);
        mAddImageAdapter.setOnAddImageClickListener(new AddImageAdapter.OnAddImageClickListener() {
            @Override
            public void onAdd(View view, int position) {
                galleryConfig.getBuilder().maxSize(9).build();
                presenter.initCameraPermissions(mActivity);
            }

            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(mActivity, ShowImageActivity.class)
                        .putExtra("url",receivePicture.get(position)).putExtra("isNoNet",true));
            }
        });
    }


    /**
     * One-shot skip flags set by initBasicInfo when a saved address is shown.
     */
    boolean isHaveAddr = false;
    boolean isHaveAddrQuery = false;

    /**
     * Row index being edited; it stays -1 until a row is tapped.
     */
    int currentPosition = -1;
    /**
     * The request codes tell onActivityResult whether to append a sub-order or replace one.
     */
    public static final int ADD_ORDER = 123;
    public static final int UPDATE_ORDER = 124;
    @Override
    public void onClick(View view) {
        String bigClass = mTypeAdapter.getSelectTypeName();
        String small_class = mSmallAdapter.getSelectTypeNames();
        String describe = UIUtils.getStrEditView(et_describe);
        switch (view.getId()) {
            case R.id.position_btn:
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                        latLonPoint.getLongitude()), 20));
                break;
            case R.id.btn_add_more:
                // The main form must be complete before a sub-order is added. With 2 sub-orders a
                // third is allowed; with 3 the request is refused.
                if (CommonUtils.isNull(bigClass)){
                    ToastUtils.showToastShort("请先选择维修类型");
                } else if (CommonUtils.isNull(small_class)) {
                    ToastUtils.showToastShort("请先选择维修种类");
                } else if (CommonUtils.isNull(describe)) {
                    ToastUtils.showToastShort("请先填写状况详情");
                } else if (CommonUtils.isNull(receivePicture)) {
                    ToastUtils.showToastShort("请先添加图片");
                } else if (repairList.size()>2){
                    ToastUtils.showToastShort("最多只能添加三个子单");
                }else {
                    startActivityForResult(new Intent(mActivity, ReleaseOrderAddActivity.class)
                            .putExtra("isAdd", true),ADD_ORDER);
                }
                break;
            case R.id.btn_confirm_release:
                // Releasing first requires the agreement checkbox, then the same field checks as
                // adding a sub-order.
                if (!cb_is_read.isChecked()){
                    ToastUtils.showToastShort(R.string.please_choice);
                } else if (CommonUtils.isNull(bigClass)){
                    ToastUtils.showToastShort("请先选择维修类型");
                } else if (CommonUtils.isNull(small_class)) {
                    ToastUtils.showToastShort("请先选择维修种类");
                } else if (CommonUtils.isNull(describe)) {
                    ToastUtils.showToastShort("请先填写状况详情");
                } else if (CommonUtils.isNull(receivePicture)) {
                    ToastUtils.showToastShort("请先添加图片");
                } else {
                    RepairUploadBean firstBean = new RepairUploadBean();
                    firstBean.setBig_class(bigClass);
                    firstBean.setSmall_class(small_class);
                    firstBean.setUrl_set(receivePicture);
                    firstBean.setDescribe(describe);
                    // The main form becomes entry 0, ahead of up to three extra sub-orders from
                    // btn_add_more, so a full order sends four entries. A copy is sent, so a
                    // refused or failed release does not leave the main form in repairList.
                    List<RepairUploadBean> demandList = new ArrayList<>(repairList);
                    demandList.add(0,firstBean);


                    presenter.releaseOrder(UIUtils.getStrEditView(et_location), latitude, longitude,
                            UIUtils.getStrEditView(et_name), UIUtils.getStrEditView(et_phone),
                            UIUtils.getStrEditView(et_reserve_phone),demandList);
                }
                break;
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();

            uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);

            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);

            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.marker)))
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
            mFinalChoosePosition = locationMarker.getPosition();
        }
        setMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude()), 20));
    }


    /**
     * 初始化逆地理编码搜索
     */
    private void setMap() {
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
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



    /**
     * onSuccess replaces receivePicture with the picker's full list rather than appending, then
     * rebuilds the grid. pathList hands the current list to the picker. Multi-select is limited to
     * 9, and cropping stays off even with the crop parameters given. This is called again from
     * initCache and after every activity result.
     */
    private void initGallery(){
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                receivePicture.clear();
                for (String s: photoList){
                    receivePicture.add(s);
                }
                setAddGridView();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };

        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideGalleyLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.lorvevia.flashshoprepair.fileprovider")   // provider
                .pathList(receivePicture)                         // 记录已选的图片
                .multiSelect(true)                      // 是否多选
                .multiSelect(true, 9)   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(false)                             // 不开启裁剪功能
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/FlashShopRepair/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * Asynchronous reverse geocode within 2000 m of the point, using AMap coordinates; the result
     * arrives in onRegeocodeSearched.
     */
    public void getAddressFromLonLat(LatLng latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 2000, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Copies latitude and longitude into the services-package point type that the search APIs
     * take.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }


    /**
     * Searches with an empty keyword, type and city, asking for the first page (0) of 20 results
     * within 50000 m of mFinalChoosePosition. The query is kept in a field so that onPoiSearched
     * can drop results from an older search.
     */
    protected void doSearchQueryByPosition() {
        int currentPage = 0;
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        LatLonPoint llPoint = convertToLatLonPoint(mFinalChoosePosition);
        if (llPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(llPoint, 50000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mFinalChoosePosition = cameraPosition.target;
        iv_center_image.startAnimation(centerAnimation);
        if (isHandDrag || isFirstLoad) {
            getAddressFromLonLat(cameraPosition.target);
            doSearchQueryByPosition();
        } else {
            if (isBackFromSearch) {
                isBackFromSearch = false;
                doSearchQueryByPosition();
            }
        }
        isHandDrag = true;
        isFirstLoad = false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                mAddressInfoFirst = new SearchAddressInfo(addressName, addressName, false,
                        convertToLatLonPoint(mFinalChoosePosition), addressName);
                if (isHaveAddr){
                    isHaveAddr = false;
                }else {
                    et_location.setText(addressName);
                    latitude = mAddressInfoFirst.latLonPoint.getLatitude();
                    longitude = mAddressInfoFirst.latLonPoint.getLongitude();
                }

            } else {
                ToastUtils.showToastShort("没有搜到");
            }
        } else {
            ToastUtils.showToastShort(code + "");
        }
    }

    /**
     * Joins each suggested city's name, city code and adcode into one toast.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String information = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            information += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        ToastUtils.showToastShort(information);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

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

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {
                    if (isHaveAddrQuery){
                        isHaveAddrQuery = false;
                    }else {
                        poiResult = result;
                        poiItems = poiResult.getPois();
                        List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                        if (poiItems != null && poiItems.size() > 0) {
                            mData.clear();
                            // Entry 0 is the reverse-geocoded address, not a POI, so the address
                            // field and coordinates set below come from it; without one yet, the
                            // first place takes index 0.
                            if (mAddressInfoFirst != null) {
                                mData.add(mAddressInfoFirst);
                            }
                            for (PoiItem poiItem : poiItems) {
                                String detail = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                                SearchAddressInfo addressInfo = new SearchAddressInfo(poiItem.getTitle(), poiItem.getSnippet(), false,
                                        poiItem.getLatLonPoint(), detail);
                                mData.add(addressInfo);
                            }
                            // Marks entry 0 as the chosen one in mData.
                            if (isHandDrag) {
                                mData.get(0).isChoose = true;
                            }
                            et_location.setText(mData.get(0).addressName);
                            latitude = mData.get(0).latLonPoint.getLatitude();
                            longitude = mData.get(0).latLonPoint.getLongitude();
                        } else if (suggestionCities != null && suggestionCities.size() > 0) {
                            showSuggestCity(suggestionCities);
                        } else {
                            ToastUtils.showToastShort("对不起，没有搜索到相关数据");
                        }
                    }

                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void initCameraPermissions(boolean pass) {
        if (pass) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
        }else {
            ToastUtils.showToastShort("读取手机SD卡或拍照权限被拒绝，无法进行相关操作，请到设置中允许相关的权限");
        }
    }



    @Override
    public void initBigRepairType(List<BigRepairTypeBean> entityList) {
        typeList.clear();
        typeList.addAll(entityList);
        if (haveCache){
            for (BigRepairTypeBean bean: entityList){
                String className = CommonUtils.formatNull(bean.getName());
                if (className.equals(bigClass)){
                    bean.setStatus(1);
                    bigClassId = bean.getId()+"";
                    break;
                }else {
                    bean.setStatus(0);
                }
            }

            if (!CommonUtils.isNull(bigClassId)){
                presenter.getRepairType(bigClassId);
            }
        }
        setTypeGridView();
        mTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initSmallRepairType(List<SmallRepairTypeBean> entityList) {
        smallTypeList.clear();
        smallTypeList.addAll(entityList);
        if (haveCache && !CommonUtils.isNull(smallClass)){
            String[] smallClassNames;
            // For example, "A,B" splits into two names, while "A" becomes a single-element array.
            if (smallClass.indexOf(",") != -1){
                smallClassNames = smallClass.split(",");
            }else {
                smallClassNames = new String[]{smallClass};
            }

            List<String> smallClassList = Arrays.asList(smallClassNames);

            for (SmallRepairTypeBean bean: entityList){
                String className = CommonUtils.formatNull(bean.getName());
                if (smallClassList.contains(className)){
                    bean.setStatus(1);
                }else {
                    bean.setStatus(0);
                }
            }
        }
        mSmallAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ADD_ORDER:
                if (resultCode == RESULT_OK){
                    RepairUploadBean newBean = (RepairUploadBean)data.getSerializableExtra("repair");
                    repairList.add(newBean);
                    lvRepairAdapter.notifyDataSetChanged();
                }
                break;

            case UPDATE_ORDER:
                if (resultCode == RESULT_OK){
                    RepairUploadBean newBean = (RepairUploadBean)data.getSerializableExtra("repair");
                    repairList.remove(currentPosition);
                    repairList.add(currentPosition,newBean);
                    lvRepairAdapter.notifyDataSetChanged();
                }
                break;
        }
        initGallery();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OrderCacheBean bean = new OrderCacheBean();
        String bigClass = mTypeAdapter.getSelectTypeName();
        String small_class = mSmallAdapter.getSelectTypeNames();
        String describe = UIUtils.getStrEditView(et_describe);
        bean.setBig_class(bigClass);
        bean.setSmall_class(small_class);
        bean.setDescribe(describe);
        bean.setUrl_set(receivePicture);
        bean.setRepairList(repairList);
        SPUtil.setOrderCache("orderCache", bean);
    }

    /**
     * svRelease is handed to map_layout in initData, cb_is_read must be checked before release,
     * and tv_agreement shows the clickable agreement span.
     */
    ScrollView svRelease;
    CheckBox cb_is_read;
    TextView tv_agreement;
}
