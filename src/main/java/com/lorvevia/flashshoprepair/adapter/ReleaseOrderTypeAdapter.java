/*
 * Renders a grid of repair-type tiles and reports which one is selected. Each bean's status field
 * carries the selection. getView paints a status of 1 with the highlighted background and the
 * image_red picture. getSelectItem and getSelectTypeName scan the same list for the first bean
 * with status 1. The adapter never writes status itself; that happens outside this class.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.bean.BigRepairTypeBean;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;

import java.util.List;

public class ReleaseOrderTypeAdapter extends CustomBaseAdapter {

    private Context mContext;
    private List<BigRepairTypeBean> mList;
    Drawable select;
    Drawable unselect;

    public ReleaseOrderTypeAdapter(Context context, List mList) {
        super(context, mList);
        this.mContext = context;
        this.mList = mList;
        // Both drawables are built once from color resources and reused for every tile, rather
        // than being created on each getView call.
        select = ContextCompat.getDrawable(mContext, R.color.bh_ffecea);
        unselect = ContextCompat.getDrawable(mContext, R.color.bh_ebeebe);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its three views in a ViewHolder tag. A recycled
        // row reuses that tag, so no findViewById runs while scrolling.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_gv_release_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tvRepairType = (TextView) convertView.findViewById(R.id.tv_repair_type);
            viewHolder.ivTypeImage = (ImageView) convertView.findViewById(R.id.iv_type_image);
            viewHolder.layoutType = (LinearLayout) convertView.findViewById(R.id.layout_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BigRepairTypeBean bean = (BigRepairTypeBean) getItem(position);
        String name = CommonUtils.formatNull(bean.getName());
        String image = CommonUtils.formatNull(bean.getImage());
        String imageRed = CommonUtils.formatNull(bean.getImage_red());
        // Status 1 selects the highlighted background and the image_red URL. Any other value, such
        // as 0, selects the plain background and the normal image.
        if (CommonUtils.formatInt(bean.getStatus()) == 1) {//选中
            viewHolder.layoutType.setBackground(select);
            ImgLoaderUtils.displayImage(imageRed, viewHolder.ivTypeImage);
        } else {
            viewHolder.layoutType.setBackground(unselect);
            ImgLoaderUtils.displayImage(image, viewHolder.ivTypeImage);
        }
        viewHolder.tvRepairType.setText(name);
        return convertView;
    }

    /**
     * Returns the first bean whose status is 1, or null when the list is empty or nothing is
     * selected.
     */
    public BigRepairTypeBean getSelectItem() {
        BigRepairTypeBean selectBean = null;
        for (BigRepairTypeBean bean : mList) {
            if (bean.getStatus() == 1) {
                selectBean = bean;
                break;
            }
        }
        return selectBean;
    }


    /**
     * Runs the same scan as getSelectItem but yields only that bean's name, or null when no bean
     * has status 1.
     */
    public String getSelectTypeName() {
        String selectTypeName = null;
        for (BigRepairTypeBean bean : mList) {
            if (bean.getStatus() == 1) {
                selectTypeName = bean.getName();
                break;
            }
        }
        return selectTypeName;
    }

    static class ViewHolder {
        TextView tvRepairType;
        ImageView ivTypeImage;
        LinearLayout layoutType;
    }
}
