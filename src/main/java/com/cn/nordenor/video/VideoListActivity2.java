/*
 * Full-screen host for a single HomeVideoFragment, opened through newIntent with a list of videos
 * and a starting position; apart from the back and search buttons it adds no logic of its own.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.video.search.VideoSearchActivity;

import java.util.ArrayList;

public class VideoListActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Packs every argument as an extra; the page argument is stored under the key "position",
     * which initData reads back.
     */
    public static Intent newIntent(Context context, int page, ArrayList<VideoListBean2> datas, String id, int type, int videoType,boolean isNeedLoadMore) {
        Intent intent = new Intent(context, VideoListActivity2.class);
        intent.putExtra("position", page);
        intent.putExtra("videoList", datas);
        intent.putExtra("userid", id);
        intent.putExtra("type", type);
        intent.putExtra("videoType", videoType);
        intent.putExtra("isNeedLoadMore", isNeedLoadMore);
        return intent;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_list2;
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
    protected void initData(Bundle savedInstanceState) {
        int position = getIntent().getIntExtra("position", 0);
        String userid = getIntent().getStringExtra("userid");
        int type = getIntent().getIntExtra("type", 0);
        int videoType = getIntent().getIntExtra("videoType", 0);
        // Missing extras fall back to position 0, type 0, videoType 0 and load-more enabled.
        boolean isNeedLoadMore = getIntent().getBooleanExtra("isNeedLoadMore", true);
        ArrayList<VideoListBean2> datas = (ArrayList) getIntent().getSerializableExtra("videoList");
        // The fragment gets true as its fifth argument, while the home tabs pass false;
        // commitAllowingStateLoss lets the add proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.ly_contain, HomeVideoFragment.newInstance(userid, type, position, datas, true, videoType,isNeedLoadMore)).commitAllowingStateLoss();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ly_search).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ly_search:
                // Opens search with an empty query.
                startActivity(VideoSearchActivity.newIntent(this, ""));
                break;
        }
    }

}
