/*
 * Shows the withdrawal record list passed in the arguments, below a fixed centered text header.
 * The list is read from the arguments once into recordList, the arguments are then cleared, and
 * onSaveInstanceState writes the list back so a recreated fragment can read it again. An empty or
 * missing list shows the shared empty view with a white title.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RedPacketRecordAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

/**
 * 红包提现流水
 */
public class RedPacketWithDrawRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Holds the records across view recreation while this instance lives, because initViews reads
     * the arguments only while this is null.
     */
    private ArrayList recordList;

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_red_packet_with_draw_record;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Read only on the first call; after the arguments are cleared below, later calls use the
        // field.
        if (recordList == null) {
            recordList = getArguments().getParcelableArrayList("data");
        }
        View emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        emptyTitle.setTextColor(getResources().getColor(R.color.white));
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RedPacketRecordAdapter adapter = new RedPacketRecordAdapter(getContext());
        TextView headerView = new TextView(getContext());
        headerView.setText("帮好友助力也可以领到现金哦");
        headerView.setTextColor(getResources().getColor(R.color.color_f6faa6));
        headerView.setGravity(Gravity.CENTER);
        // Padding is left, top, right, bottom in pixels converted from 10, 16, 16 and 10 dp.
        headerView.setPadding(QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 10));
        // The header is added before data is set, so it sits above the first record.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        if (recordList != null && recordList.size() > 0) {
            adapter.setNewData(recordList);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        }
        // Arguments are cleared after reading. The list is kept in a field and written back to the
        // arguments when state is saved.
        getArguments().clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the list back only if both it and the arguments exist, so the cleared arguments
        // again hold the data when the fragment is restored.
        if (recordList != null && getArguments() != null) {
            getArguments().putParcelableArrayList("data", recordList);
        }
    }
}
