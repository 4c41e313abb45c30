/*
 * Shows the signed-in user's profile summary (avatar, nickname, level and points) and acts as a
 * menu that opens the account screens. The presenter loads the profile in initData and passes it
 * back through initPersionalData. Taps on the avatar and the nine menu rows all go to onClick.
 * Only the avatar screen is started for a result, and onActivityResult uses that result to update
 * the avatar and name in place without reloading the profile.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.persional.AboutActivity;
import com.lorvevia.flashshoprepair.activity.persional.AgreementActivity;
import com.lorvevia.flashshoprepair.activity.persional.BalanceActivity;
import com.lorvevia.flashshoprepair.activity.persional.FeedBackActivity;
import com.lorvevia.flashshoprepair.activity.persional.IntegralInformationActivity;
import com.lorvevia.flashshoprepair.activity.persional.MessageCenterActivity;
import com.lorvevia.flashshoprepair.activity.persional.MyCollectionActivity;
import com.lorvevia.flashshoprepair.activity.persional.PersionalDataActivity;
import com.lorvevia.flashshoprepair.activity.persional.SystemSettingsActivity;
import com.lorvevia.flashshoprepair.activity.persional.UserGuideActivity;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.net.entity.BaseInfoEntity;
import com.lorvevia.flashshoprepair.presenter.PersionalPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.CircleImageView;
import com.lorvevia.flashshoprepair.view.PersionalView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * Registered as the click listener for every tappable view in initView, so each new menu row needs
 * both a setOnClickListener call there and a case in onClick.
 */
public class PersionalFragment extends BaseFragment<PersionalPresenterImpl, PersionalView> implements PersionalView {

    CircleImageView ivHeadImage;
    TextView tvName;
    TextView tvLevel;
    TextView tvIntegral;
    /**
     * Used both as the request code for the profile-edit screen and as the result code that screen
     * must return for its changes to be shown here.
     */
    public static final int UPDATE_DATA_SUCCESS = 456;

    @Override
    protected int getContentView() {
        return R.layout.fragment_persional;
    }

    @Override
    protected boolean isinitData() {
        // Returns true, whereas the order list returns false and starts its own loading with
        // onRefresh.
        return true;
    }

    @Override
    protected PersionalPresenterImpl initPresenter() {
        return new PersionalPresenterImpl();
    }

    @Override
    protected void initView() {
        ivHeadImage = $(R.id.iv_head_image);
        tvName = $(R.id.tv_name);
        tvLevel = $(R.id.tv_levle);
        tvIntegral = $(R.id.tv_integral);
        ivHeadImage.setOnClickListener(this);
        $(R.id.layout_wallet).setOnClickListener(this);
        $(R.id.layout_collect).setOnClickListener(this);
        $(R.id.layout_center).setOnClickListener(this);
        $(R.id.layout_integal).setOnClickListener(this);
        $(R.id.layout_about).setOnClickListener(this);
        $(R.id.layout_law).setOnClickListener(this);
        $(R.id.layout_guide).setOnClickListener(this);
        $(R.id.layout_feedback).setOnClickListener(this);
        $(R.id.layout_set).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Asks the presenter for the profile; the data arrives later through initPersionalData.
        presenter.initPersionalData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_image:
                // Started for a result, so the header can show a new avatar or nickname as soon as
                // the user returns.
                startActivityForResult(new Intent(mActivity, PersionalDataActivity.class), UPDATE_DATA_SUCCESS);
                break;

            ///钱包
            case R.id.layout_wallet:
                startActivity(new Intent(mActivity, BalanceActivity.class));
                break;

            //我的收藏
            case R.id.layout_collect:
                startActivity(new Intent(mActivity, MyCollectionActivity.class));
                break;

            //消息中心
            case R.id.layout_center:
                startActivity(new Intent(mActivity, MessageCenterActivity.class));
                break;

            //积分明细
            case R.id.layout_integal:
                startActivity(new Intent(mActivity, IntegralInformationActivity.class));
                break;

            //关于我们
            case R.id.layout_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;

            //法律条例
            case R.id.layout_law:
                // The agreement screen is shared, and the "type" extra "4" picks which agreement
                // it shows.
                startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("type", "4"));
                break;

            //新手指南
            case R.id.layout_guide:
                startActivity(new Intent(mActivity, UserGuideActivity.class));
                break;

            //系统设置
            case R.id.layout_set:
                startActivity(new Intent(mActivity, SystemSettingsActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        // This screen has no refresh layout or list, so both hooks return null.
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    public void initPersionalData(BaseInfoEntity entity) {
        // Each field goes through CommonUtils.formatNull before display, so missing values do not
        // reach the views as null.
        String image = CommonUtils.formatNull(entity.getAvatar_img());
        String nickName = CommonUtils.formatNull(entity.getNickname());
        String level = CommonUtils.formatNull(entity.getMember_level());
        String integral = CommonUtils.formatNull(entity.getIntegral());
        ImgLoaderUtils.displayImage(image, ivHeadImage,true);
        tvName.setText(nickName);
        // Adds the "Lv." prefix to the level, so a level of "3" is shown as "Lv.3".
        tvLevel.setText("Lv." + level);
        tvIntegral.setText(integral);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case UPDATE_DATA_SUCCESS:
                if (resultCode == UPDATE_DATA_SUCCESS) {
                    // The avatar and the name are applied separately, and each is skipped when
                    // CommonUtils.isNull flags it, so changing only one of them keeps the other as
                    // it was.
                    final String image = data.getStringExtra("image");
                    final String name = data.getStringExtra("name");
                    if (!CommonUtils.isNull(image)) {
                        ImgLoaderUtils.displayImage(image, ivHeadImage,true);
                    }
                    if (!CommonUtils.isNull(name)) {
                        tvName.setText(name);
                    }
                }
                break;
            default:
                break;
        }
    }
}
