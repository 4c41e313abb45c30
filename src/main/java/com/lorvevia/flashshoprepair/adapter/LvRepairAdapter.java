/*
 * Renders repair items as list rows. Each row has a sub-class name, a description, an optional
 * image grid and a sequence label. Items come from the base adapter's getItem and are cast to
 * RepairBean. The image grid gets a new GvImageAdapter on every bind, built from the
 * comma-separated url_set string, and is hidden when that string is flagged empty. The first row
 * omits the order label and number, and each later row shows its position.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LvRepairAdapter extends CustomBaseAdapter {
    private Context mContext;
    public LvRepairAdapter(Context context, List mDatas) {
        super(context, mDatas);
        this.mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=View.inflate(mContext,R.layout.layout_lv_repair,null);

            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();   //缓存
        }
        RepairBean data= (RepairBean) getItem(position);
        String smallDetail=CommonUtils.formatNull(data.getSmall_class());
        String describe=CommonUtils.formatNull(data.getDescribe());
        viewHolder.tvDetail.setText(smallDetail);
        viewHolder.tvDescribe.setText(describe);
        // url_set holds image addresses separated by commas.
        String urlSet=CommonUtils.formatNull(data.getUrl_set());

        if (!CommonUtils.isNull(urlSet)){
            List<String> imagelist=null;
            if (!CommonUtils.isNull(urlSet)){
                imagelist=new ArrayList<>();
                // A comma means several images: "a.jpg,b.jpg" splits into two entries. A value
                // with no comma becomes a single-entry list.
                if (urlSet.indexOf(",")!=-1){
                    String[] imageArray =urlSet.split(",");
                    imagelist= Arrays.asList(imageArray);
                }else{
                    imagelist.add(urlSet);
                }
            }
            // A fresh grid adapter is attached on each bind, because the row may be recycled from
            // a different item.
            GvImageAdapter gvAdapter=new GvImageAdapter(mContext,imagelist);
            viewHolder.gvImage.setAdapter(gvAdapter);
            viewHolder.gvImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.gvImage.setVisibility(View.GONE);
        }
        // Position 0 hides both the label and the number. Position 2 shows "2", so the numbers
        // shown start at 1 on the second row.
        if (position!=0){
            viewHolder.tvOrderChild.setVisibility(View.VISIBLE);
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
            viewHolder.tvNumber.setText(position+"");
        }else{
            viewHolder.tvOrderChild.setVisibility(View.GONE);
            viewHolder.tvNumber.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Caches the views of one repair row, found once when the row is inflated.
     */
    static  class ViewHolder{
        TextView tvDetail;
        TextView tvOrderChild;
        TextView tvNumber;
        TextView tvDescribe;
        MyGridView gvImage;

        ViewHolder(View convertView){
            tvDetail= (TextView) convertView.findViewById(R.id.tv_detail);
            tvOrderChild= (TextView) convertView.findViewById(R.id.tv_order_child);
            tvNumber= (TextView) convertView.findViewById(R.id.tv_number);
            tvDescribe= (TextView) convertView.findViewById(R.id.tv_describe);
            gvImage= (MyGridView) convertView.findViewById(R.id.gv_image);
        }
    }
}
