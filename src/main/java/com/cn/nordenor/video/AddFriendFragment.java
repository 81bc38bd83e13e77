/*
 * Hosts a RecommendFansFragment for the logged-in user's id in R.id.ly_contain, added as a child
 * fragment when the views are built, and uses a layout with no loading view.
 */
package com.cn.nordenor.video;

import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.utils.UserPreferences;

public class AddFriendFragment extends BaseFragment {
    public static AddFriendFragment newInstance() {
        return new AddFriendFragment();
    }

    @Override
    protected void initViews(View rootView) {
        // commitAllowingStateLoss lets the add run even after state has been saved, accepting that
        // the child may be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.ly_contain, RecommendFansFragment.newInstance(UserPreferences.getUserId())).commitAllowingStateLoss();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_add_friend;
    }
}
