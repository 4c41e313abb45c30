package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap map SDK's MapView (the map renderer is not rebuilt): a plain view that
 * holds the AMap with its camera and markers. Dragging it moves the camera, a tap is a map click.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap();
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, and onDestroy only drops the markers, whereas the SDK
     * MapView needs them to start, pause and free its map renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only one-finger drags and taps are handled; the pinch zoom, fling and rotation gestures of
     * the SDK map are absent from this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(x - lastX) > touchSlop || Math.abs(y - lastY) > touchSlop) {
                    dragging = true;
                    map.drag(x - lastX, y - lastY, false);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.drag(x - lastX, y - lastY, true);
                } else {
                    map.click(x - getWidth() / 2f, y - getHeight() / 2f);
                }
                break;
        }
        return true;
    }
}
