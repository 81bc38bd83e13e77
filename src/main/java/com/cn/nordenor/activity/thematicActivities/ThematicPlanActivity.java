/*
 * Hosts a single NewStraightDownFragment for the plan id passed in under the key "platid", which
 * newIntent sets.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.newproduct.NewStraightDownFragment;
import com.cn.nordenor.base.BaseActivity;

/**
 * 自定义活动计划页
 */

public class ThematicPlanActivity extends BaseActivity {

    public static Intent newIntent(Context context, int platid) {
        Intent intent = new Intent(context, ThematicPlanActivity.class);
        intent.putExtra("platid", platid);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_plan;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which is passed on to the fragment unchanged.
        int planId = getIntent().getIntExtra("platid", 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_container, NewStraightDownFragment.newInstance("新品种草", planId));
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the replacement may then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
