/*
 * Six-digit code entry: a row of six bordered boxes sits under an invisible full-size EditText
 * that takes focus and keystrokes, and afterTextChanged copies each typed digit into its box.
 */
package com.lorvevia.flashshoprepair.util.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

/**
 * 6 格验证码 / 支付密码输入框：一个透明的输入框盖在 6 个格子上，输入的数字逐格显示
 */
public class IdentifyingCodeView extends FrameLayout implements TextWatcher {
    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    private EditText etCode;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels: the border is 1 dp wide and the gap between boxes 6 dp.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout layoutBoxes = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(ContextCompat.getColor(context, R.color.bh_333333));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, ContextCompat.getColor(context, R.color.bh_999999));
            box.setBackgroundDrawable(border);
            // Width 0 with weight 1 splits the row equally among the six boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only boxes after the first get a left margin, so the row has no leading gap.
            params.leftMargin = i == 0 ? 0 : (int) (6 * density);
            layoutBoxes.addView(box, params);
            boxes[i] = box;
        }
        // The row is added before the EditText, so the EditText lies on top and receives touches.
        addView(layoutBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        etCode = new EditText(context);
        etCode.setId(R.id.et_identifying_code);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, matching the box count.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Transparent text, no cursor and no background leave only the boxes visible.
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        etCode.setBackgroundDrawable(null);
        etCode.addTextChangedListener(this);
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 已输入的验证码
     */
    public String getTextContent() {
        return etCode.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < LENGTH; i++) {
            // All six boxes are rewritten on each change, so "123" fills boxes 0 to 2 and blanks 3
            // to 5, which also clears boxes after a deletion.
            boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
    }
}
