/*
 * A full-screen pop-up that pages through the user's coupons, lets the user pick one, and reports
 * the pick when it closes. The constructor builds the views and calls initEmptyList, which wires
 * the adapter and loads page 1. The pull-to-refresh layout's refresh and loadMore call getData
 * using the shared page counter. Each response is converted to CouponPopBean rows and merged in
 * addDataList. onChoice records the pick in fields that the cancel button and an outside tap pass
 * to OnPopCancelListener before dismissing.
 */
package com.lorvevia.flashshoprepair.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.CouponPopAdapter;
import com.lorvevia.flashshoprepair.base.BasePopWindow;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.listener.MyObserver;
import com.lorvevia.flashshoprepair.model.CouponModel;
import com.lorvevia.flashshoprepair.model.CouponModelImpl;
import com.lorvevia.flashshoprepair.net.bean.CouponPopBean;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ReflectGetValueUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponPopWindow extends BasePopWindow implements BaseRefreshListener {
    CouponPopAdapter mAdapter;
    ListView lvCoupon;
    PullToRefreshLayout plCoupon;
    OnPopCancelListener onPopCancelListener;

    private Context mContext;
    private View view;
    private CouponModel couponModel;
    /**
     * Coupon id given by the caller. Rows whose user_coupon_id equals it load already marked with
     * status 1.
     */
    String selectCouPonId="";
    List<CouponPopBean> mList = new ArrayList<>();

    String coupon_id = "";
    int howMuch = 0;
    String content = "";
    /**
     * Page counter shared by refresh, loadMore and addDataList. It starts at 1 and refresh resets
     * it to 1.
     */
    int page = 1;
    double offerPrice;

    public CouponPopWindow(Context context, double offerPrice, String selectCouPonId) {
        super(context);
        this.mContext = context;
        this.offerPrice = offerPrice;
        this.selectCouPonId=selectCouPonId;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_pop, null);
        lvCoupon = (ListView) view.findViewById(R.id.lv_coupon);
        plCoupon = (PullToRefreshLayout) view.findViewById(R.id.pl_coupon);
        couponModel = new CouponModelImpl();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPopCancelListener != null) {
                    onPopCancelListener.onCancel(howMuch, content, coupon_id);
                }
                dismiss();
            }
        });
        setOutsideTouchable(true);
        // A release above the top edge of pop_layout counts as closing: it reports the current
        // pick and dismisses. For example, with pop_layout starting at y 600, a release at y 400
        // closes the window but one at y 700 does not. Returning true consumes every touch on the
        // root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    if (onPopCancelListener != null) {
                        onPopCancelListener.onCancel(howMuch, content, coupon_id);
                    }
                    dismiss();
                }
                return true;
            }
        });

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);
        // This must stay last, because initEmptyList uses the list views, adapter data and
        // offerPrice assigned above.
        initEmptyList();
    }

    /**
     * 初始化cuser view
     */
    private void initEmptyList() {
        mAdapter = new CouponPopAdapter(mContext, mList, offerPrice);
        lvCoupon.setAdapter(mAdapter);
        plCoupon.setRefreshListener(this);
        // After a tap, exactly one row has status 1. For example, tapping position 2 of 5 marks
        // row 2 and clears rows 0, 1, 3 and 4. The handler also captures the tapped row's id,
        // money and name.
        mAdapter.setOnChoiceListener(new CouponPopAdapter.OnChoiceClickListener() {
            @Override
            public void onChoice(View view, int position) {
                String selectCouponId = "";
                int selectMoney = 0;
                String selectContent = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setStatus(1);
                        selectCouponId = mList.get(i).getUser_coupon_id() + "";
                        selectMoney = CommonUtils.formatInt(mList.get(i).getMoney());
                        selectContent = mList.get(i).getName() + "";
                    } else {
                        mList.get(i).setStatus(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The pick fields change only here and are read when the window closes. Later
                // pages mark the new pick, not the one the window opened with.
                selectCouPonId = selectCouponId;
                coupon_id = selectCouponId;
                howMuch = selectMoney;
                content = selectContent;
            }
        });
        page = 1;
        getData(page);
    }

    public void getData(final int currentPage) {
        // Load-more is re-enabled before every request and switched off only when a page returns
        // fewer than PAGE_COUNT items. With PAGE_COUNT 10, a page of 7 coupons ends paging, while
        // a full page of 10 lets the next pull ask for the following page.
        plCoupon.setCanLoadMore(true);
        couponModel.getUserCoupon(currentPage + "").subscribe(new MyObserver<BaseResult<List<GetUserCouponEntity>>>("/user_api/coupon/getUserCoupon", this) {
            @Override
            protected void next(BaseResult<List<GetUserCouponEntity>> baseResult) {
                // A null result skips addDataList entirely. A null data list still reaches
                // addDataList, with an empty list.
                if (baseResult != null) {
                    List<GetUserCouponEntity> entityList = baseResult.getData();
                    List<CouponPopBean> couponList = new ArrayList<>();
                    if (entityList != null) {
                        if (entityList.size() < Content.PAGE_COUNT) {
                            plCoupon.setCanLoadMore(false);
                        }
                        for (GetUserCouponEntity bean : entityList) {
                            CouponPopBean beanDefault = new CouponPopBean();
                            // Fills the new bean from the entity through a field map built by
                            // ReflectGetValueUtils.
                            Map<Object, Object> map = ReflectGetValueUtils.getFieldValue(bean);
                            ReflectGetValueUtils.setFieldValue(map, beanDefault);
                            // A row is pre-marked only when a selected id was passed in and
                            // matches its user_coupon_id; otherwise it starts unmarked.
                            if (!CommonUtils.isNull(selectCouPonId)){
                                if (CommonUtils.formatNull(bean.getUser_coupon_id()).equals(selectCouPonId)){
                                    beanDefault.setStatus(1);
                                }else{
                                    beanDefault.setStatus(0);
                                }
                            }else{
                                beanDefault.setStatus(0);
                            }
                            // The comparison is strictly greater. An offer of 120 against a limit
                            // of 100 sets isShowChoice to 1, but an offer of exactly 100 sets it
                            // to 0.
                            if (offerPrice > bean.getLimit_money()) {
                                beanDefault.setIsShowChoice(1);
                            } else {
                                beanDefault.setIsShowChoice(0);
                            }
                            couponList.add(beanDefault);
                        }
                    }
                    addDataList(couponList);
                }
            }
        });
    }


    @Override
    public void refresh() {
        // Resets to the first page, so addDataList replaces the list instead of appending to it.
        page = 1;
        getData(page);
    }

    @Override
    public void loadMore() {
        // Advances the shared counter before fetching, so the response is appended because page is
        // no longer 1.
        page++;
        getData(page);
    }

    /**
     * 添加数据
     *
     * @param newList
     */
    private void addDataList(List<CouponPopBean> newList) {
        // Stops the refresh or load-more that asked for this page, so the next pull works.
        plCoupon.finishRefresh();
        plCoupon.finishLoadMore();
        // The choice depends on the current page field, not the page that was requested: page 1
        // replaces all rows, and later pages append.
        if (page == 1) {
            mList.clear();
        }
        if (!CommonUtils.isNull(newList)) {
            mList.addAll(newList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnChoicePopListener(OnPopCancelListener onPopCancelListener) {
        this.onPopCancelListener = onPopCancelListener;
    }

    /**
     * onCancel receives the picked coupon's money as an int, its name and its id.
     */
    public interface OnPopCancelListener {
        void onCancel(int howMuch, String content, String coupon_id);
    }
}
