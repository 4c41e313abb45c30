/*
 * Binds the price changes raised during a repair to list rows: change type, amount, handling
 * status and creation time. Rows are recycled through a ViewHolder, and both the type and the
 * status are mapped from integer codes to display text.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

/**
 * 维修中师傅提出的价格变动：类型、金额、处理状态、时间
 */
public class InMaintenanceAdapter extends CustomBaseAdapter {

    public InMaintenanceAdapter(Context context, List<GetPriceFluctuationEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lv_price_fluctuation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold GetPriceFluctuationEntity objects.
        GetPriceFluctuationEntity data = (GetPriceFluctuationEntity) getItem(position);
        // money_type 与 InMaintenanceActivity 打开的页面一致：1 增单，2 多退，其余 增补价格
        int type = data.getMoney_type();
        // For example 1 shows "增单", 2 shows "多退", and 0, 3 or any other value shows "增补价格".
        holder.tvType.setText(type == 1 ? "增单" : type == 2 ? "多退" : "增补价格");
        holder.tvMoney.setText(CommonUtils.formatNull(data.getMoney()));
        // status 0 待处理，1 已同意，2 已拒绝
        int status = data.getStatus();
        // Values other than 1 and 2, not just 0, fall through to "待处理".
        if (status == 1) {
            holder.tvStatus.setText(R.string.have_agree);
        } else if (status == 2) {
            holder.tvStatus.setText(R.string.have_refuse);
        } else {
            holder.tvStatus.setText("待处理");
        }
        // create_time is formatted to date plus hour and minute.
        holder.tvTime.setText(DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(data.getCreate_time())));
        return convertView;
    }

    /**
     * Caches the four text views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvType;
        TextView tvMoney;
        TextView tvStatus;
        TextView tvTime;

        ViewHolder(View convertView) {
            tvType = (TextView) convertView.findViewById(R.id.tv_type);
            tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        }
    }
}
