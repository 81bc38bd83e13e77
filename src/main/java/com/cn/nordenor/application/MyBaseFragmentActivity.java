package com.cn.nordenor.application;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.MenuItem;

import java.util.List;

/**
 * Base activity that passes the results of its own requests on to all attached fragments,
 * including fragments nested at any depth. A fragment's own request reaches that fragment
 * through super alone.
 */
public class MyBaseFragmentActivity extends BaseActivity {
    private String tag = "MyBaseFragmentActivity";

    /**
     * 支持Fragment的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the platform's own result handling happens before the fragments are
        // walked.
        super.onActivityResult(requestCode, resultCode, data);
        // A fragment's own request carries its index in the upper 16 bits, and super has already
        // given that result to the fragment.
        if ((requestCode >> 16) != 0) {
            return;
        }
        FragmentManager manager =  getSupportFragmentManager();
        for (int i = 0; i < manager.getFragments().size(); i++) {
            Fragment fragment = manager.getFragments().get(i);
            // The fragment list can hold null slots; those are logged and skipped rather than
            // dispatched to.
            if (fragment == null) {
                Log.w(tag, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                dispatchResultToFragments(fragment, requestCode, resultCode, data);
            }
        }
    }


    /**
     * Gives the result to this fragment, then recurses depth-first into its child fragments,
     * skipping null entries.
     */
    private void dispatchResultToFragments(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e(tag,"MyBaseFragmentActivity");
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null){
            for (Fragment child : childFragment) {
                if (child != null){
                    dispatchResultToFragments(child, requestCode, resultCode, data);
                }
            }
        }
        if (childFragment == null){
            Log.e(tag,"MyBaseFragmentActivity1111");
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar Up button; it closes this activity, and the item is
        // still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
