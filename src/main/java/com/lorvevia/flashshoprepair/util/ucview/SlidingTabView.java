/*
 * Horizontal scroller holding a row of text tabs, one per ViewPager page, built from the adapter
 * and kept in step with the pager as its page-change listener. Scrolling stores the current
 * position and offset, recentres the row and redraws. onDraw then paints an underline blended
 * between the current tab and the next one. Selection recolours the tab texts. Tabs are built only
 * in setViewPager, so it must be called after the pager has its adapter, and again when the page
 * count changes.
 */
package com.lorvevia.flashshoprepair.util.ucview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

/**
 * 横向滑动的 Tab 条：每页一个 Tab，文字取 ViewPager 适配器的 getPageTitle，点击翻页，翻页时下划线跟着移动
 */
public class SlidingTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    /**
     * Converted from dp: on a density-2 screen, a 4 px line and 30 px side padding.
     */
    private final int indicatorHeight, tabPadding;
    private final int colorSelected, colorNormal;
    private ViewPager viewPager;
    private int currentPosition;
    private float currentOffset;

    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (15 * density);
        colorSelected = ContextCompat.getColor(context, R.color.bh_cc2c2c);
        colorNormal = ContextCompat.getColor(context, R.color.bh_666666);
        indicatorPaint.setColor(colorSelected);
        // fillViewport stretches the row to full width when the tabs are narrower than the view,
        // so the weight 1 on each tab shares out the spare room.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Keeps onDraw running, since onDraw is where the underline is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 按 pager 当前适配器的页数和标题重建 Tab，并跟随它翻页
     */
    public void setViewPager(ViewPager pager) {
        // Unhooks from the previous pager so it no longer moves this row.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        // The pager must already have an adapter. With none, getCount is called on null and
        // throws.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the page changes, the pager calls onPageSelected back, which recolours
                    // the tabs.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Resets the underline to sit fully under one tab, then colours and draws for the current
        // page without waiting for a pager callback.
        currentOffset = 0;
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left of the two visible pages, and positionOffset runs from 0 to 1
        // toward the next. Halfway from page 2 to page 3 gives 2 and 0.5.
        currentPosition = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // 让当前 Tab 尽量居中
            int offset = (int) (positionOffset * tab.getWidth());
            // Example: tab left 300, tab width 100, view width 400 and offset 0.5 give 300 + 50 -
            // 150 = 200. HorizontalScrollView clamps values past either end.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Every child is a TextView, because setViewPager adds nothing else.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? colorSelected : colorNormal);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position with no tab gives null here, and no underline is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges linearly toward the next tab. Offset 0.25 from a tab spanning 0-100 to
        // one spanning 100-180 draws 25-120. On the last tab there is no next tab, so the bar
        // stays put.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // A strip indicatorHeight tall along the bottom edge, spanning the blended left and right.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
