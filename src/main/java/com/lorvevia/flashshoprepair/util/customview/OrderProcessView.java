/*
 * Shows a six-step progress strip: six labels, each with an icon drawn above its text, separated
 * by four arrow images, all inflated from one layout. Each constructor requires an activity
 * context, then init looks up the views, stores them in index order in two lists and resolves the
 * two text colors. updateView then reads those lists and the drawable arrays, matched by index, to
 * mark every step below a given count as reached.
 */
package com.lorvevia.flashshoprepair.util.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderProcessView extends LinearLayout{
    BaseActivity mActivity;
    /**
     * Label order here fixes the step index that updateView uses with the icon arrays; addList
     * fills it.
     */
    List<TextView> tvStatus = new ArrayList<TextView>();
    /**
     * Holds only four arrows, so arrow indexes run from 0 to 3.
     */
    List<ImageView> IvArrow = new ArrayList<ImageView>();
    TextView tvImmediately,tvValence,tvPayment,tvMatching,tvMaintenance,tvFull;
    ImageView ivImmediately,ivValence,ivPayment,ivMaintenance;
    int colorSelected,colorUnSelected;
    View view;

    /**
     * Indexed by step in parallel with tvStatus; it needs at least six entries because updateView
     * reads indexes 0 to 5.
     */
    int[] selectedImage = new int[]{R.mipmap.issue_icon_1_2,R.mipmap.issue_icon_2_2,R.mipmap.issue_icon_3_2,
            R.mipmap.issue_icon_4_2,R.mipmap.issue_icon_5_2,R.mipmap.issue_icon_6_2};
    int[] unSelectedImage = new int[]{R.mipmap.issue_icon_1_1,R.mipmap.issue_icon_2_1,R.mipmap.issue_icon_3_1
    ,R.mipmap.issue_icon_4_1,R.mipmap.issue_icon_5_1,R.mipmap.issue_icon_6_1};

    /**
     * Every entry names the same drawable, so the index updateView picks does not change the image
     * shown.
     */
    int[] selectedArrowImage = new int[]{R.mipmap.issue_icon_7_2,R.mipmap.issue_icon_7_2,R.mipmap.issue_icon_7_2,
        R.mipmap.issue_icon_7_2,R.mipmap.issue_icon_7_2,R.mipmap.issue_icon_7_2};
    int[] unSelectedArrowImage = new int[]{R.mipmap.issue_icon_7_1,R.mipmap.issue_icon_7_1,R.mipmap.issue_icon_7_1
            ,R.mipmap.issue_icon_7_1,R.mipmap.issue_icon_7_1,R.mipmap.issue_icon_7_1};

    public OrderProcessView(Context context){
        super(context);
        // The cast throws ClassCastException for any context that is not a BaseActivity, so this
        // view can only be created inside such an activity.
        mActivity = (BaseActivity)context;
        init();
    }

    public OrderProcessView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        mActivity = (BaseActivity)context;
        init();
    }

    public OrderProcessView(Context context,AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        mActivity = (BaseActivity)context;
        init();
    }

    private void init(){
        // Passing this as the root attaches the layout's children to this view and returns this,
        // so view refers to this view.
        view = LayoutInflater.from(mActivity).inflate(R.layout.layout_order_process, this);
        tvImmediately = (TextView)view.findViewById(R.id.tv_immediately);
        tvValence = (TextView)view.findViewById(R.id.tv_valence);
        tvPayment = (TextView)view.findViewById(R.id.tv_payment);
        tvMatching = (TextView)view.findViewById(R.id.tv_matching);
        tvMaintenance = (TextView)view.findViewById(R.id.tv_maintenance);
        tvFull = (TextView)view.findViewById(R.id.tv_full);
        ivImmediately = (ImageView)view.findViewById(R.id.iv_immediately);
        ivValence = (ImageView)view.findViewById(R.id.iv_valence);
        ivPayment = (ImageView)view.findViewById(R.id.iv_payment);
        ivMaintenance = (ImageView)view.findViewById(R.id.iv_maintenance);

        // Must run after the lookups above so the lists hold the found views rather than nulls.
        addList();

        colorSelected = ContextCompat.getColor(mActivity, R.color.bh_252525);
        colorUnSelected = ContextCompat.getColor(mActivity, R.color.bh_878787);
    }

    private void addList(){
        tvStatus.add(tvImmediately);
        tvStatus.add(tvValence);
        tvStatus.add(tvPayment);
        tvStatus.add(tvMatching);
        tvStatus.add(tvMaintenance);
        tvStatus.add(tvFull);

        IvArrow.add(ivImmediately);
        IvArrow.add(ivValence);
        IvArrow.add(ivPayment);
        IvArrow.add(ivMaintenance);
    }

    /**
     * Position is the number of reached steps: labels with an index below it get the selected
     * color and icon, so position 3 marks the first three, and zero or less marks none.
     */
    public void updateView(int position){
        for(int i=0;i<6;i++){
            TextView textview = tvStatus.get(i);
            if(i<position){
                textview.setTextColor(colorSelected);
                Drawable drawable = ContextCompat.getDrawable(mActivity,selectedImage[i]);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textview.setCompoundDrawables(null,drawable,null,null);
            }else{
                textview.setTextColor(colorUnSelected);
                Drawable drawable = ContextCompat.getDrawable(mActivity,unSelectedImage[i]);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textview.setCompoundDrawables(null,drawable,null,null);
            }
        }

        // Arrows change only from two reached steps up, since an arrow sits between two labels;
        // position 0 or 1 leaves the arrows as they are.
        if(position>1){
            switch (position){
                case 6:
                    for(ImageView iv:IvArrow){
                        iv.setImageResource(selectedArrowImage[1]);
                    }
                    break;
                case 4:
                case 5:
                    // Four or five reached steps select the first three arrows, stopping one short
                    // of the list size.
                    for(int j=0;j<IvArrow.size()-1;j++){
                        IvArrow.get(j).setImageResource(selectedArrowImage[1]);
                    }
                    break;
                case 3:
                case 2:
                    for(int x=0;x<position;x++){
                        // Arrow x is selected only when step x+1 is also reached: position 2
                        // selects arrow 0, and position 3 selects arrows 0 and 1.
                        if(x+1<position){
                            IvArrow.get(x).setImageResource(selectedArrowImage[x]);
                        }
                    }
                    break;
            }

        }
    }


}
