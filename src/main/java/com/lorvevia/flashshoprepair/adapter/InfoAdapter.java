/*
 * Fills a ListView with one of two row kinds: information entries or master-worker entries. The
 * constructor fixes the mode through type. getView branches on it: a type above 3 inflates the
 * master layout and reads masterList, and any other value uses the information layout and
 * infoList. Each branch recycles rows by caching a matching holder in the view tag. Because type
 * is only set in the constructor, a recycled view always carries the holder kind that its branch
 * casts to.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import java.util.List;

public class InfoAdapter extends CustomBaseAdapter{

    private Context mContext;
    /**
     * infoList is also handed to the superclass, while masterList is kept only here, so items for
     * the master branch come from this field.
     */
    private List infoList;
    private List masterList;
    /**
     * Values above 3 select master rows: for example 4 shows workers and 1 shows information
     * entries.
     */
    private int type;
    public InfoAdapter(Context context, List infoDatas,List masterDatas,int type) {
        super(context, infoDatas);
        this.mContext=context;
        this.infoList=infoDatas;
        this.masterList=masterDatas;
        this.type=type;
    }

    @Override
    public int getCount() {
        // Counts infoList unless CommonUtils.isNull flags it, and falls back to masterList
        // otherwise. The count follows whichever list has data, independent of type, so callers
        // should pass data that matches the chosen mode.
        return !CommonUtils.isNull(infoList)?infoList.size():masterList.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (type>3){
            ViewHolderMaster  holder;
            // A new row is inflated only when there is no view to recycle. The holder stored in
            // the tag spares findViewById lookups on later binds.
            if (convertView==null){
                convertView=View.inflate(mContext, R.layout.layout_lv_info_master,null);
                holder=new ViewHolderMaster(convertView);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolderMaster) convertView.getTag();
            }
            GetMasterWorkerListEntity data= (GetMasterWorkerListEntity) masterList.get(position);
            String image_url= CommonUtils.formatNull(data.getPicture());
            String name=CommonUtils.formatNull(data.getName());
            String volume=CommonUtils.formatNull(data.getVolume());

            // The worker's average score is normalised by formatNull and converted by formatInt
            // into the int that the StartBar takes.
            int score=CommonUtils.formatInt(CommonUtils.formatNull(data.getAverage_score()));
            String evaluate=CommonUtils.formatNull(data.getEvaluate());
            String distance=CommonUtils.formatNull(data.getDistance());
            ImgLoaderUtils.displayImage(image_url,holder.ivInfoImage);
            holder.tvName.setText(name);
            holder.tvDealNumber.setText(volume);
            holder.tvDistance.setText(distance);
            holder.sbMaster.setScore(score);
            holder.tvEvaluation.setText(evaluate);

            return convertView;
        }else {
            ViewHolderInfo holder;
            if (convertView == null) {
                convertView = View.inflate(mContext,R.layout.layout_lv_info_home, null);
                holder = new ViewHolderInfo(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderInfo) convertView.getTag();
            }
            InformationEntity data= (InformationEntity) infoList.get(position);
            String image_url= CommonUtils.formatNull(data.getShow_picture());
            String title=CommonUtils.formatNull(data.getTitle());
            String word=CommonUtils.formatNull(data.getWord());
            // create_time is normalised and then turned into a year-month-day string by
            // DateFormatUtil.
            String time= DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getCreate_time()));
            String readCount=CommonUtils.formatNull(data.getRead_count());
            ImgLoaderUtils.displayImage(image_url,holder.ivInfoImage);
            holder.tvInfoTitle.setText(title);
            holder.tvInfoContent.setText(word);
            holder.tvInfoDate.setText(time);
            holder.tvInfoView.setText(readCount);
        }

        // Reached only by the information branch, since the master branch returns earlier.
        return convertView;
    }


    /**
     * Caches the five views of an information row, looked up once per inflated layout.
     */
    static class ViewHolderInfo{

        ImageView ivInfoImage;
        TextView tvInfoTitle;
        TextView tvInfoContent;
        TextView tvInfoDate;
        TextView tvInfoView;

        ViewHolderInfo(View convertView){
            ivInfoImage= (ImageView) convertView.findViewById(R.id.iv_info_image);

            tvInfoTitle= (TextView) convertView.findViewById(R.id.tv_info_title);
            tvInfoContent= (TextView) convertView.findViewById(R.id.tv_info_content);
            tvInfoDate= (TextView) convertView.findViewById(R.id.tv_info_date);
            tvInfoView= (TextView) convertView.findViewById(R.id.tv_info_view);
        }
    }
    /**
     * Caches the views of a master row, including the StartBar that shows the score.
     */
    static class ViewHolderMaster {

        ImageView ivInfoImage;
        TextView tvName;
        TextView tvDealNumber;
        TextView tvDistance;
        StartBar sbMaster;
        TextView tvEvaluation;

        ViewHolderMaster(View convertView) {
            ivInfoImage = (ImageView) convertView.findViewById(R.id.iv_info_image);

            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvDealNumber = (TextView) convertView.findViewById(R.id.tv_deal_number);
            tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            sbMaster = (StartBar) convertView.findViewById(R.id.sb_master);
            tvEvaluation = (TextView) convertView.findViewById(R.id.tv_evaluation);
        }
    }
}
