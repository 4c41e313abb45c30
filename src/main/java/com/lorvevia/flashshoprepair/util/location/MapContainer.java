/*
 * Frame layout around a map that, once it has the enclosing ScrollView, stops the ScrollView from
 * intercepting touches while a gesture is inside the map, so drags move the map and not the page.
 */
package com.lorvevia.flashshoprepair.util.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 地图外层容器：触摸地图时不让外层 ScrollView 拦截，地图才能拖动
 */
public class MapContainer extends FrameLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getActionMasked();
            // True for DOWN and MOVE, false on UP or CANCEL, so the ScrollView can intercept again
            // once the finger lifts.
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        // The container itself keeps FrameLayout's default choice and still passes events on to
        // its children.
        return super.onInterceptTouchEvent(ev);
    }
}
