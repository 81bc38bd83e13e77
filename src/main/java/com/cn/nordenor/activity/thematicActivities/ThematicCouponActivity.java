/*
 * Shows activity_thematic_coupon inside the base activity under a fixed title string.
 * getTopBarBackground returns 0 and initData is empty, so this class adds no data loading or
 * listeners of its own.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.os.Bundle;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;

public class ThematicCouponActivity extends BaseActivity {


    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_coupon;
    }

    @Override
    protected String getTitle2() {
        return "领券中心";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
