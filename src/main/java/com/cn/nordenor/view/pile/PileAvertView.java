/*
 * Builds a horizontal row of overlapping round avatars from a list of image strings. Each call
 * clears the row and adds one ImageView per image, up to maxCount. Each view has a white oval
 * background that shows as a ring around the circle-cropped picture Glide loads into it.
 */
package com.cn.nordenor.view.pile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cn.nordenor.image.ImageUrlUtils;

import java.util.List;

/**
 * 叠放的圆形头像：每个头像 width x height 像素，后一个压住前一个的三分之一，最多显示 maxCount 个。
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAvertImages(List<String> imageList, int width, int height, int maxCount) {
        // Clearing first lets the method be called again with new data, and a null list leaves the
        // row empty.
        removeAllViews();
        if (imageList == null) {
            return;
        }
        int count = Math.min(imageList.size(), maxCount);
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(Color.WHITE);
            image.setBackground(ring);
            // The padding is the ring thickness. Width 90 gives 3 px, and width 20 gives 0, which
            // is raised to 1.
            int pad = Math.max(1, width / 30);
            image.setPadding(pad, pad, pad, pad);
            LayoutParams lp = new LayoutParams(width, height);
            if (i > 0) {
                // The negative margin slides each avatar after the first a third of its width over
                // the one before, e.g. -30 px for width 90. Later children draw on top.
                lp.leftMargin = -width / 3;
            }
            addView(image, lp);
            Glide.with(getContext()).load(ImageUrlUtils.getImageUrl(imageList.get(i)))
                    .apply(RequestOptions.circleCropTransform()).into(image);
        }
    }
}
