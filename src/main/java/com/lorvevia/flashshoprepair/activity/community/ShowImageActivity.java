/*
 * Shows one image full screen, taken from the "url" intent extra. The "isNoNet" extra chooses
 * between a local file and a network address.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;
import com.lorvevia.flashshoprepair.base.BasePresenter;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class ShowImageActivity extends BaseActivity {

    ImageView ivImage;
    boolean isNoNet = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_show_image;
    }

    @Override
    protected int getStatusColor() {
        return 0;
    }

    @Override
    protected boolean isSetStatusColor() {
        return true;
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
    protected BasePresenter initPresenter() {
        // Has no presenter, so this screen does no presenter work.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivImage = (ImageView) $(R.id.iv_img);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("图片详情");
        String url = getIntent().getStringExtra("url");
        // Defaults to false, so a caller that leaves out the flag gets the url loaded unchanged as
        // a network address.
        isNoNet = getIntent().getBooleanExtra("isNoNet", false);
        if (isNoNet) {
            ImgLoaderUtils.displayImage("file://"+url, ivImage);
        } else {
            ImgLoaderUtils.displayImage(url, ivImage);
        }
    }
}
