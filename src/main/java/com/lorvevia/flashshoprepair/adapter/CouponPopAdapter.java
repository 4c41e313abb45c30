/*
 * Fills a coupon picker list: amount, name with note, validity dates, and either a selection mark
 * or a shortfall message. Each CouponPopBean carries its own status and isShowChoice values, and
 * getView reads them to pick the check icon and to decide whether the coupon can be chosen. Taps
 * on the check go with their position to OnChoiceClickListener; the adapter itself changes no
 * status. getSelectItem reads back whichever bean has status 1.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.bean.CouponPopBean;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

/**
 * Coupon picker; offerPrice is the amount compared against each coupon's minimum spend.
 */
public class CouponPopAdapter extends CustomBaseAdapter {

    private Context mContext;
    /**
     * Same list as the base adapter, typed so getSelectItem can read each bean's status.
     */
    private List<CouponPopBean> mList;
    OnChoiceClickListener onChoiceClickListener;
    /**
     * Set only in the constructor; a changed price needs a new adapter.
     */
    private double offerPrice;

    public CouponPopAdapter(Context context, List datas, double offerPrice) {
        super(context,datas);
        mContext = context;
        mList = datas;
        this.offerPrice = offerPrice;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_coupon,null);
            holder = new ViewHolder();
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTimeTerm = (TextView) convertView.findViewById(R.id.tv_time_term);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.tvLimit = (TextView) convertView.findViewById(R.id.tv_limit);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set before the data is bound and on every bind, so a reused row's check reports this
        // position.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoice(v,position);
                }
            }
        });

        CouponPopBean popBean = (CouponPopBean) getItem(position);
        String money = CommonUtils.formatNull(popBean.getMoney());
        // A name A and a ps B give the text "A(B)".
        String content = CommonUtils.formatNull(popBean.getName()) + "(" + CommonUtils.formatNull(popBean.getPs()) + ")";
        // Both timestamps go through longToYYYYMMDD and are joined with "-" below.
        String startTime = DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(popBean.getStart_time()));
        String endTime = DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(popBean.getEnd_time()));

        // Status 1 shows img_04; any other value shows img_03.
        if (CommonUtils.formatInt(popBean.getStatus())  == 1) {
            holder.ivCheck.setImageResource(R.mipmap.img_04);
        }else {
            holder.ivCheck.setImageResource(R.mipmap.img_03);
        }
        // isShowChoice 1 shows the tappable check; any other value hides it, so the coupon cannot
        // be picked, and shows the shortfall instead.
        if(CommonUtils.formatInt(popBean.getIsShowChoice())  == 1) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.tvLimit.setVisibility(View.GONE);
        }else { // 不显示
            int limitMoney = popBean.getLimit_money();
            // An int minus a double gives a double. For example, a limit of 100 and offerPrice
            // 80.0 show "不满100" then "还差20.0".
            holder.tvLimit.setText("不满"+limitMoney + "\n" +"还差" + (limitMoney - offerPrice));
            holder.ivCheck.setVisibility(View.GONE);
            holder.tvLimit.setVisibility(View.VISIBLE);
        }

        holder.tvMoney.setText(money);
        holder.tvContent.setText(content);
        holder.tvTimeTerm.setText(startTime + "-" + endTime);

        return convertView;
    }

    public void setOnChoiceListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    class ViewHolder {
        TextView tvMoney ;
        TextView tvContent;
        TextView tvTimeTerm;
        ImageView ivCheck;
        TextView tvLimit;
    }

    public interface OnChoiceClickListener {
        void onChoice(View v,int position);
    }

    /**
     * Returns the first bean whose status is 1, or null when none has it; any later bean with
     * status 1 is ignored.
     */
    public CouponPopBean getSelectItem() {
        CouponPopBean selectBean = null;
        for (CouponPopBean bean : mList) {
            if (bean.getStatus() == 1) {
                selectBean = bean;
                break;
            }
        }
        return selectBean;
    }
}
