/*
 * Lists user guide entries, one row per entry showing only its title. The row view is itself the
 * text view, so no ViewHolder is used.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.InformationDetailsEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;

import java.util.List;

/**
 * 用户指南：每行一个标题
 */
public class UserGuideAdapter extends CustomBaseAdapter {

    public UserGuideAdapter(Context context, List<InformationDetailsEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text is rewritten.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_lv_guide, null);
        }
        // The list passed to the constructor must hold InformationDetailsEntity objects; the cast
        // below needs item_lv_guide's root to be a TextView.
        InformationDetailsEntity data = (InformationDetailsEntity) getItem(position);
        ((TextView) convertView).setText(CommonUtils.formatNull(data.getTitle()));
        return convertView;
    }
}
