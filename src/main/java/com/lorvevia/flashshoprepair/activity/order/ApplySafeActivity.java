/*
 * Screen where a customer applies for after-sales service on one order. initData reads the order
 * number, prepares the photo picker and the add-image grid, and asks the presenter for the order.
 * The view callbacks then run in a chain: initReleaseOrder fills the order header and extra demand
 * rows and then requests the reason list, and initSafeReason loads that list into the spinner.
 * Tapping the add tile requests camera permission, initCameraPermissions opens the picker, and a
 * successful pick refills receivePicture and rebuilds the grid. Submit hands the form to
 * customerService, and finishActivity closes the screen with a success result.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.community.ShowImageActivity;
import com.lorvevia.flashshoprepair.adapter.AddImageAdapter;
import com.lorvevia.flashshoprepair.adapter.GvImageAdapter;
import com.lorvevia.flashshoprepair.adapter.RepairNumberAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.OrderListFragment;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.entity.GetCancelReasonEntity;
import com.lorvevia.flashshoprepair.net.entity.GetReleaseOrderEntity;
import com.lorvevia.flashshoprepair.presenter.ApplySafePresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideGalleyLoader;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;
import com.lorvevia.flashshoprepair.util.customview.sprinner.widget.CustomSpinner;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.view.ApplySafeView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 申请售后界面
 */
public class ApplySafeActivity extends BaseActivity<ApplySafePresenterImpl, ApplySafeView> implements ApplySafeView {
    /**
     * These view fields are bound in initView through $(...), so they stay null until initView has
     * run.
     */
    TextView tvOrder;
    TextView tvDetail;
    TextView tvDescribe;
    MyGridView gvCancelImage;
    MyListView lvCancelDetail;
    TextView tvMoney;
    CustomSpinner cpSafeType;
    EditText etInstructions;
    GridView gvAddImage;
    EditText etRequest;
    EditText etMoney;

    //调用相机所需要的
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;//调用拍照之前的权限设置
    AddImageAdapter mAdapter;

