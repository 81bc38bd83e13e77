package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.StrictSelect3Fragment;

/**
 * Hosts StrictSelect3Fragment in its ly_container and gives it a product id and platform id.
 * createIntent writes these under "prid" and "platid", and initData reads them back and builds the
 * fragment from them with the flag true. The activity itself has no title, loading view or top-bar
 * background.
 */
public class StrictSelectActivity extends BaseActivity {
    private int platformId;
    private String productId;

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static Intent createIntent(Context context, String productId, int platId) {
        Intent intent = new Intent(context, StrictSelectActivity.class);
        intent.putExtra("prid", productId);
        intent.putExtra("platid", platId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_strict_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The platform id defaults to 0 and the product id is null when the intent lacks them.
        platformId = getIntent().getIntExtra("platid", 0);
        productId = getIntent().getStringExtra("prid");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_container,
                StrictSelect3Fragment.newInstance(productId, platformId, true));
        // commitAllowingStateLoss still commits when the activity's state has already been saved,
        // accepting that this change may be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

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
}
