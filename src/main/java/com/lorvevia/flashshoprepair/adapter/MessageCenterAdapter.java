/*
 * Binds notices of the message centre to list rows showing title, creation time and summary text.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetNoticeListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;

import java.util.List;

/**
 * 消息中心：标题、时间、摘要
 */
public class MessageCenterAdapter extends CustomBaseAdapter {

    public MessageCenterAdapter(Context context, List<GetNoticeListEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row view and holder are created only when the list has none to recycle.
            convertView = View.inflate(mContext, R.layout.item_lv_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold GetNoticeListEntity objects.
        GetNoticeListEntity data = (GetNoticeListEntity) getItem(position);
        holder.tvTitle.setText(CommonUtils.formatNull(data.getTitle()));
        // create_time is formatted to date plus hour and minute.
        holder.tvTime.setText(DateFormatUtil.longToYYYYMMDDHHmm(CommonUtils.formatNull(data.getCreate_time())));
        holder.tvWord.setText(CommonUtils.formatNull(data.getWord()));
        return convertView;
    }

    /**
     * Caches the three text views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvWord;

        ViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvWord = (TextView) convertView.findViewById(R.id.tv_word);
        }
    }
}
