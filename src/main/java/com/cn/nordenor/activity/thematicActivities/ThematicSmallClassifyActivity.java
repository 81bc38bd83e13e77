/*
 * Opens a ThematicSmallClassifyFragment for one column of a themed activity, passing on the
 * activity id, cid, position, title, column list and background color read from the intent.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.fragment.ThematicSmallClassifyFragment;

import java.util.ArrayList;

public class ThematicSmallClassifyActivity extends BaseActivity {
    private int activityId, cid, position;
    private String title;
    private String bgcolor;
    private ArrayList<ThematicHomeBean.ColumnBean> columns;

    /**
     * Puts only activityId, cid, position and title. The "column" list and "bgcolor" must be added
     * to the intent by the caller, or initData attaches no fragment.
     */
    public static Intent newIntent(Context context, int activityId, int cid, int position, String title) {
        Intent intent = new Intent(context, ThematicSmallClassifyActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("cid", cid);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_small_classify;
    }

    @Override
    protected String getTitle2() {
        // A null or empty title is shown as an empty string.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        cid = getIntent().getIntExtra("cid", 0);
        position = getIntent().getIntExtra("position", 0);
        // Null when the intent carries no "bgcolor"; the value is passed to the fragment as it is.
        bgcolor = getIntent().getStringExtra("bgcolor");
        title = getIntent().getStringExtra("title");
        columns = (ArrayList<ThematicHomeBean.ColumnBean>) getIntent().getSerializableExtra("column");
        // Without a serializable "column" list nothing is attached, and the container stays empty.
        if (columns == null)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ly_parent, ThematicSmallClassifyFragment.newInstance(activityId, cid, position, title, columns, bgcolor));
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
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
