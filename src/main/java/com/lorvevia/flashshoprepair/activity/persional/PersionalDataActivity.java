/*
 * Edits the signed-in user's profile: avatar, nickname, address with coordinates, and a masked
 * phone. initData sets up the gallery picker and asks the presenter for the current data, which
 * comes back through initPersionalData and fills both the fields and the views. Picking a photo
 * uploads it through UpLoadYun and swaps the stored avatar URL, while choosing a location goes
 * through ChoiceLocationActivity and returns through onActivityResult. Submitting sends the values
 * to the presenter; the view callbacks checkUserName and submit then save the data, store the
 * location in SPUtil and return the new avatar and name to the caller.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.fragment.PersionalFragment;
import com.lorvevia.flashshoprepair.interfaces.UrlListener;
import com.lorvevia.flashshoprepair.net.entity.GetSelfDataEntity;
import com.lorvevia.flashshoprepair.presenter.PersionalDataPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.GlideGalleyLoader;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.UIUtils;
import com.lorvevia.flashshoprepair.util.UpLoadYun;
import com.lorvevia.flashshoprepair.util.customview.CircleImageView;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryConfig;
import com.lorvevia.flashshoprepair.util.gallery.config.GalleryPick;
import com.lorvevia.flashshoprepair.util.gallery.inter.IHandlerCallBack;
import com.lorvevia.flashshoprepair.view.PersionalDataView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class PersionalDataActivity extends BaseActivity<PersionalDataPresenterImpl, PersionalDataView> implements PersionalDataView {

    CircleImageView ivHeadImage;

    EditText etNickName;

    EditText etAddress;

    EditText etPhone;

    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Handed to the gallery config as pathList, and cleared and refilled by onSuccess on each
     * pick; only its first entry is uploaded.
     */
    private ArrayList<String> receivePicture = new ArrayList<>();
    /**
     * Avatar URL: loaded from the server data, replaced by the upload URL after a new photo, then
     * sent on submit and returned to the caller as "image".
     */
    String avatar_image = "";
    String nickname = "";
    /**
     * Holds the unmasked phone from the server; the EditText only shows the masked form, so this
     * value, not the field text, is what submit sends.
     */
    String phone = "";
    String address = "";

    /**
     * Stay 0 until initPersionalData or a location pick sets them; onClick treats a longitude
     * below 1 as not yet known.
     */
    double longitude = 0;
    double latitude = 0;

    /**
     * Request code that ties the ChoiceLocationActivity launch to its result in onActivityResult.
     */
    public static final int CHOICE_ADDRESS = 789;


    @Override
    protected int getContentView() {
        return R.layout.activity_persional_data;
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
    protected PersionalDataPresenterImpl initPresenter() {
        return new PersionalDataPresenterImpl();
    }

    /**
     * This screen gives BaseActivity no SwipeRefreshLayout and no LuRecyclerView.
     */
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
        setTitle("个人资料");

        // Views are bound here before the server data arrives, since initPersionalData writes
        // straight into them.
        ivHeadImage = $(R.id.iv_head);
        etNickName = $(R.id.et_nickname);
        etAddress = $(R.id.et_address);
        etPhone = $(R.id.et_phone);

        $(R.id.tv_update_head).setOnClickListener(this);
        $(R.id.btn_submit).setOnClickListener(this);
        $(R.id.iv_select).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The gallery config has to exist before the avatar button can open the picker, so it is
        // built before the data request.
        initGallery();

        // The result arrives later, in initPersionalData.
        presenter.getSelfData();
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The previous selection is dropped so receivePicture holds only this pick, which
                // the single-select config limits to one path.
                receivePicture.clear();

                for (String s : photoList) {
                    receivePicture.add(s);
                }

                String image = receivePicture.get(0);

                File file = new File(image);
                if (file != null && file.exists()) {
                    // When UpLoadYun reports the URL, avatar_image is replaced and the head image
                    // redrawn; a submit before that callback still sends the old avatar.
                    UpLoadYun.upLoad(file, new UrlListener() {
                        @Override
                        public void setResult(String url) {
                            avatar_image = url;
                            ImgLoaderUtils.displayImage(avatar_image, ivHeadImage,true);
                        }
                    });
                } else {
                    // For a missing file nothing is uploaded and the avatar stays as it was.
                    ToastUtils.showToastShort("文件不存在或已损坏");
                }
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

        // Picker set up for one image from the gallery or camera, with no cropping, saved under
        // the given folder, and results delivered to iHandlerCallBack.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideGalleyLoader())    // 用于加载图片的ImageLoader
                .iHandlerCallBack(iHandlerCallBack)     // 图片处理回调
                .provider("com.lorvevia.flashshoprepair.fileprovider")   // FileProvider 的 authority
                .pathList(receivePicture)    // 已经选中的图片地址
                .multiSelect(false)         // 单选
                .multiSelect(false, 1)   // 单选，可选数量为1
                .maxSize(1)                 // 图片选择的最大数量
                .crop(false)                 // 关闭裁剪功能
                .crop(false, 1f, 1f, 500, 500)  // 分别是 裁剪功能， 宽比例, 高比例, 输出图片宽度, 输出图片高度
                .isShowCamera(true)     // 显示相机按钮
                .filePath("/FlashShopRepair/Pictures")   // 图片存放路径
                .build();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String newNickname = UIUtils.getStrEditView(etNickName);
                address = UIUtils.getStrEditView(etAddress);

                // The boolean is true when the nickname is unchanged, e.g. loaded "Tom" and field
                // "Tom". The phone sent is the stored unmasked value, and address is the field
                // text, so typing overrides a picked location.
                presenter.checkUserName(avatar_image, newNickname, address, phone, nickname.equals(newNickname), longitude, latitude);
                break;
            case R.id.tv_update_head:
                // The maximum is reset to 1 before each open; the presenter then checks
                // permissions and answers through initPermissions, which opens the picker only on
                // success.
                galleryConfig.getBuilder()
                        .maxSize(1)
                        .build();

                presenter.initPermissions(mActivity);

                break;
            case R.id.iv_select:
                // A value below 1, such as the initial 0, counts as unset, and the picker is
                // seeded with coordinates saved in SPUtil under "longitude" and "latitude";
                // otherwise the profile's own coordinates are passed.
                if (longitude < 1) {
                    // These locals shadow the fields, so only the intent gets the saved values,
                    // and the fields keep 0 until a pick comes back.
                    double longitude = CommonUtils.formatDouble(SPUtil.get("longitude", ""));
                    double latitude = CommonUtils.formatDouble(SPUtil.get("latitude", ""));

                    startActivityForResult(new Intent(mActivity, ChoiceLocationActivity.class)
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude), CHOICE_ADDRESS);
                } else {
                    startActivityForResult(new Intent(mActivity, ChoiceLocationActivity.class)
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude), CHOICE_ADDRESS);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOICE_ADDRESS:
                // A cancelled pick leaves the address and coordinates unchanged.
                if (resultCode == RESULT_OK) {
                    address = data.getStringExtra("location");
                    // Missing extras fall back to 0, which onClick later treats as unset.
                    longitude = data.getDoubleExtra("longitude", 0);
                    latitude = data.getDoubleExtra("latitude", 0);
                    etAddress.setText(address);
                }
                break;
            default:
        }
    }

    @Override
    public void initPersionalData(GetSelfDataEntity entity) {
        // Each server value passes through CommonUtils helpers before use, and the coordinates are
        // parsed from strings into doubles.
        avatar_image = CommonUtils.formatNull(entity.getAvatar_img());
        nickname = CommonUtils.formatNull(entity.getNickname());
        phone = CommonUtils.formatNull(entity.getPhone());
        address = CommonUtils.formatNull(entity.getCommon_add());
        longitude = CommonUtils.formatDouble(CommonUtils.formatNull(entity.getLongitude()));
        latitude = CommonUtils.formatDouble(CommonUtils.formatNull(entity.getLatitude()));

        ImgLoaderUtils.displayImage(avatar_image, ivHeadImage);
        if (!CommonUtils.isNull(phone)) {
            // Masks the middle four digits of an 11-digit run, so "12345678901" shows as
            // "123****8901"; the unmasked value stays in phone.
            etPhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        etNickName.setText(nickname);
        etAddress.setText(address);
    }

    @Override
    public void submit() {
        // Saves the submitted location for later screens; "" + longitude stores, e.g., 116.4 as
        // "116.4".
        SPUtil.put("location", address);
        SPUtil.put("locationLongitude", "" + longitude);
        SPUtil.put("locationLatitude", "" + latitude);
        ToastUtils.showToastShort(R.string.submit_success);
        // The caller gets the avatar URL and the nickname as typed, under result code
        // PersionalFragment.UPDATE_DATA_SUCCESS.
        setResult(PersionalFragment.UPDATE_DATA_SUCCESS,
                new Intent()
                        .putExtra("image", avatar_image)
                        .putExtra("name", UIUtils.getStrEditView(etNickName)));
        finish();
    }

    @Override
    public void checkUserName(String imageUrl, String nickName, String address, String phone, String longitude, String latitude) {
        // The coordinates arrive here as strings and are passed on to preservationSelfData
        // unchanged.
        presenter.preservationSelfData(imageUrl, nickName, address, phone, longitude, latitude);
    }

    @Override
    public void initPermissions(boolean pass) {
        // pass is the presenter's answer to initPermissions; when it is true, the prepared
        // galleryConfig opens the picker.
        if (pass) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
        } else {
            ToastUtils.showToastShort("读取手机SD卡或拍照权限被拒绝，无法进行相关操作，请到设置中允许相关的权限");
        }

    }
}
