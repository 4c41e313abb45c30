/*
 * Shows a countdown as hh:mm:ss, re-posting one Runnable every second and calling timeOver once
 * when it reaches zero. The end time is measured on the elapsed-realtime clock, so changing the
 * wall clock does not shift it; startTiming restarts the count, while stopTiming and detaching
 * cancel it.
 */
package com.lorvevia.flashshoprepair.util.customview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

/**
 * 倒计时文字：每秒显示剩余的 时:分:秒，到 0 时回调 OnTimerListener.timeOver
 */
public class TimerView extends TextView {
    /** 结束的时刻，SystemClock.elapsedRealtime 毫秒 */
    private long endRealtime;
    private OnTimerListener onTimerListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Remaining seconds rounded up: 1500 ms left gives (1500+999)/1000 = 2, so 0 shows
            // only once the end is reached; 3725 s formats as 01:02:05.
            long last = Math.max(0, (endRealtime - SystemClock.elapsedRealtime() + 999) / 1000);
            setText(String.format("%02d:%02d:%02d", last / 3600, last / 60 % 60, last % 60));
            if (last > 0) {
                postDelayed(this, 1000);
            } else if (onTimerListener != null) {
                onTimerListener.timeOver();
            }
        }
    };

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.bh_cc2c2c));
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    /**
     * 开始倒计时
     * @param second 剩余秒数
     */
    public void startTiming(long second) {
        endRealtime = SystemClock.elapsedRealtime() + second * 1000;
        // Drop any pending tick before running one now, so two loops never run at once and the
        // text updates immediately.
        removeCallbacks(tick);
        tick.run();
    }

    /**
     * 停止倒计时
     */
    public void stopTiming() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnTimerListener {
        void timeOver();
    }
}
