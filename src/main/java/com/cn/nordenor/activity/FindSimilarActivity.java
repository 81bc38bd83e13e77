/*
 * Hosts a SearchResultFragment2 for "find similar" results, under a top bar that shows the passed
 * title and a more button. createIntent stores the column id, title, product id and type as
 * extras, and initData reads them back under the same keys. initData then hands them to the
 * fragment in a Bundle, where the column id is renamed "cid" and a margin value is added. The more
 * button opens a FeedbackPopup created at the end of initData.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.SearchResultFragment2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 找相似
 */

public class FindSimilarActivity extends BaseActivity {
    private String title;//标题
    private FeedbackPopup helper;


    /**
     * Every caller should build its launch Intent here, so the extra keys match the ones initData
     * reads.
     */
    public static Intent createIntent(Context context, int columnid, String title, String prid, String type) {
        Intent intent = new Intent(context, FindSimilarActivity.class);
        intent.putExtra("columnid", columnid);
        intent.putExtra("title", title);
        intent.putExtra("prid", prid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        // A null or empty title shows an empty bar title instead of null.
        return TextUtils.isEmpty(title)?"":title;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        helper.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing column id falls back to 0.
        int cid = getIntent().getIntExtra("columnid", 0);
        title = getIntent().getStringExtra("title");
        String prid = getIntent().getStringExtra("prid");
        String type = getIntent().getStringExtra("type");
        SearchResultFragment2 fragment = SearchResultFragment2.newDefaultInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        bundle.putString("prid", prid);
        bundle.putString("type", type);
        // A 50dp margin converted to pixels for this screen's density, stored under the key
        // "margain".
        bundle.putInt("margain", QMUIDisplayHelper.dp2px(this, 50));
        fragment.setArguments(bundle);
        // After recreation the fragment manager restores the earlier fragment, so the fragment is
        // added only on first creation; otherwise a second copy would stack in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }

        // The popup is anchored to the fragment container; onMoreClick relies on this being set.
        helper = new FeedbackPopup(this, findViewById(R.id.container), 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_similar;
    }
}
