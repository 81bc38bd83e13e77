/*
 * Hosts the classify list as a standalone screen. The category id comes from the "cid" extra set
 * by newIntent and defaults to 0.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ClassifyFragment2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MainClassifyActivity extends BaseActivity {

    public static Intent newIntent(Context context, int cid) {
        Intent intent = new Intent(context, MainClassifyActivity.class);
        intent.putExtra("cid", cid);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_classify;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding it again would create a duplicate. commitAllowingStateLoss lets
        // the commit go ahead even if the state has already been saved.
        if (savedInstanceState == null) {
            ClassifyFragment2 classifyFragment2 = ClassifyFragment2.newInstance(true,getIntent().getIntExtra("cid",0));
            getSupportFragmentManager().beginTransaction().add(R.id.ly_content, classifyFragment2).commitAllowingStateLoss();
        }

    }



}
