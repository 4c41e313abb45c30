/*
 * Lists a user's collected community posts with avatar, name, text, relative release time and an
 * image grid, plus a delete icon on each row. getView reuses row views through a ViewHolder that
 * looks up the child views once per inflated row, then fills them from the entity at that
 * position. Tapping delete only reports the position and post id to the OnDelClick listener;
 * removing the row and refreshing are left to that listener.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.UserCommunityCollectionListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.customview.CircleImageView;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityCollectionAdapter extends CustomBaseAdapter {

    /**
     * Same list as the base adapter; getView casts each entry to
     * UserCommunityCollectionListEntity, so it must hold only that type.
     */
    private List mList;
    private Context mContext;

    public OnDelClick onDelClick;

    public void setDelClick(OnDelClick onDelClick) {
        this.onDelClick = onDelClick;
    }

    public CommunityCollectionAdapter(Context context,List datas) {
        super(context,datas);
        mContext = context;
        mList = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when there is no view to reuse; the holder is stored as the tag so
            // later binds skip the lookups.
            convertView = View.inflate(mContext, R.layout.layout_lv_coummity_collection,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserCommunityCollectionListEntity entity = (UserCommunityCollectionListEntity) getItem(position);
        final String community_id = CommonUtils.formatNull(entity.getId());
        final String image = CommonUtils.formatNull(entity.getAvatar_img());
        final String name = CommonUtils.formatNull(entity.getNickname());
        String word  = CommonUtils.formatNull(entity.getWord());
        String url_set = CommonUtils.formatNull(entity.getUrl_set());
        String differTime = DateFormatUtil.getIntervalTime(CommonUtils.formatNull(entity.getCreate_time()));

        ImgLoaderUtils.displayImage(image,holder.ivHeadImage);
        holder.tvName.setText(name);
        holder.tvWord.setText(word);
        holder.tvDateRelease.setText(differTime);

        List<String> imagelist = null;
        // Same comma split as the feed: "a.jpg,b.jpg" gives two URLs, a value without a comma
        // gives one, and an empty value leaves imagelist null.
        if (!CommonUtils.isNull(url_set)) {
            imagelist = new ArrayList<>();
            if (url_set.indexOf(",") != -1) {
                String[] split = url_set.split(",");
                imagelist = Arrays.asList(split);
            }else {
                imagelist.add(url_set);
            }
        }

        // Visibility is set on every bind so a recycled row that showed images hides them for a
        // post without any.
        if (!CommonUtils.isNull(imagelist)) {
            holder.gvImage.setVisibility(View.VISIBLE);
            GvImageAdapter gvAdapter = new GvImageAdapter(mContext,imagelist);
            holder.gvImage.setAdapter(gvAdapter);
        }else {
            holder.gvImage.setVisibility(View.GONE);
        }

        // A fresh listener on each bind ties the recycled row's icon to this position and post id.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelClick != null) {
                    onDelClick.onDel(position,community_id);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once in the constructor from the inflated layout.
     */
    static class ViewHolder {
        CircleImageView ivHeadImage;
        TextView tvName ;
        TextView tvWord;
        ImageView ivDel;
        MyGridView gvImage;
        TextView tvDateRelease;
        public ViewHolder(View view) {
        ivHeadImage = (CircleImageView) view.findViewById(R.id.iv_head_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvWord = (TextView) view.findViewById(R.id.tv_word);
        ivDel = (ImageView) view.findViewById(R.id.iv_del);
        gvImage = (MyGridView) view.findViewById(R.id.gv_image);
        tvDateRelease = (TextView) view.findViewById(R.id.tv_date_release);
        }
    }

    public interface OnDelClick{
        void onDel(int position,String community_id);
    }
}
