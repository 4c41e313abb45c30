/*
 * Lets the user add, re-submit or view one repair sub-order: one top-level repair type, any number
 * of second-level types, a description and up to nine pictures. The "isAdd" and "isUpdate" extras
 * choose the mode, and with neither set the screen is read-only and filled from "repairUploadBean"
 * or "repairBean". initData asks the presenter for the top-level list. initBigRepairType fills it,
 * re-selects the saved name outside add mode and requests that type's second-level list, which
 * initSmallRepairType fills and ticks. Picked pictures live in receivePicture, one list shared by
 * the gallery config, the image adapter and the returned RepairUploadBean.
 */
package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.community.ShowImageActivity;
import com.lorvevia.flashshoprepair.adapter.AddImageAdapter;
import com.lorvevia.flashshoprepair.adapter.ReleaseOrderSmallTypeAdapter;
import com.lorvevia.flashshoprepair.adapter.ReleaseOrderTypeAdapter;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.net.bean.RepairUploadBean;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.presenter.ReleaseOrderAddPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideGalleyLoader;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.view.ReleaseOrderAddView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReleaseOrderAddActivity extends BaseActivity<ReleaseOrderAddPresenterImpl, ReleaseOrderAddView>
        implements ReleaseOrderAddView {

    GridView gvRepairType;
    MyGridView gvRepairSecondType;
    EditText etDescribe;
    MyGridView gvAddImage;
    Button btnAdd;

    ReleaseOrderTypeAdapter mTypeAdapter;
    ReleaseOrderSmallTypeAdapter mSmallAdapter;                       //小分类适配器

    /**
     * Shared with mTypeAdapter and refilled in place by initBigRepairType; a status of 1 marks the
     * selected entry.
     */
    public List<BigRepairTypeBean> typeList = new ArrayList<>();                 //维修分类表
    /**
     * Shared with mSmallAdapter; several entries can have status 1 at once because second-level
     * types are toggled independently.
     */
    public List<SmallRepairTypeBean> smallTypeList = new ArrayList<>();          //细分类集合
    AddImageAdapter mAddImageAdapter;                                            //查看照片


    private GalleryConfig galleryConfig;   //图片选择 imageloader 必须设置
    private IHandlerCallBack iHandlerCallBack; //图片选择  回调接口
    /**
     * The same instance is handed to the gallery config, the AddImageAdapter and the result bean,
     * so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<String> receivePicture = new ArrayList<>();  //图片选择  已经选择的图片地址 选多张图时用

    /**
     * Both flags stay false when the intent carries no extras, which gives the read-only detail
     * mode.
     */
    boolean isAdd = false;      //添加为true
    boolean isUpdate = false;      //再次发起为true 详情页需要上面的toolbar menu功能

    /**
     * Set only when initBigRepairType finds a type whose name equals bigClass; it stays empty if
     * nothing matches.
     */
    String bigClassId = "";      //大分类id
    String bigClass = "";        //大分类的名称
    /**
     * Comma-joined names of the saved second-level types, used once to tick them; emptied when the
     * user picks another top-level type.
     */
    String smallClass = "";      //接受细分类的名称 不是数组形式

    /**
     * Picture addresses from the prefilled data, copied into receivePicture outside add mode.
     */
    List<String> url = new ArrayList<>();    //接受图片变量
    String describe = "";                   //接受问题描述

    RepairUploadBean repairUploadBean;                        //传递的数据 维修详情

    @Override
    protected int getContentView() {
        return R.layout.activity_release_order_add;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
    }

    @Override
    protected ReleaseOrderAddPresenterImpl initPresenter() {
        return new ReleaseOrderAddPresenterImpl();
    }


    //Toolbar MenuItem初始化
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_update, menu);
        return true;
    }

    //Toolbar MenuItem点击事件
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Runs the same checks as the add button, in the same order: top-level type, second-level
        // types, description, pictures. The first missing value shows a toast and nothing is
        // returned.
        String bigClass = mTypeAdapter.getSelectTypeName();
        String small_class = mSmallAdapter.getSelectTypeNames();
        String describe = UIUtils.getStrEditView(etDescribe);
        if (CommonUtils.isNull(bigClass)) {
            ToastUtils.showToastShort("请先选择维修类型");
        } else if (CommonUtils.isNull(small_class)) {
            ToastUtils.showToastShort("请先选择维修种类");
        } else if (CommonUtils.isNull(describe)) {
            ToastUtils.showToastShort("请先填写状况详情");
        } else if (CommonUtils.isNull(receivePicture)) {
            ToastUtils.showToastShort("请先添加图片");
        } else {
            RepairUploadBean newBean = new RepairUploadBean(); //创建新的对象 返回数据
            newBean.setDescribe(describe);
            newBean.setBig_class(bigClass);
            newBean.setSmall_class(small_class);
            newBean.setUrl_set(receivePicture);
            // The caller reads the new bean from the "repair" extra; a fresh bean is built so the
            // incoming repairUploadBean is not changed.
            setResult(Activity.RESULT_OK, new Intent().putExtra("repair", newBean));
            finish();
        }
        return true;
    }

    //电话回调方法 是否具有拨打电话权限
    @Override
    public void initCallPermissions(boolean pass, String phone) {
        // Called back by the presenter after its phone-permission check; the call is placed only
        // when permission was granted.
        if (pass)
            presenter.callPhone(mActivity, phone);
        else
            ToastUtils.showToastShort(R.string.call_permission_no);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("添加子单");              //默认 添加子单界面

        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // Only update mode gets the toolbar menu, which submits through onMenuItemClick, and a
        // back arrow that closes the screen without a result.
        if (isUpdate) {
            setToolbarInMenu();
            setOnMenuItemClickListener(this);
            setNavigationIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        gvRepairType = $(R.id.gv_repair_type);
        gvRepairSecondType = $(R.id.gv_repair_second_type);
        etDescribe = $(R.id.et_describe);
        gvAddImage = $(R.id.gv_add_image);
        btnAdd = $(R.id.btn_add);

        // Clicks on the button go to onClick below; it is made visible only in add mode.
        btnAdd.setOnClickListener(this);

        if (isAdd) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            setTitle("子单详情");
            // A repairUploadBean extra takes precedence; without it the screen falls back to a
            // RepairBean from the "repairBean" extra.
            repairUploadBean = (RepairUploadBean) getIntent().getSerializableExtra("repairUploadBean");
            if (!CommonUtils.isNull(repairUploadBean)) { //从发布订单页面获得的值
                initUploadInfo();
            } else {//从订单列表获得的值
                repairBean = (RepairBean) getIntent().getSerializableExtra("repairBean");
                initInfo();
            }

        }

        // The gallery config is built first so the add-picture handler set up in setAddGridView
        // can open the picker with it.
        initGallery();              //图片组件的初始化

        // typeList is still empty here, so the grid starts with zero width; initBigRepairType
        // calls this again once the types arrive.
        setTypeGridView();                              //一级分类的初始化
        setSmallTypeGridView();                         //细分类的初始化
        setAddGridView();                               //已选图片列表的初始化
    }

    /**
     * Fills the fields from a RepairBean. Its url_set string is split on commas, so "a.jpg,b.jpg"
     * gives two entries and a string without a comma gives one.
     */
    private void initInfo() {
        bigClass = repairBean.getBig_class();
        smallClass = repairBean.getSmall_class();
        String urlSet = repairBean.getUrl_set();

        //图片地址字符串转化为集合
        if (!CommonUtils.isNull(urlSet) && !CommonUtils.isNull(urlSet)) {

            if (urlSet.indexOf(",") != -1) {   //数组中有“,”解析
                String strList[] = urlSet.split(",");
                // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size and
                // url.clear() is called later when pictures are re-picked.
                url = new ArrayList<>(Arrays.asList(strList));
            } else {
                url.add(urlSet);
            }
        }

        describe = repairBean.getDescribe();

        etDescribe.setText(describe);

        // Outside add mode the description can be edited only when re-submitting.
        if (isUpdate) {//是否可编辑
            etDescribe.setEnabled(true);
        } else {
            etDescribe.setEnabled(false);
        }

        receivePicture.clear();
        receivePicture.addAll(url);
    }

    //   从发布订单页面传来的数据 初始化
    private void initUploadInfo() {
        bigClass = repairUploadBean.getBig_class();
        smallClass = repairUploadBean.getSmall_class();
        url = repairUploadBean.getUrl_set();
        describe = repairUploadBean.getDescribe();

        etDescribe.setText(describe);

        if (isUpdate) {
            etDescribe.setEnabled(true);
        } else {
            etDescribe.setEnabled(false);
        }


        receivePicture.clear();
        receivePicture.addAll(url);
    }

    //点击事件集合
    @Override
    public void onClick(View v) {
        // Field values are read before the switch, and only the add button uses them; its checks
        // and result match onMenuItemClick.
        String bigClass = mTypeAdapter.getSelectTypeName();
        String small_class = mSmallAdapter.getSelectTypeNames();
        String describe = UIUtils.getStrEditView(etDescribe);
        switch (v.getId()) {
            case R.id.btn_add:
                if (CommonUtils.isNull(bigClass)) {
                    ToastUtils.showToastShort("请先选择维修类型");
                } else if (CommonUtils.isNull(small_class)) {
                    ToastUtils.showToastShort("请先选择维修种类");
                } else if (CommonUtils.isNull(describe)) {
                    ToastUtils.showToastShort("请先填写状况详情");
                } else if (CommonUtils.isNull(receivePicture)) {
                    ToastUtils.showToastShort("请先添加图片");
                } else {
                    RepairUploadBean newBean = new RepairUploadBean(); //创建新的对象 返回数据
                    newBean.setDescribe(describe);
                    newBean.setBig_class(bigClass);
                    newBean.setSmall_class(small_class);
                    newBean.setUrl_set(receivePicture);
                    setResult(Activity.RESULT_OK, new Intent().putExtra("repair", newBean));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // "0" requests the top-level list, which arrives in initBigRepairType; the same call with
        // a type id fetches that type's second-level list.
        presenter.getRepairType("0");//获取维修分类的列表
    }

    //一级分类的点击事件方法
    private void setTypeGridView() {
        // Lays out the types as one horizontal row: the grid width is size * (100 + 4) * density
        // and each column is 100 * density. For example, 5 types at density 2 give a 1040 px grid
        // with 200 px columns, and numColumns = size keeps every item on one row. Each call
        // creates a new adapter and click listener.
        int size = typeList.size();
        int length = 100;          //格子的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gvRepairType.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gvRepairType.setColumnWidth(itemWidth); // 设置列表项宽
        gvRepairType.setHorizontalSpacing(5); // 设置列表项水平间距
        gvRepairType.setStretchMode(GridView.NO_STRETCH);
        gvRepairType.setNumColumns(size); // 设置列数量=列表集合数
        mTypeAdapter = new ReleaseOrderTypeAdapter(mActivity, typeList);//填充数据适配器
        gvRepairType.setAdapter(mTypeAdapter);

        gvRepairType.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击事件

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In read-only mode clicks are ignored, so the selection loaded from the saved
                // data cannot change.
                if (isAdd || isUpdate) {   //判断条件 只有添加或再次发起才能点击

                    // Exactly one entry gets status 1, which makes the top-level choice
                    // single-select.
                    for (int i = 0; i < typeList.size(); i++) {      //类型 赋值 使选中 类型有不同的颜色
                        if (i == position) {
                            typeList.get(i).setStatus(1);
                        } else {
                            typeList.get(i).setStatus(0);
                        }
                    }
                    mTypeAdapter.notifyDataSetChanged();      //刷新选中时的颜色

                    // Clearing the saved names stops initSmallRepairType from re-ticking them on
                    // the newly requested list.
                    smallClass = "";                          //选中完一级后 变量清空

                    presenter.getRepairType
                            (CommonUtils.formatNull
                                    (typeList.get(position).getId()));            //进行二级分类的请求
                }
            }
        });
    }

    //  二级分类的点击事件
    private void setSmallTypeGridView() {
        mSmallAdapter = new ReleaseOrderSmallTypeAdapter(mActivity, smallTypeList);
        gvRepairSecondType.setAdapter(mSmallAdapter);

        gvRepairSecondType.setOnItemClickListener(new AdapterView.OnItemClickListener() { //二级分类的 点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isAdd || isUpdate) {
                    // Each click flips one entry between 0 and 1 and leaves the others alone, so
                    // any number can be selected.
                    int status = CommonUtils.formatInt(smallTypeList.get(position).getStatus());//获取状态
                    if (status == 0) {
                        smallTypeList.get(position).setStatus(1); //如果是未选中 则更改状态
                    } else {
                        smallTypeList.get(position).setStatus(0);
                    }
                    mSmallAdapter.notifyDataSetChanged();
                }


            }
        });

    }

    //初始化 已选择图片 适配器
    private void setAddGridView() {

        // Outside add mode the prefilled addresses are copied in. This also runs again after the
        // gallery returns, which is why onAdd clears url before opening the picker.
        if (!isAdd) { //界面没有选择图库的时候进来
            if (!CommonUtils.isNull(url)) {
                receivePicture.clear();
                receivePicture.addAll(url);
            }
        }

        // The third argument is true only in editable modes.
        mAddImageAdapter = new AddImageAdapter(mActivity, receivePicture, isAdd || isUpdate);
        gvAddImage.setAdapter(mAddImageAdapter);

        //添加按钮 点击事件
        mAddImageAdapter.setOnAddImageClickListener(new AddImageAdapter.OnAddImageClickListener() {
            @Override
            public void onAdd(View view, int position) {
                //客户不是新建界面 不能添加照片
                if (isAdd || isUpdate) {
                    // Sets the selection limit back to nine before the picker opens.
                    galleryConfig.getBuilder().maxSize(9).build(); //重设可选张数 设置限定可以选多少张图片
                    url.clear();

                    //权限检查
                    presenter.initCameraPermissions(mActivity);
                }


            }

            //已选择照片的点击事件 查看大图
            @Override
            public void onItemClick(View view, int position) {
                // Both branches open the tapped picture by address; editable modes also pass
                // "isNoNet" as true.
                if (!isAdd && !isUpdate) {//查看详情
                    startActivity(new Intent(mActivity, ShowImageActivity.class).putExtra("url", receivePicture.get(position)));
                } else {
                    startActivity(new Intent(mActivity, ShowImageActivity.class)
                            .putExtra("url", receivePicture.get(position)).putExtra("isNoNet", true));
                }
            }
        });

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


    //图片选择的属性配置
    private void initGallery() {
        // Only onSuccess acts: it replaces receivePicture with the picked paths and rebuilds the
        // image grid through setAddGridView. The other callbacks do nothing.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                receivePicture.clear();
                for (String path : photoList) {
                    receivePicture.add(path);
                }
                setAddGridView();           //更新图片列表的数据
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
        // The config gets the shared receivePicture list as the current selection and allows
        // multi-select of up to nine, with cropping off and a camera button shown.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideGalleyLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.lorvevia.flashshoprepair.fileprovider")   // provider(必填)
                .pathList(receivePicture)                         // 记录已选的图片
                .multiSelect(true)                      // 是否多选
                .multiSelect(true, 9)                   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/FlashShopRepair/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * @param pass 照相机和读取SD卡
     */
    @Override
    public void initCameraPermissions(boolean pass) {
        // The picker opens with the config built in initGallery, so it sees the current
        // receivePicture.
        if (pass) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
        } else {
            ToastUtils.showToastShort("读取手机SD卡或拍照权限被拒绝，无法进行相关操作，请到设置中允许相关的权限");
        }
    }


    /**
     * Filled in initView only when no repairUploadBean was passed.
     */
    RepairBean repairBean;

    //大字段大分类
    @Override
    public void initBigRepairType(List<BigRepairTypeBean> entityList) {
        // Outside add mode the loop marks the first type whose name equals bigClass with 1 and
        // stops there. Types before the match are set to 0, and types after it keep the status
        // they arrived with.
        typeList.clear();
        typeList.addAll(entityList);

        if (!isAdd) {//不是添加的界面自动选中状态 有数据

            for (BigRepairTypeBean bean : entityList) {
                String className = CommonUtils.formatNull(bean.getName());
                if (className.equals(bigClass)) {
                    bean.setStatus(1);
                    // An id of 12 becomes "12"; this id then requests the matching second-level
                    // list.
                    bigClassId = bean.getId() + "";
                    break;
                }
                bean.setStatus(0);
            }
            if (!CommonUtils.isNull(bigClassId)) {              //加载二级类的内容
                presenter.getRepairType(bigClassId);
            }
        }

        // Rebuilt now that the number of types, and so the grid width and column count, is known.
        setTypeGridView();
        mTypeAdapter.notifyDataSetChanged();
    }

    //大字段二级分类
    @Override
    public void initSmallRepairType(List<SmallRepairTypeBean> entityList) {
        smallTypeList.clear();
        smallTypeList.addAll(entityList);

        // With smallClass "screen,battery", the entries named "screen" and "battery" get 1 and all
        // others get 0. In add mode, or once smallClass is empty, statuses stay as received.
        if (!isAdd && !CommonUtils.isNull(smallClass)) {//不是添加的界面自动选中状态 有数据

            String[] classNames;
            if (smallClass.indexOf(",") != -1) {
                classNames = smallClass.split(",");
            } else {
                classNames = new String[]{smallClass};
            }

            List<String> asList = Arrays.asList(classNames);

            for (SmallRepairTypeBean bean : entityList) {
                String className = CommonUtils.formatNull(bean.getName());
                if (asList.contains(className)) {
                    bean.setStatus(1);
                } else {
                    bean.setStatus(0);
                }
            }
        }

        mSmallAdapter.notifyDataSetChanged();
    }
}
