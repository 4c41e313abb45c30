/*
 * Drives a RecyclerView with either information entries or master-worker entries, chosen by the
 * type field: above 3 means master rows. Both lists are held as given and changed in place by
 * setDataList, clear and addAll, which then notify the RecyclerView. getItemViewType reports type
 * for every position, and onCreateViewHolder and onBindViewHolder both read the field itself to
 * choose the layout and the fields to fill. Views are fetched on each bind through
 * BaseViewHolder.getView rather than through cached fields.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseViewHolder;
import com.lorvevia.flashshoprepair.net.entity.GetMasterWorkerListEntity;
import com.lorvevia.flashshoprepair.net.entity.InformationEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.StartBar;

import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List infoList;
    private List masterList;
    private int type;


    public InfoListAdapter(Context context, List infoDataList, List masterDatas,int type) {
        this.mContext = context;
        this.infoList = infoDataList;
        this.masterList = masterDatas;
        this.type = type;
    }

    /**
     * Stores the new mode without notifying the RecyclerView. Holders created or bound afterwards
     * use it.
     */
    public void  setType(int listAdapterType){
        type=listAdapterType;
    }

    /**
     * Replaces the contents of both held lists and redraws everything. The lists given to the
     * constructor must be mutable, and neither argument may be null, since each list is cleared
     * and refilled in place.
     */
    public void setDataList(List infoDatas, List masterDatas) {
        infoList.clear();
        infoList.addAll(infoDatas);

        masterList.clear();
        masterList.addAll(masterDatas);
        notifyDataSetChanged();
    }

    /**
     * Empties both lists and redraws, so getItemCount drops to zero.
     */
    public void clear() {
        infoList.clear();
        masterList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page to one list only: to infoList when CommonUtils.isNull does not flag
     * infoDatas, otherwise to masterList. start is the old size, so adding 10 items to a list of
     * 20 reports an insertion at positions 20 to 29.
     */
    public void addAll(List infoDatas, List masterDatas) {
        if (!CommonUtils.isNull(infoDatas)){
            int start = infoList.size();
            int count = infoDatas.size();
            boolean flag = infoList.addAll(infoDatas);
            // List.addAll returns false when nothing was added, and in that case no insertion is
            // reported.
            if (flag) {
                notifyItemRangeInserted(start, count);
            }
        }else{
            int start = masterList.size();
            int count = masterDatas.size();
            boolean flag = masterList.addAll(masterDatas);
            if (flag) {
                notifyItemRangeInserted(start, count);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts infoList unless CommonUtils.isNull flags it, and masterList otherwise, so the
        // count follows the data rather than type.
        return !CommonUtils.isNull(infoList) ?infoList.size() : masterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all holders share one pool.
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =null;
        if (type > 3) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params and leaves attaching to the RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lv_info_master, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lv_info_home, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (type>3){

            ImageView ivInfoImage = (ImageView) holder.getView(R.id.iv_info_image);
            TextView tvName  = (TextView) holder.getView(R.id.tv_name);
            TextView tvDealNumber  = (TextView) holder.getView(R.id.tv_deal_number);
            TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
            StartBar sbMaster  = (StartBar) holder.getView(R.id.sb_master);
            TextView tvEvaluation  = (TextView) holder.getView(R.id.tv_evaluation);
            // When masterList is flagged by CommonUtils.isNull the bind is skipped, and a recycled
            // row keeps the content it showed before.
            if (!CommonUtils.isNull(masterList)) {
                GetMasterWorkerListEntity data = (GetMasterWorkerListEntity) masterList.get(position);
                String image_url = CommonUtils.formatNull(data.getPicture());
                String name = CommonUtils.formatNull(data.getName());
                String volume = CommonUtils.formatNull(data.getVolume());

                // This adapter fills the star bar from the star field, normalised by formatNull
                // and parsed by formatInt.
                int star = CommonUtils.formatInt(CommonUtils.formatNull(data.getStar()));
                String evaluate = CommonUtils.formatNull(data.getEvaluate());
                String distance = CommonUtils.formatNull(data.getDistance());
                ImgLoaderUtils.displayImage(image_url, ivInfoImage);
                tvName.setText(name);
                tvDealNumber.setText(volume);
                tvDistance.setText(distance);
                sbMaster.setScore(star);
                tvEvaluation.setText(evaluate);
            }
        }else{

            ImageView ivInfoImage = (ImageView) holder.getView(R.id.iv_info_image);
            TextView tvInfoTitle  = (TextView) holder.getView(R.id.tv_info_title);
            TextView tvInfoContent = (TextView) holder.getView(R.id.tv_info_content);
            TextView tvInfoDate = (TextView) holder.getView(R.id.tv_info_date);
            TextView tvInfoView  = (TextView) holder.getView(R.id.tv_info_view);
            if (!CommonUtils.isNull(infoList)) {
                InformationEntity data = (InformationEntity) infoList.get(position);
                String image_url = CommonUtils.formatNull(data.getShow_picture());
                String title = CommonUtils.formatNull(data.getTitle());
                String word = CommonUtils.formatNull(data.getWord());
                // create_time is normalised and formatted as a year-month-day string.
                String time = DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getCreate_time()));
                String readCount = CommonUtils.formatNull(data.getRead_count());
                ImgLoaderUtils.displayImage(image_url, ivInfoImage);
                tvInfoTitle.setText(title);
                tvInfoContent.setText(word);
                tvInfoDate.setText(time);
                tvInfoView.setText(readCount);
            }
        }
    }
}
