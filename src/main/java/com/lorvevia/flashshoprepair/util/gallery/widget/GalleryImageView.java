/*
 * Image view for picker grid cells that makes itself square by measuring both sides with the width
 * spec.
 */
package com.lorvevia.flashshoprepair.util.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 选择器格子里的图片，高度等于宽度
 */
public class GalleryImageView extends ImageView {

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width's rules. For
        // example, a cell given exactly 120 px of width is measured 120 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
