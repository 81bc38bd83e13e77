/*
 * Shows withdrawal records passed in the arguments under the key data, in an AutoPollRecyclerView
 * that scrolls on its own. initViews fills the adapter or shows a white-titled empty view, and
 * setUserVisibleHint starts the scrolling when the page becomes visible and stops it when the page
 * is hidden.
 */
package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RedPacketWidthdrawRecordAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.view.AutoPollRecyclerView;

import java.util.ArrayList;

/**
 * 红包提现列表
 */
public class RedPacketWithDrawListFragment extends BaseFragment {
    /**
     * Kept in a field so setUserVisibleHint can start and stop scrolling after the view exists.
     */
    private AutoPollRecyclerView recordList;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_red_packet_with_draw_list;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Untyped list. Its elements go straight to RedPacketWidthdrawRecordAdapter. It stays in the
        // arguments, so each time the view is made anew this lists it again.
        ArrayList data = getArguments().getParcelableArrayList("data");
        View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        // The shared empty layout is reused, with only its title color changed here.
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        emptyTitle.setTextColor(getResources().getColor(R.color.white));
        recordList = rootView.findViewById(R.id.rv_list);
        recordList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recordList.setLayoutManager(layoutManager);
        RedPacketWidthdrawRecordAdapter adapter = new RedPacketWidthdrawRecordAdapter(getContext());
        recordList.setAdapter(adapter);
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.errorLong("setUserVisibleHint", "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {
            if (recordList != null) {
                recordList.smoothScrollToPosition(0);
                recordList.start();
            }
        } else {
            if (recordList != null) {
                recordList.stop();
            }
        }
    }
}
