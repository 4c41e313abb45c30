/*
 * Lists the sub-orders of a repair: a running number, the small class, the description and a grid
 * of the sub-order's photos. Rows are recycled through a ViewHolder, and each bind gives the photo
 * grid a new GvImageAdapter built from the comma-separated URL field.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.bean.RepairBean;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;

import java.util.Arrays;
import java.util.List;

/**
 * 子订单明细：调用方已去掉第一项（主订单），所以第 0 行是"子订单 1"
 */
public class RepairNumberAdapter extends CustomBaseAdapter {

    public RepairNumberAdapter(Context context, List<RepairBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_repair_number, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list passed to the constructor must hold RepairBean objects.
        RepairBean data = (RepairBean) getItem(position);
        // Numbering starts at 1: position 0 shows "子订单 1", position 2 shows "子订单 3".
        holder.tvNumber.setText("子订单 " + (position + 1));
        holder.tvDetail.setText(CommonUtils.formatNull(data.getSmall_class()));
        holder.tvDescribe.setText(CommonUtils.formatNull(data.getDescribe()));
        // url_set 为逗号分隔的图片地址
        String urlSet = CommonUtils.formatNull(data.getUrl_set());
        // The grid is hidden for a row without photos and shown again when a recycled row has
        // some.
        if (CommonUtils.isNull(urlSet)) {
            holder.gvImage.setVisibility(View.GONE);
        } else {
            // For example "a.jpg,b.jpg" becomes two grid cells; a fresh adapter is set on every
            // bind, replacing the recycled row's photos.
            holder.gvImage.setAdapter(new GvImageAdapter(mContext, Arrays.asList(urlSet.split(","))));
            holder.gvImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the four child views, including the photo grid.
     */
    static class ViewHolder {
        TextView tvNumber;
        TextView tvDetail;
        TextView tvDescribe;
        MyGridView gvImage;

        ViewHolder(View convertView) {
            tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            tvDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
            gvImage = (MyGridView) convertView.findViewById(R.id.gv_image);
        }
    }
}
