/*
 * Auto-playing image carousel: a ViewPager fills the frame and a row of dot views sits over its
 * bottom centre. Callers chain setImages, setImageLoader, setBannerStyle and setOnBannerListener,
 * then call start, which builds a fresh adapter and dots and begins posting the next-page Runnable
 * every three seconds on a Handler bound to the thread that built the view. Touching pauses
 * playback, lifting or cancelling restarts the full delay, and detaching stops it; attaching
 * resumes it only after start has run. Page changes recolour the dots.
 */
package com.lorvevia.flashshoprepair.util.customview.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvevia.flashshoprepair.util.customview.banner.listener.OnBannerListener;
import com.lorvevia.flashshoprepair.util.customview.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 每 3 秒翻到下一张，手按住时暂停，离开窗口时停止；样式 1 在底部显示圆点指示器
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler();
    private final List<String> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private int bannerStyle;
    /**
     * Set by start; it gates startAutoPlay, so attaching or touching before start posts nothing.
     */
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last page: with 3 images, current 2 gives 3 % 3 = 0. The jump
            // back to 0 is made without smooth scrolling, while other steps animate.
            int position = (viewPager.getCurrentItem() + 1) % images.size();
            viewPager.setCurrentItem(position, position != 0);
            // Re-posts itself, so auto-play continues until removeCallbacks runs.
            handler.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
    }

    public Banner setImages(List<String> images) {
        // Copies the given list, so later changes to it don't affect the pager; null leaves no
        // images. It takes effect on the next start.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * @param bannerStyle 1 显示圆点指示器，0 不显示
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    /**
     * 按已设置的图片重建页面并开始轮播
     */
    public Banner start() {
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Dots only for style 1 and more than one image; with none, onPageSelected has no children
        // to paint.
        if (bannerStyle == 1 && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        // Paint the first dot as current, matching the fresh adapter's first page.
        onPageSelected(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        // Remove first, so repeated calls never queue two Runnables.
        handler.removeCallbacks(next);
        // Requiring more than one image also keeps the modulo in next from dividing by zero.
        if (started && images.size() > 1) {
            handler.postDelayed(next, DELAY);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private int dp(int dp) {
        // Truncates: dp(6) at density 2.75 is 16 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Current dot opaque white, others white at half alpha (0x80); each dot gets its own
            // oval drawable.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without a loader the page stays blank but is still clickable.
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        // Reports the index into images, captured when the page was made.
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
