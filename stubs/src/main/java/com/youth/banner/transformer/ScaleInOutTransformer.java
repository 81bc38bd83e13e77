// Stand-in for youth Banner 1.4 (com.youth.banner): pages grow in and shrink out as they turn.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
