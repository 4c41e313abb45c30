/*
 * Binds points history entries to list rows showing the source title, creation time and the points
 * value. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetIntegralListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

/**
 * 积分明细：来源、时间、积分
 */
public class IntegralDetailAdapter extends CustomBaseAdapter {

    public IntegralDetailAdapter(Context context, List<GetIntegralListEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Same row layout as BillDetailAdapter; the third text view shows points here instead
            // of money.
            convertView = View.inflate(mContext, R.layout.item_lv_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold GetIntegralListEntity objects.
        GetIntegralListEntity data = (GetIntegralListEntity) getItem(position);
        holder.tvTitle.setText(CommonUtils.formatNull(data.getTitle()));
        // create_time is formatted to date plus hour and minute.
        holder.tvTime.setText(DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(data.getCreate_time())));
        holder.tvValue.setText(CommonUtils.formatNull(data.getIntegral()));
        return convertView;
    }

    /**
     * Caches the three text views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvValue;

        ViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvValue = (TextView) convertView.findViewById(R.id.tv_value);
        }
    }
}
