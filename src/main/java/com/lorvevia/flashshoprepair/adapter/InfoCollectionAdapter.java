/*
 * Binds collected news items to rows with image, title, summary, date and read count, plus a
 * delete button per row. Row views are recycled through a ViewHolder. A delete tap is passed to
 * the listener set with setDelClick, with the row position and the item id; this adapter does not
 * remove the row itself.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.UserInformationCollectionListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;

import java.util.List;

/**
 * 资讯收藏：图片、标题、摘要、时间、阅读数，每行一个删除按钮
 */
public class InfoCollectionAdapter extends CustomBaseAdapter {

    /**
     * Null until setDelClick is called; delete taps before that do nothing.
     */
    OnDelClick delClick;

    public InfoCollectionAdapter(Context context, List<UserInformationCollectionListEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_info_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold UserInformationCollectionListEntity
        // objects.
        UserInformationCollectionListEntity data = (UserInformationCollectionListEntity) getItem(position);
        ImgLoaderUtils.displayImage(CommonUtils.formatNull(data.getShow_picture()), holder.ivImage);
        holder.tvTitle.setText(CommonUtils.formatNull(data.getTitle()));
        holder.tvContent.setText(CommonUtils.formatNull(data.getWord()));
        // Only the date part of create_time is shown.
        holder.tvDate.setText(DateFormatUtil.longToYYYYMMDD(CommonUtils.formatNull(data.getCreate_time())));
        holder.tvView.setText(CommonUtils.formatNull(data.getRead_count()));
        // Final so the click listener below can capture the id of the item bound at this moment.
        final String id = CommonUtils.formatNull(data.getId());
        // 每次绑定都重设，回调的是当前行的位置和资讯 id
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delClick != null) {
                    // The listener gets the position at bind time; it decides whether to delete
                    // and must refresh the list itself.
                    delClick.onDel(position, id);
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set or replaced at any time; rows read the field when tapped, not when bound.
     */
    public void setDelClick(OnDelClick delClick) {
        this.delClick = delClick;
    }

    /**
     * 删除收藏：行位置和资讯 id
     */
    public interface OnDelClick {
        void onDel(int position, String data);
    }

    /**
     * Caches the six child views; tvDel also carries the per-bind click listener.
     */
    static class ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
        TextView tvView;
        TextView tvDel;

        ViewHolder(View convertView) {
            ivImage = (ImageView) convertView.findViewById(R.id.iv_info_image);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_info_title);
            tvContent = (TextView) convertView.findViewById(R.id.tv_info_content);
            tvDate = (TextView) convertView.findViewById(R.id.tv_info_date);
            tvView = (TextView) convertView.findViewById(R.id.tv_info_view);
            tvDel = (TextView) convertView.findViewById(R.id.tv_delete);
        }
    }
}
