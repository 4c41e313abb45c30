/*
 * Binds the user's coupons to rows of the coupon layout shared with the coupon picker: amount,
 * name with note, validity range and the spending threshold. Rows are recycled through a
 * ViewHolder, and the holder also sets the layout for this screen once per inflated row.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetUserCouponEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

/**
 * 我的优惠券：与选券弹框同一行布局，不显示勾选框，只显示使用门槛
 */
public class CouponAdapter extends CustomBaseAdapter {

    public CouponAdapter(Context context, List<GetUserCouponEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and build the holder only when no view is offered for recycling.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold GetUserCouponEntity objects, since
        // getItem's result is cast to that type.
        GetUserCouponEntity data = (GetUserCouponEntity) getItem(position);
        // Start and end times are formatted to dates only, then shown joined by "-".
        String startTime = DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getStart_time()));
        String endTime = DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getEnd_time()));
        holder.tvMoney.setText(CommonUtils.formatNull(data.getMoney()));
        // 与选券弹框一样显示为 "name(ps)"
        holder.tvContent.setText(CommonUtils.formatNull(data.getName()) + "(" + CommonUtils.formatNull(data.getPs()) + ")");
        holder.tvTimeTerm.setText(startTime + "-" + endTime);
        int limitMoney = data.getLimit_money();
        // For example 100 shows "满100可用"; 0 or any negative value shows "无门槛".
        holder.tvLimit.setText(limitMoney > 0 ? "满" + limitMoney + "可用" : "无门槛");
        return convertView;
    }

    static class ViewHolder {
        TextView tvMoney;
        TextView tvContent;
        TextView tvTimeTerm;
        TextView tvLimit;

        /**
         * The visibility changes below run once when the row is inflated and stay in effect for
         * every later reuse of that view.
         */
        ViewHolder(View convertView) {
            tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvTimeTerm = (TextView) convertView.findViewById(R.id.tv_time_term);
            tvLimit = (TextView) convertView.findViewById(R.id.tv_limit);
            // The check box belongs to the picker and is hidden here; the limit text is shown
            // instead.
            convertView.findViewById(R.id.iv_check).setVisibility(View.GONE);
            tvLimit.setVisibility(View.VISIBLE);
        }
    }
}
