/*
 * Binds rows of workers for an order: photo, name, deal count, arrival score, star rating, offer
 * and distance, plus an appointment button. The BaseAdapter receives the row layout from
 * getLayoutID and calls onBinderItemHolder for each position. The button hands the row's position
 * and master_worker_id to the OnAppointmentClickListener set through
 * setOnAppointmentClickListener.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseAdapter;
import com.lorvevia.flashshoprepair.base.BaseViewHolder;
import com.lorvevia.flashshoprepair.net.entity.GetOrderMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import java.util.List;

/**
 * 找师傅 公用adapter
 */
public class FindMasterCommonAdapter extends BaseAdapter<GetOrderMasterWorkerListEntity> {

    OnAppointmentClickListener onAppointmentClick;

    /**
     * Keeps no list of its own; rows come from getItem of the base class.
     */
    public FindMasterCommonAdapter(Context context, List datas) {
        super(context, datas);

    }

    @Override
    public int getLayoutID() {
        return R.layout.item_find_master_common;
    }

    @Override
    public void onBinderItemHolder(BaseViewHolder holder, int position) {
        ImageView ivMasterImage = (ImageView) holder.getView(R.id.iv_master_image);
        TextView tvMasterName = (TextView) holder.getView(R.id.tv_master_name);
        Button btnImmediately = (Button) holder.getView(R.id.btn_immediately);
        TextView tvDealNumber = (TextView) holder.getView(R.id.tv_deal_number);
        TextView tvArrivalTime = (TextView) holder.getView(R.id.tv_arrival_time);
        StartBar sbMaster = (StartBar) holder.getView(R.id.sb_master);
        TextView tvOffer = (TextView) holder.getView(R.id.tv_offer);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);

        GetOrderMasterWorkerListEntity entity = getItem(position);
        String image = CommonUtils.formatNull(entity.getPicture());
        String name = CommonUtils.formatNull(entity.getName());
        String volume = CommonUtils.formatNull(entity.getVolume());
        String to_door_score = CommonUtils.formatNull(entity.getTo_door_score());
        // The star value is turned into text by formatNull and then into an int by formatInt, so
        // the StartBar receives a whole-number score.
        int star = CommonUtils.formatInt(CommonUtils.formatNull(entity.getStar()));
        String offer = CommonUtils.formatNull(entity.getOffer());
        String distance = CommonUtils.formatNull(entity.getDistance());

        ImgLoaderUtils.displayImage(image,ivMasterImage);
        tvMasterName.setText(name);
        tvDealNumber.setText(volume);
        tvArrivalTime.setText(to_door_score);
        sbMaster.setScore(star);
        tvOffer.setText(offer);
        tvDistance.setText(distance);

        // Captured on each bind, so every button reports the worker of its own row, even in a
        // recycled view.
        String master_worker_id = CommonUtils.formatNull(entity.getMaster_worker_id());


        btnImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onAppointmentClick != null) {
                    onAppointmentClick.onAppointment(position,master_worker_id);
                }
            }
        });
    }

    public void setOnAppointmentClickListener(OnAppointmentClickListener onAppointmentClick) {
        this.onAppointmentClick = onAppointmentClick;
    }

    /**
     * Receives the tapped row's position and the worker id taken from its entity.
     */
    public interface OnAppointmentClickListener {
        void onAppointment(int position,String master_worker_id);
    }
}
