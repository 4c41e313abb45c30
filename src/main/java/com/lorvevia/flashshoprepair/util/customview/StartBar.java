/*
 * Draws a row of five stars from one shared Path, filling the first score stars in the on colour
 * and the rest in the off colour. setScore clamps and fixes a score and switches the bar to
 * read-only; until then, touches set the score from the star under the finger, from 1 to 5. The
 * measured size follows from the star size and spacing, so the bar wraps its content.
 */
package com.lorvevia.flashshoprepair.util.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvevia.flashshoprepair.R;

/**
 * 五星评分条：setScore 显示师傅的星级（只读）；没有调用过 setScore 时点按或滑动即可打分，getScore 取分
 */
public class StartBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int colorOn, colorOff;
    private final float starSize, spacing;
    /**
     * 0 until set; also written by touch while the bar is not read-only.
     */
    private int score;
    /**
     * Set only by setScore and never cleared in this class, so a displayed rating can't be changed
     * by touch afterwards.
     */
    private boolean readOnly;

    public StartBar(Context context) {
        this(context, null);
    }

    public StartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        spacing = 4 * density;
        colorOn = ContextCompat.getColor(context, R.color.bh_cc2c2c);
        colorOff = ContextCompat.getColor(context, R.color.bh_ebeebe);
        // 一颗星：外顶点与内顶点交替连线
        float r = starSize / 2, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle)), y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    /**
     * 显示星级（0~5），此后不能再点按改分
     */
    public void setScore(int score) {
        this.score = Math.max(0, Math.min(COUNT, score));
        readOnly = true;
        invalidate();
    }

    /**
     * 当前分数（0 表示还没打分）
     */
    public int getScore() {
        return score;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps, e.g. 5*20 + 4*4 = 116 dp, then padding; resolveSize lets the
        // parent's measure spec cap or override it.
        int width = (int) (COUNT * starSize + (COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < score ? colorOn : colorOff);
            canvas.drawPath(star, paint);
            // Shift right by one star plus a gap; the save/restore pair undoes all these shifts.
            canvas.translate(starSize + spacing, 0);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readOnly) {
            return super.onTouchEvent(event);
        }
        // 1-based column under the finger: with density 2 a star step is 48 px, so x = 100 gives 2
        // + 1 = 3; the clamp below pulls touches in the padding or past the last star into 1..5.
        int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize + spacing)) + 1;
        score = Math.max(1, Math.min(COUNT, touched));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Claiming the event keeps MOVE and UP coming, so sliding updates the score live.
        return true;
    }
}
