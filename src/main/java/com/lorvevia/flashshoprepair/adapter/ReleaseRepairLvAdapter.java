/*
 * Lists the repair entries added so far, numbering each row from 1 and showing its small class and
 * description. Deleting is delegated: tapping a row's delete icon passes that row's position to
 * the listener set through setOnDeleteClickListener. The adapter itself never removes the item or
 * refreshes the list.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.bean.RepairUploadBean;

import java.util.List;

public class ReleaseRepairLvAdapter extends CustomBaseAdapter {
    private Context mContext;
    private List<RepairUploadBean> mList;
    OnDeleteClickListener deleteClickListener;

    public ReleaseRepairLvAdapter(Context context, List mList) {
        super(context, mList);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lv_release_repair, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RepairUploadBean bean = (RepairUploadBean) getItem(position);
        String small_class = bean.getSmall_class();
        String describe = bean.getDescribe();
        // Rows are numbered from one, so position 0 shows "1" and position 4 shows "5".
        viewHolder.tvChildOrder.setText(position + 1+"");
        viewHolder.tvRepairType.setText(small_class);
        viewHolder.tvDescribe.setText(describe);
        // The listener is rebound on every call because a recycled row still holds the old one,
        // which would report the position that row showed earlier.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on the delete icon does nothing.
                if (deleteClickListener != null) {
                    deleteClickListener.onDelete(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvChildOrder;
        ImageView ivDelete;
        TextView tvRepairType;
        TextView tvDescribe;

        public ViewHolder(View convertView) {
            tvChildOrder = (TextView) convertView.findViewById(R.id.tv_child_order);
            ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            tvRepairType = (TextView) convertView.findViewById(R.id.tv_repair_type);
            tvDescribe = (TextView) convertView.findViewById(R.id.tv_describe);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Receives the zero-based adapter position of the row whose delete icon was tapped.
     */
    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

}
