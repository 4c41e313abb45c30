/*
 * Shows repair sub-types as grid cells, each with a selected or unselected icon to the right of
 * its name, and reports which sub-types are selected. A status of 1 marks an item as selected.
 * getSelectItems collects those beans, and getSelectTypeNames joins their names with commas. The
 * two icons are loaded once in the constructor and shared by every cell.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.bean.SmallRepairTypeBean;
import com.lorvevia.flashshoprepair.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseOrderSmallTypeAdapter extends CustomBaseAdapter {

    private Context mContext;
    Drawable select;
    Drawable unselect;
    private List<SmallRepairTypeBean> mList;
    public ReleaseOrderSmallTypeAdapter(Context context, List mDatas) {
        super(context, mDatas);
        this.mContext=context;
        this.mList=mDatas;
        select = ContextCompat.getDrawable(mContext,R.mipmap.all_img);
        unselect = ContextCompat.getDrawable(mContext,R.mipmap.img_02);
        // setCompoundDrawables draws each drawable within its own bounds, so the bounds are set
        // here to the drawable's minimum size. Without them the icon would have no size.
        select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
        unselect.setBounds(0, 0, unselect.getMinimumWidth(), unselect.getMinimumHeight());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=View.inflate(mContext,R.layout.layout_gv_release_small_type,null);
            viewHolder=new ViewHolder();
            viewHolder.tvSmallType= (TextView) convertView.findViewById(R.id.tv_small_type);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();   //缓存
        }
           SmallRepairTypeBean data= (SmallRepairTypeBean) getItem(position);
            String  name=CommonUtils.formatNull(data.getName());
           int selectStatus= CommonUtils.formatInt(data.getStatus());
            // Status 1 shows the selected icon, and any other value shows the unselected one.
            if (selectStatus==1){
                viewHolder.tvSmallType.setCompoundDrawables(null,null,select,null);
            }else{
                viewHolder.tvSmallType.setCompoundDrawables(null,null,unselect,null);
            }
            viewHolder.tvSmallType.setText(name);
        return convertView;
    }
    static class ViewHolder{
        TextView tvSmallType;
    }
    /**
     * Returns a new list of the beans whose status is 1, in list order, or an empty list when none
     * is selected.
     */
    public List<SmallRepairTypeBean> getSelectItems(){
        List<SmallRepairTypeBean> selectBeans  = new ArrayList<>();
        for (SmallRepairTypeBean item:mList){
           if (item.getStatus()==1){
               selectBeans.add(item);
           }
        }
        return selectBeans;
    }
    /**
     * Joins the names of selected items in list order. With A and C selected and B not, the result
     * is "A,C". With none selected the result stays empty.
     */
    public String getSelectTypeNames(){
        String selectTypeNames ="";
        for (SmallRepairTypeBean item:mList){
            int status=item.getStatus();
            String name=CommonUtils.formatNull(item.getName());
            if (status==1){
                // The first name is taken as it is, so no leading comma appears.
                if (CommonUtils.isNull(selectTypeNames)){
                    selectTypeNames=name;
                }else{
                    selectTypeNames=selectTypeNames+","+name;
                }

            }
        }
        return selectTypeNames;
    }
}
