/*
 * Opens a user's profile screen by placing a VideoMeFragment in the activity's container, passing
 * it the back flags and the user id from the intent that createIntent builds.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;

public class MeActivity extends BaseActivity {

    public static Intent createIntent(Context context, boolean isShowBack, String userId) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("isShowBack", isShowBack);
        // Always true from this factory. An intent built without this extra reads as false in
        // initData.
        intent.putExtra("isCanBack", true);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boolean isShowBack = getIntent().getBooleanExtra("isShowBack", false);
        boolean isCanBack = getIntent().getBooleanExtra("isCanBack", false);
        String userId = getIntent().getStringExtra("userId");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // put the profile fragment into the container
        transaction.replace(R.id.fl_container, VideoMeFragment.newInstance(isShowBack, userId, isCanBack));
        // Allows the commit even after the activity state has been saved, at the cost that this
        // change may not be restored with that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me;
    }
}
