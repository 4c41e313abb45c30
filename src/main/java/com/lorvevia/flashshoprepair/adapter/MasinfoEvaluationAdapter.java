/*
 * Shows evaluation rows for a master worker: three score texts, the written evaluation and its
 * creation date. Rows are recycled through a holder kept in the view tag. Each bind reads its item
 * through the base adapter's getItem and casts it to GetMasterWorkerInfoEntity.ScoreBean, so the
 * list passed in must hold objects of that type.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerInfoEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

public class MasinfoEvaluationAdapter extends CustomBaseAdapter {
    private Context mContext;
    private List<GetCommunityListEntity.CommentBean.ReplyBean>  mList;
    public MasinfoEvaluationAdapter(Context context, List mDatas) {
        super(context, mDatas);

        this.mContext=context;
        this.mList=mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=View.inflate(mContext,R.layout.item_lv_master_evaluation,null);

            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();   //缓存
        }

        // The cast fixes the element type that the supplied list must contain.
        GetMasterWorkerInfoEntity.ScoreBean data= (GetMasterWorkerInfoEntity.ScoreBean) getItem(position);
        // The attitude, quality and to-door-time scores are shown as text after formatNull
        // normalises them.
        String seviceScore=CommonUtils.formatNull(data.getAttitude());
        String qualityScore=CommonUtils.formatNull(data.getQuality());
        String speedScore=CommonUtils.formatNull(data.getTo_door_time());
        String evaluate=CommonUtils.formatNull(data.getWord());
        // create_time is converted to a year-month-day string for display.
        String date=DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getCreate_time()));

        viewHolder.tvSeviceScore.setText(seviceScore);
        viewHolder.tvQualityScore.setText(qualityScore);
        viewHolder.tvSpeedScore.setText(speedScore);
        viewHolder.tvEvaluate.setText(evaluate);
        viewHolder.tvDate.setText(date);

        return convertView;
    }

    /**
     * Holds the five text views of one evaluation row, found once when the row is inflated.
     */
    static class ViewHolder{

        TextView tvSeviceScore;
        TextView tvQualityScore;
        TextView tvSpeedScore;
        TextView tvEvaluate;
        TextView tvDate;

        ViewHolder(View view){
            tvSeviceScore= (TextView) view.findViewById(R.id.tv_sevice_score);
            tvQualityScore= (TextView) view.findViewById(R.id.tv_quality_score);
            tvSpeedScore= (TextView) view.findViewById(R.id.tv_speed_score);
            tvEvaluate= (TextView) view.findViewById(R.id.tv_evaluate);
            tvDate= (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
