/*
 * Countdown ring: setEndTime starts a tick Runnable that repaints once per second while the view
 * is visible, and onDraw derives the ring sweep and time text from the whole seconds left until
 * endTime measured against max. Ticking stops when time runs out, which calls onFinish, when the
 * view is hidden, on stopProgress or on detach; a tick removed by detach is posted again on
 * reattach while running is still set.
 */
package com.lorvevia.flashshoprepair.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvevia.flashshoprepair.R;

/**
 * 圆环倒计时：圆环按剩余时间占总时长的比例变短，中间显示说明文字和剩余时间，到点回调 OnFinish
 */
public class RoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Ring track, progress arc and label colours are read once in the constructor.
     */
    private final int colorRing, colorProgress, colorValue;
    private final float density;
    /** 总时长，秒；为 0 时取开始倒计时那一刻的剩余秒数 */
    private long max;
    /** 结束时间，毫秒 */
    private long endTime;
    private String value = "";
    /**
     * Stays true across detach so onAttachedToWindow knows to resume ticking.
     */
    private boolean running;
    private OnFinish onFinish;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Repaints before checking, so the final frame shows 00:00.
            invalidate();
            if (getLastSecond() <= 0) {
                running = false;
                if (onFinish != null) {
                    onFinish.OnFinish(true);
                }
            } else if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000);
            } else {
                // 隐藏后不再计时，下次显示时调用方会重新 setEndTime
                running = false;
            }
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        colorRing = ContextCompat.getColor(context, R.color.bh_ebeebe);
        colorProgress = ContextCompat.getColor(context, R.color.bh_cc2c2c);
        colorValue = ContextCompat.getColor(context, R.color.bh_666666);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 圆环中间的说明文字
     */
    public void setValue(String value) {
        this.value = value;
        invalidate();
    }

    /**
     * 总时长，秒
     */
    public void setMax(long max) {
        this.max = max;
    }

    /**
     * 设置结束时间（毫秒字符串）并开始倒计时
     */
    public void setEndTime(String endTime) {
        // Throws NumberFormatException for non-numeric text.
        this.endTime = Long.parseLong(endTime);
        // max is filled only while unset, so a later setEndTime keeps the first duration unless
        // setMax is called.
        if (max <= 0) {
            max = getLastSecond();
        }
        // Removing first keeps a single tick chain, so repeated calls do not speed up the
        // countdown.
        removeCallbacks(tick);
        running = true;
        post(tick);
    }

    public void setOnFinish(OnFinish onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * 停止倒计时，不回调
     */
    public void stopProgress() {
        running = false;
        removeCallbacks(tick);
    }

    private long getLastSecond() {
        // Rounds up: 1500 ms left gives 2 and 1 ms gives 1, so 0 appears only once endTime is
        // reached.
        return Math.max(0, (endTime - System.currentTimeMillis() + 999) / 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the ring inside the square formed by the shorter
        // side.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        ringPaint.setColor(colorRing);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        long last = getLastSecond();
        if (max > 0) {
            ringPaint.setColor(colorProgress);
            // Starts at 12 o'clock and runs clockwise; with max 60 and 15 s left the sweep is 90
            // degrees, and min caps it at a full circle if endTime moves later.
            canvas.drawArc(oval, -90, 360f * Math.min(last, max) / max, false, ringPaint);
        }
        float center = size / 2;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(colorValue);
        canvas.drawText(value, center, center - 2 * density, textPaint);
        textPaint.setTextSize(13 * density);
        textPaint.setColor(colorProgress);
        // 3725 s shows "1:02:05" and 125 s shows "02:05".
        String time = last >= 3600
                ? String.format("%d:%02d:%02d", last / 3600, last / 60 % 60, last % 60)
                : String.format("%02d:%02d", last / 60, last % 60);
        canvas.drawText(time, center, center + 12 * density, textPaint);
    }

    /**
     * 倒计时结束
     */
    public interface OnFinish {
        /**
         * @param isComplete 倒计时走到了结束时间
         */
        void OnFinish(boolean isComplete);
    }
}
