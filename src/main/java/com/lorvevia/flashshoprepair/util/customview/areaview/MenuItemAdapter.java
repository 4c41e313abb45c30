/*
 * Binds a list of open-city entries to single TextView rows, highlighting the row at
 * selectedPosition with the selected background and, for the district level, red text. Tapping a
 * row moves the selection, redraws the list and then reports the position to the listener.
 * setSelectedPositionNoNotify lets a caller swap data and selection silently before refreshing the
 * list itself.
 */
package com.lorvevia.flashshoprepair.util.customview.areaview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetOpenCityEntity;

import java.util.ArrayList;

/**
 * 省、市、区县列表的适配器：选中项用选中背景，点击一项即选中并回调
 */
public class MenuItemAdapter extends CustomBaseAdapter {
    private final int selectedBackground;
    private final int normalBackground;
    /** 选中项的文字是否标红（区县一级） */
    private final boolean selectedTextRed;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Applied with TextView.setTextSize(float), so the unit is sp.
     */
    private float textSize = 15;
    private OnItemClickListener onItemClickListener;

    public MenuItemAdapter(Context context, ArrayList<GetOpenCityEntity> list, int selectedBackground, int normalBackground) {
        this(context, list, selectedBackground, normalBackground, false);
    }

    public MenuItemAdapter(Context context, ArrayList<GetOpenCityEntity> list, int selectedBackground, int normalBackground,
                           boolean selectedTextRed) {
        super(context, list);
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        this.selectedTextRed = selectedTextRed;
    }

    /**
     * 文字大小，sp
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 换成 list 并标出选中项，不刷新列表
     */
    public void setSelectedPositionNoNotify(int position, ArrayList<GetOpenCityEntity> list) {
        // Replaces the inherited data list; the caller must call notifyDataSetChanged for the list
        // to show it.
        mDatas = list;
        selectedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old background, colour and listener, so every one of them is
        // reset below on each bind.
        TextView tvName = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_menu_area, parent, false));
        GetOpenCityEntity item = (GetOpenCityEntity) getItem(position);
        boolean selected = position == selectedPosition;
        tvName.setText(item.getName());
        tvName.setTextSize(textSize);
        tvName.setBackgroundResource(selected ? selectedBackground : normalBackground);
        tvName.setTextColor(ContextCompat.getColor(mContext,
                selected && selectedTextRed ? R.color.bh_cc2c2c : R.color.bh_333333));
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store the new position before notifying, so the previous row loses its highlight
                // in the same redraw; position is the one captured when this row was bound.
                selectedPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return tvName;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
