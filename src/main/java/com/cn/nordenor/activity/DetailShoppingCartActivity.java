/*
 * Hosts a ShopFragment, constructed with the value 1, in the relativeLayout container and nothing
 * else.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ShopFragment;

public class DetailShoppingCartActivity extends BaseActivity {
    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_shopping_cart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ShopFragment shopFragment = new ShopFragment(1);
        // replace removes any fragment already in the container, so running this again does not
        // stack ShopFragments.
        ft.replace(R.id.relativeLayout, shopFragment);
        // commitAllowingStateLoss still commits when the activity state has already been saved, at
        // the risk that the transaction is lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
