/*
 * Shows a master worker's evaluation tags in a grid, one cell per tag with its name and count. No
 * ViewHolder is used because the cell view is itself the only text view.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;

import java.util.List;

/**
 * 师傅评价标签九宫格：标签名和次数
 */
public class EvaluateAdapter extends CustomBaseAdapter {

    public EvaluateAdapter(Context context, List<GetMasterWorkerInfoEntity.EvaluateBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only its text is rewritten.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gv_evaluate, null);
        }
        GetMasterWorkerInfoEntity.EvaluateBean data = (GetMasterWorkerInfoEntity.EvaluateBean) getItem(position);
        // Casting the inflated root works only while item_gv_evaluate's root view is a TextView.
        TextView tvEvaluate = (TextView) convertView;
        // e.g. "准时(12)"
        tvEvaluate.setText(CommonUtils.formatNull(data.getName()) + "(" + CommonUtils.formatInt(data.getNum()) + ")");
        return convertView;
    }
}
