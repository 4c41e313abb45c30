/*
 * Text view acting as a drop-down: it shows the selected string followed by a ▼ marker, and a
 * click opens a single-choice AlertDialog over the same strings. Picking an entry dismisses the
 * dialog, updates the text and notifies the listener, which hears every pick and, separately, only
 * real changes. setResource fills the options without notifying.
 */
package com.lorvevia.flashshoprepair.util.customview.sprinner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示当前选项，点击弹出选项列表，选中后回调 OnSpinnerListener
 */
public class CustomSpinner extends TextView implements View.OnClickListener {
    private final List<String> items = new ArrayList<>();
    /**
     * Empty only while there are no options; setResource otherwise keeps it one of the items.
     */
    private String selectedItem = "";
    private OnSpinnerListener onSpinnerListener;

    public CustomSpinner(Context context) {
        this(context, null);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(ContextCompat.getColor(context, R.color.bh_333333));
        setOnClickListener(this);
    }

    /**
     * 设置选项
     * @param items 选项文字
     * @param selected 默认选中的选项，不在选项里（如 ""）时选中第一项
     */
    public void setResource(List<String> items, String selected) {
        this.items.clear();
        // Copies the list, so the caller's list can change afterwards without effect.
        this.items.addAll(items);
        // Falls back to the first item, e.g. items [A, B] with selected "C" gives A; an empty list
        // gives "".
        selectedItem = items.contains(selected) ? selected : items.isEmpty() ? "" : items.get(0);
        setText(selectedItem + "  ▼");
    }

    public void setOnSpinnerListener(OnSpinnerListener onSpinnerListener) {
        this.onSpinnerListener = onSpinnerListener;
    }

    /**
     * 当前选中的选项，没有选项时为 ""
     */
    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onClick(View v) {
        // No dialog without options.
        if (items.isEmpty()) {
            return;
        }
        // The current item is pre-checked; indexOf finds the first match if strings repeat.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items.toArray(new String[items.size()]), items.indexOf(selectedItem),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                select(items.get(which));
                            }
                        })
                .show();
    }

    private void select(String item) {
        // Compared before overwriting, so the change callback fires only when the item differs.
        boolean changed = !item.equals(selectedItem);
        selectedItem = item;
        setText(item + "  ▼");
        if (onSpinnerListener != null) {
            onSpinnerListener.onSpinnerItemSelected(item, this);
            // Selected is always reported first, then changed.
            if (changed) {
                onSpinnerListener.onSpinnerItemChanged(item, this);
            }
        }
    }

    public interface OnSpinnerListener {
        /** 选中了某一项（包括再次选中当前项） */
        void onSpinnerItemSelected(String item, View view);

        /** 选中项变成了另一项 */
        void onSpinnerItemChanged(String item, View view);
    }
}
