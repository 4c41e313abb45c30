/*
 * Binds master-worker entries into rows of the master layout on top of the project's generic
 * BaseAdapter. getLayoutID names the row layout, and onBinderItemHolder fills one holder per
 * position with the picture, name, deal volume, distance, star score and evaluation text. Rows are
 * read from masterList, the list handed to the constructor.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseAdapter;
import com.lorvevia.flashshoprepair.base.BaseViewHolder;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import java.util.List;

public class MasterListAdapter extends BaseAdapter<GetMasterWorkerListEntity> {

    private Context mContext;
    private List masterList;
    public MasterListAdapter(Context context, List mDatas) {
        super(context, mDatas);
        this.mContext=context;
        this.masterList=mDatas;
    }

    @Override
    public int getLayoutID() {
        // The layout id the base class works with for every row.
        return R.layout.layout_lv_info_master;
    }

    @Override
    public void onBinderItemHolder(BaseViewHolder holder, int position) {
        // Views are fetched through the holder on each bind rather than cached in fields.
        ImageView ivInfoImage = (ImageView) holder.getView(R.id.iv_info_image);

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDealNumber  = (TextView) holder.getView(R.id.tv_deal_number);
        TextView tvDistance  = (TextView) holder.getView(R.id.tv_distance);
        StartBar sbMaster = (StartBar) holder.getView(R.id.sb_master);
        TextView tvEvaluation  = (TextView) holder.getView(R.id.tv_evaluation);

        GetMasterWorkerListEntity data= (GetMasterWorkerListEntity) masterList.get(position);
        String image_url= CommonUtils.formatNull(data.getPicture());
        String name=CommonUtils.formatNull(data.getName());
        String volume=CommonUtils.formatNull(data.getVolume());
        // The star field is normalised by formatNull and parsed by formatInt to give the StartBar
        // score.
        int star=CommonUtils.formatInt(CommonUtils.formatNull(data.getStar()));
        String evaluate=CommonUtils.formatNull(data.getEvaluate());
        String distance=CommonUtils.formatNull(data.getDistance());
        ImgLoaderUtils.displayImage(image_url,ivInfoImage);
        tvName.setText(name);
        tvDealNumber.setText(volume);
        tvDistance.setText(distance);
        sbMaster.setScore(star);
        tvEvaluation.setText(evaluate);
    }

}
