package com.cn.nordenor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.MessageFragment2;

/**
 * The message list as a screen of its own. Type 1 gives the list its back buttons.
 */
public class MsgActivity extends BaseActivity {

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, MessageFragment2.newInstance(1));
        transaction.commit();
    }

    @Override
    protected String getTitle2() {
        // The message list draws its own title bar.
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