    /**
     * Starts as "" and is replaced in initData; the same value is used for loading the order and
     * for submitting the request.
     */
    String order = "";
    /**
     * Holds the last reason picked in the spinner, written by the listener set up in
     * initSafeReason.
     */
    String safeReason;
    /**
     * One shared list instance is handed to the picker config, to AddImageAdapter and to the
     * submit call, so it is changed in place and never reassigned.
     */
    private ArrayList<String> receivePicture = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_safe;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no pull-to-refresh layout or recycler list, so both hooks return null.
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    protected ApplySafePresenterImpl initPresenter() {
        return new ApplySafePresenterImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("申请售后");

        tvOrder = $(R.id.tv_order);
        tvDetail = $(R.id.tv_detail);
        tvDescribe = $(R.id.tv_describe);
        gvCancelImage = $(R.id.gv_cancel_image);
        lvCancelDetail = $(R.id.lv_cancel_detail);
        tvMoney = $(R.id.tv_money);

        cpSafeType = $(R.id.cp_safe_type);
        etInstructions = $(R.id.et_instructions);
        gvAddImage = $(R.id.gv_add_image);
        etRequest = $(R.id.et_request);
        etMoney = $(R.id.et_money);
        // Submit clicks are routed to this activity's onClick.
        $(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // formatNull turns a missing "order" extra into a usable string before it reaches the
        // presenter.
        order = CommonUtils.formatNull(getIntent().getStringExtra("order"));

        // The picker config must exist before the add tile can open the gallery; the grid is built
        // here with the still-empty picture list.
        initGallery();
        initGridView();

        /**获取订单数据*/
        presenter.getReleaseOrder(order);

    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Clears and refills rather than assigning a new list, because galleryConfig and
                // the adapter keep references to this same instance.
                receivePicture.clear();
                for (String str : photoList) {
                    receivePicture.add(str);
                }
                // A new adapter is built for the new picture count, and the grid height is
                // measured again so every row shows.
                initGridView();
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
                .pathList(receivePicture)                      // 记录已选的图片
                .multiSelect(true)              // 是否多选
                .multiSelect(true, 9)   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                       // 配置多选时 的多选数量
                .crop(false)                     // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)             // 是否显示相机按钮
                .filePath("/FlashShopRepair/Pictures")          // 图片存放路径
                .build();
    }

    private void initGridView() {
        mAdapter = new AddImageAdapter(mActivity, receivePicture, true);
        gvAddImage.setAdapter(mAdapter);
        mAdapter.setOnAddImageClickListener(new AddImageAdapter.OnAddImageClickListener() {
            @Override
            public void onAdd(View view, int position) {
                // 重新构建一下相机数据,修改最多可选图片的数量
                galleryConfig.getBuilder()
                        .maxSize(9)
                        .build();
                //调用系统的相机权限申请
                presenter.initCameraPermissions(mActivity);

            }

            @Override
            public void onItemClick(View view, int position) {
                // position indexes receivePicture directly, so the adapter's picture items must
                // line up with this list.
                startActivity(new Intent(mActivity, ShowImageActivity.class)
                        .putExtra("url", receivePicture.get(position))
                        .putExtra("isNoNet", true));
            }
        });

        // Grows the grid to its full content height so it does not scroll inside the page.
        reMeasureGridViewHeight(gvAddImage);
    }

    /**
     * 根据gridview子项的多少，重新计算Gridview的高度
     *
     * @param gridView
     */
    public static void reMeasureGridViewHeight(GridView gridView) {
        // With no adapter there is nothing to measure, and the layout height is left unchanged.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 通过反射获取列数和横向间距
        Class<?> clazz = gridView.getClass();
        Field field;
        int row = 0;
        int column = 0;
        int horizontalSpacing = 0;
        try {
            // Column count and horizontal spacing are read from GridView's private fields by name;
            // if a lookup fails, the trace is printed and the value stays 0.
            field = clazz.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            column = (Integer) field.get(gridView);

            field = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            field.setAccessible(true);
            horizontalSpacing = (Integer) field.get(gridView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取子项行数
        if (listAdapter.getCount() % column > 0) {
            row = listAdapter.getCount() / column + 1;
        } else {
            row = listAdapter.getCount() / column;
        }

        int totalHeight = 0;
        // Measures one item per row, at positions 0 to row-1, and treats it as that row's height;
        // 3 rows measure items 0, 1 and 2.
        for (int i = 0; i < row; i++) { // 只计算每项高度*行数
            // 获取子项
            View listItem = listAdapter.getView(i, null, gridView);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each item reports its
            // natural height.
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds one vertical gap between each pair of rows: 3 rows of 100px with 10px spacing give
        // 300 + 10*2 = 320px.
        params.height = totalHeight + gridView.getVerticalSpacing() * (row - 1);

        gridView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Sends the currently selected spinner item, the picked photo paths and the
                // trimmed texts of the three inputs.
                presenter.customerService(
                        order,
                        UIUtils.getStrEditView(etInstructions),
                        cpSafeType.getSelectedItem(),
                        receivePicture,
                        UIUtils.getStrEditView(etRequest),
                        UIUtils.getStrEditView(etMoney));
                break;
        }
    }

    @Override
    public void finishActivity() {
        ToastUtils.showToastShort("提交成功");
        // The result code tells the calling order list that the request was accepted.
        setResult(OrderListFragment.SAFE_FEED_BACK_SUCCESS);
        finish();
    }

    @Override
    public void initReleaseOrder(GetReleaseOrderEntity entity) {
        /**订单编号*/
        String order = CommonUtils.formatNull(entity.getOrder());
        tvOrder.setText(order);

        /**选择的需求，和描述、照片，尤其不同的是照片*/
        String demand = CommonUtils.formatNull(entity.getDemand());
        // demand holds a JSON array of RepairBean; the first entry fills the header fields, and an
        // empty demand gives an empty first entry.
        List<RepairBean> repairBeanList = new Gson().fromJson(demand, new TypeToken<List<RepairBean>>() {
        }.getType());
        // Wrapped in an ArrayList because Collections.singletonList is immutable and remove(0)
        // below must succeed.
        if (CommonUtils.isNull(repairBeanList)) {
            repairBeanList = new ArrayList<>(Collections.singletonList(new RepairBean()));
        }

        /**提取集合中的第一个元素*/
        RepairBean firstBean = repairBeanList.get(0);
        String detail = CommonUtils.formatNull(firstBean.getSmall_class());
        String describe = CommonUtils.formatNull(firstBean.getDescribe());
        String urlSet = CommonUtils.formatNull(firstBean.getUrl_set());

        tvDetail.setText(detail);
        tvDescribe.setText(describe);

        if (!CommonUtils.isNull(urlSet)) {
            List<String> imagelist = null;
            if (!CommonUtils.isNull(urlSet)) {

                imagelist = new ArrayList<>();
                // Several URLs arrive comma-separated, so "a,b" becomes [a, b] in a fixed-size
                // list; a value with no comma becomes a single entry.
                if (urlSet.indexOf(",") != -1) {
                    String[] split = urlSet.split(",");
                    imagelist = Arrays.asList(split);
                } else {
                    imagelist.add(urlSet);
                }

            }
            GvImageAdapter gvAdapter = new GvImageAdapter(mActivity, imagelist);
            gvCancelImage.setAdapter(gvAdapter);

            gvCancelImage.setVisibility(View.VISIBLE);
        } else {

            // With no image URLs on the first demand, the image grid is hidden rather than left
            // empty.
            gvCancelImage.setVisibility(View.GONE);
        }


        /**再将第一个元素从集合中移除，剩下的数据展示在列表中*/
        repairBeanList.remove(0);

        if (CommonUtils.isNull(repairBeanList)) {

            lvCancelDetail.setVisibility(View.GONE);
        } else {

            RepairNumberAdapter numberAdapter = new RepairNumberAdapter(mActivity, repairBeanList);
            lvCancelDetail.setVisibility(View.VISIBLE);
            lvCancelDetail.setAdapter(numberAdapter);
        }


        String cost = CommonUtils.formatNull(entity.getCost());
        tvMoney.setText(cost);


        /**获取售后原因*/
        presenter.getSafeReason();
    }

    @Override
    public void initCameraPermissions(boolean pass) {
        // pass is the result of the permission request started in onAdd.
        if (pass) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
        } else {
            ToastUtils.showToastShort("读取手机SD卡或拍照权限被拒绝，无法进行相关操作，请到设置中允许相关的权限");
        }
    }

    @Override
    public void initSafeReason(List<GetCancelReasonEntity> reasonList) {
        List<String> setUplist = new ArrayList<>();
        // The spinner shows each reason's word, in the order the list gives them.
        for (GetCancelReasonEntity entity : reasonList) {
            String word = entity.getWord();
            setUplist.add(word);
        }
        cpSafeType.setResource(setUplist, "");
        cpSafeType.setOnSpinnerListener(new CustomSpinner.OnSpinnerListener() {
            @Override
            public void onSpinnerItemSelected(String item, View view) {
                // The listener keeps the chosen reason text in safeReason.
                safeReason = item;
            }

            @Override
            public void onSpinnerItemChanged(String item, View view) {

            }
        });
    }
}
