/*
 * Drives an information screen: a header with a banner, a push notice line and four category
 * buttons sits above a list that is either one of three article categories or a list of nearby
 * masters. Every load, first page or later page, runs the same chain: getData asks the presenter
 * for the location permission, initPermissions asks for a fix, and location() calls
 * presenter.initInfoData with the current page, list type and coordinates. The results come back
 * through the InfoView methods below. page, listAdapterType and the stored coordinates are shared
 * across that chain, so they must be set before a load starts. Guest users (is_tourist) get no
 * push notice and are sent to login instead of the master list.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.home.InfoDetailActivity;
import com.lorvevia.flashshoprepair.activity.home.MainActivity;
import com.lorvevia.flashshoprepair.activity.order.MasterInfoActivity;
import com.lorvevia.flashshoprepair.adapter.InfoListAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetTopNoticeEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.presenter.InfoPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideImageLoader;
import com.lorvevia.flashshoprepair.util.RecyclerUtil;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.banner.Banner;
import com.lorvevia.flashshoprepair.util.customview.banner.listener.OnBannerListener;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;
import com.lorvevia.flashshoprepair.view.InfoView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseFragment<InfoPresenterImpl, InfoView> implements InfoView{

  SwipeRefreshLayout srfInfo;
  LuRecyclerView rlvInfo;
  LuRecyclerViewAdapter lRecyclerViewAdapter;
  InfoListAdapter mInfoAdapter;
  LinearLayout layoutPush;
  TextView tvListTitle,tvPush;
  Banner infoBanner;
  int page = 1;
  List mList = new ArrayList();
  public boolean isTourist = false;
  MainActivity mainActivity;
  /**
   * Types 1 to 3 are article categories and 4 is nearby masters; the value indexes the arrays in
   * updateListTitle and picks the screen that onItemClick opens.
   */
  int listAdapterType = 1;
  /**
   * The adapter receives these two lists when it is built, and onItemClick reads the tapped row
   * from them by position.
   */
  List<InformationEntity> infoList = new ArrayList<>();
  List<GetMasterWorkerListEntity> masterList = new ArrayList<>();

  @Override
  protected int getContentView() {
    return R.layout.fragment_info;
  }

  @Override
  protected boolean isinitData() {
    return true;
  }

  @Override
  protected InfoPresenterImpl initPresenter() {
    return new InfoPresenterImpl();
  }

  @Override
  protected void initView() {
    srfInfo = $(R.id.srf_info);
    rlvInfo = $(R.id.rlv_info);
    mainActivity = (MainActivity) mActivity;
    // The adapter takes both lists and the starting type; onClick switches it later through
    // setType.
    mInfoAdapter = new InfoListAdapter(mActivity,infoList,masterList,listAdapterType);
    lRecyclerViewAdapter = new LuRecyclerViewAdapter(mInfoAdapter);
    rlvInfo.setAdapter(lRecyclerViewAdapter);
    RecyclerUtil.setSwipeLuRecyclerViewProperty(rlvInfo,srfInfo);
    RecyclerUtil.setLuRecyclerViewDisplay(fragmentActivity,lRecyclerViewAdapter,rlvInfo);
    srfInfo.setOnRefreshListener(this);
    rlvInfo.setOnLoadMoreListener(this);
    rlvInfo.setLoadMoreEnabled(true);
    lRecyclerViewAdapter.setOnItemClickListener(this);
    // The header is added to the wrapping LuRecyclerViewAdapter, so it shows above the list rows.
    addHeadView();
  }

  private void addHeadView() {
    View topView = View.inflate(mActivity, R.layout.view_info_top, null);
    infoBanner = topView.findViewById(R.id.info_banner);
    layoutPush = topView.findViewById(R.id.layout_push);
    tvPush = topView.findViewById(R.id.tv_push);
    tvListTitle = topView.findViewById(R.id.tv_list_title);
    topView.findViewById(R.id.tv_industry_info).setOnClickListener(this);
    topView.findViewById(R.id.tv_maintenance_info).setOnClickListener(this);
    topView.findViewById(R.id.tv_common_problem).setOnClickListener(this);
    topView.findViewById(R.id.tv_nearby_master).setOnClickListener(this);
    lRecyclerViewAdapter.addHeaderView(topView);
  }

  @Override
  protected void initData() {
    // The stored default is false, so a missing key counts as a signed-in user and the top notice
    // is requested.
    isTourist = (boolean) SPUtil.get("is_tourist",false);
    if (isTourist) {
      layoutPush.setVisibility(View.GONE);
    }else{
      layoutPush.setVisibility(View.VISIBLE);
      presenter.getTopNotice();
    }
    presenter.getBanner();
    // The title starts on the industry category, which matches the initial listAdapterType of 1.
    updateListTitle(1);
    onRefresh();
    getJpush();
  }

  // Shows push notice text posted on the bus under code 166
  private void getJpush(){
    RxBus.getInstance().tObservable(this, 166, String.class, new Consumer<String>() {
      @Override
      public void accept(String model) throws Exception {
        if (tvPush != null) {
          tvPush.setText(model);
        }
      }
    });
  }

  @Override
  public void onLoadMore() {
    // The page number goes up before the request, because location() reads it later; after the
    // first page it becomes 2.
    page++;
    getData();
  }

  @Override
  public void initTopNotice(GetTopNoticeEntity topNoticeEntity) {
    String action = CommonUtils.formatNull(topNoticeEntity.getAction());
    tvPush.setText(action);
  }

  @Override
  public void onRefresh() {
    // Both indicators are turned on here. They are cleared in initInfoData, error, noAnywayData,
    // a refused permission or a failed location.
    srfInfo.setRefreshing(true);
    rlvInfo.setRefreshing(true);
    // The page is reset so that location() asks for the first page of the current type.
    page = 1;
    rlvInfo.scrollToPosition(0);
    getData();
    presenter.getBanner();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_industry_info:
        updateListTitle(1);
        listAdapterType = 1;
        break;
      case R.id.tv_maintenance_info:
        updateListTitle(2);
        listAdapterType = 2;
        break;
      case R.id.tv_common_problem:
        updateListTitle(3);
        listAdapterType = 3;
        break;
      case R.id.tv_nearby_master:
        // A guest tap returns before setType and onRefresh, so the type, title and list stay as
        // they were.
        if (isTourist) {
          mainActivity.goToLogin();
          return;
        }
        updateListTitle(4);
        listAdapterType = 4;
        break;
    }
    // The adapter gets the new type before the reload starts.
    mInfoAdapter.setType(listAdapterType);
    onRefresh();
  }

  @Override
  protected SwipeRefreshLayout getSwipeRefreshLayout() {
    return srfInfo;
  }

  @Override
  protected LuRecyclerView getLuRecyclerView() {
    return rlvInfo;
  }

  @Override
  public void error(int code, ReadException exception) {
    super.error(code,exception);
    // The base error handling runs first, then the swipe indicator is stopped.
    srfInfo.setRefreshing(false);
  }

  @Override
  public void noLoadMoreData() {
    rlvInfo.setNoMore(true);
  }

  @Override
  public void reload() {
    getData();
  }

  @Override
  public void noAnywayData() {
    srfInfo.setRefreshing(false);
    // Clearing the adapter leaves no stale rows from the previous type.
    mInfoAdapter.clear();
    ToastUtils.showToastShort("没有数据");
  }

  @Override
  public void initBanner(List<String> bannerList) {
    infoBanner.setImages(bannerList)
        .setImageLoader(new GlideImageLoader())
        .setBannerStyle(1)
        .setOnBannerListener(new OnBannerListener() {
          @Override
          public void OnBannerClick(int position) {
          }
        })
        .start();
  }

  @Override
  public void initInfoData(List infoList,List masterList) {
    // Sets the flag inherited from BaseFragment; the first page replaces the adapter data, while
    // loadMoreData appends to it.
    isFirst = true;
    srfInfo.setRefreshing(false);
    rlvInfo.refreshComplete(Content.PAGE_COUNT);
    mInfoAdapter.setDataList(infoList,masterList);
  }

  @Override
  public void loadMoreData(List infoList,List masterList) {
    mInfoAdapter.addAll(infoList,masterList);
    rlvInfo.refreshComplete(Content.PAGE_COUNT);
  }

  @Override
  public void initPermissions(boolean isPass) {
    // On denial nothing is requested, so the list stays unloaded and the indicators stop.
    if (isPass) {
      // Passes the last stored location, which is "" and 0.0 before the first fix; the new fix
      // comes back through location().
      presenter.location(location,latitude,longitude);
    }else{
      ToastUtils.showToastShort("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限");
      srfInfo.setRefreshing(false);
      rlvInfo.refreshComplete(Content.PAGE_COUNT);
    }

  }

  @Override
  public void setCanLoadMore(boolean canLoadMore) {
    // The flag is inverted: when canLoadMore is false, setNoMore(true) is called.
    rlvInfo.setNoMore(!canLoadMore);
  }

  @Override
  public void location(String addressStr, double latitude, double longitude) {
    // The fix is stored so that later loads and master detail screens use these coordinates.
    location = addressStr;
    this.latitude = latitude;
    this.longitude = longitude;
    mainActivity.setLocationCity(addressStr);
    // The page and type are read now, so a load more after the first page asks for page 2 of the
    // currently selected category.
    presenter.initInfoData(page,listAdapterType,latitude,longitude);
  }

  @Override
  public void locationError(int errorCode) {
    ToastUtils.showToastShort("定位失败：失败码为"+errorCode);
    srfInfo.setRefreshing(false);
    rlvInfo.refreshComplete(Content.PAGE_COUNT);
  }

  /**
   * Holds the last location fix. It is empty and zero until location() first runs.
   */
  String location = "";
  double latitude = 0,longitude =0;
  @Override
  public void onItemClick(View view, int position) {
    // Only type 4 is above 3, so master rows open MasterInfoActivity with the master id and
    // coordinates as strings; all other rows open InfoDetailActivity.
    if (listAdapterType > 3) {
      startActivity(new Intent(mActivity, MasterInfoActivity.class)
          .putExtra("master_worker_id", "" + masterList.get(position).getId())
          .putExtra("latitude", "" + latitude)
          .putExtra("longitude", "" + longitude)
          .putExtra("isInfo",true));
    }else{
      startActivity(new Intent(mActivity, InfoDetailActivity.class)
          .putExtra("info_id", "" + infoList.get(position).getId()));
    }
  }

  public void getData() {
    // There is no direct fetch here; the request waits for the permission check and then the
    // location callback.
    presenter.initLocationPermissions(mActivity);
  }


  public void updateListTitle(int type){
    int[] image = {R.mipmap.industry_icon,R.mipmap.maintain_icon,R.mipmap.faq_icon,R.mipmap.near_icon};
    int[] imgStrId = {R.string.industry_info,R.string.maintenance_info,R.string.common_problem,R.string.nearby_master};
    // The type must be 1 to 4. For example, type 2 gives index 1, which is the maintain icon and
    // the maintenance_info string. Any other value throws ArrayIndexOutOfBoundsException.
    Drawable drawable = ContextCompat.getDrawable(mActivity,image[type-1]);
    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
    // size first.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvListTitle.setCompoundDrawables(drawable,null,null,null);
    tvListTitle.setText(imgStrId[type-1]);
  }


}
