/*
 * Each row is a string map: "time" is shown as the activity time, and "data" is a JSON array of
 * ActivityApplyBean shown in a nested five-column grid through YgActivityItemAdapter. Tapping a
 * grid entry compares its begin time with the current time. A start still in the future opens
 * ActivityProjectListActivity, otherwise ActivityProjectListIngActivity, each passing the entry's
 * ID.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ActivityProjectListActivity;
import com.cn.nordenor.activity.ActivityProjectListIngActivity;
import com.cn.nordenor.bean.ActivityApplyBean;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动报名
 */
public class YgActivityApplyAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private Context context;

    protected YgActivityApplyAdapter(){
        super(0);
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // No context is passed to the constructor, so it is taken from the row view on each bind,
        // before bindItem and the click listener use it.
        context = helper.itemView.getContext();
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Map<String, String> map) {
        String time = map.get("time");
        // The TypeToken keeps the generic list type so Gson can build ActivityApplyBean elements
        // from the "data" JSON.
        List<ActivityApplyBean> list = GsonUtils.fromJsonType(map.get("data"), new TypeToken<ArrayList<ActivityApplyBean>>() {
        }.getType());

        helper.setText(R.id.tv_time, "活动时间 " + time);
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 5));
        rvList.setHasFixedSize(true);
        // A recycled RecyclerView keeps its decorations, so adding one on every bind would stack
        // the 3dp spacing; the count check adds it once.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 3), 0, false, 1));
        }
        // A fresh item adapter is built on each bind from the parsed list, replacing whatever the
        // recycled grid showed.
        final YgActivityItemAdapter itemAdapter = new YgActivityItemAdapter(context, list);
        rvList.setAdapter(itemAdapter);

        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped so one tap opens only one screen.
                if (DoubleUtils.isFastDoubleClick()) return;
                long time = 0;
                try {
                    time = DateUtils2.parseToMillis(itemAdapter.getData().get(position).getBeginTime());
                    Date date = new Date();
                    // The time left until the start decides the screen: begin 10:00 with now 09:00
                    // gives +3,600,000 ms and opens the not-yet-started list; a start at or before
                    // now opens the ongoing list.
                    long resTime = time - date.getTime();
                    if (resTime > 0){
                        context.startActivity(new Intent(context, ActivityProjectListActivity.class).putExtra("id", itemAdapter.getData().get(position).getID()));
                    } else {
                        context.startActivity(new Intent(context, ActivityProjectListIngActivity.class).putExtra("id", itemAdapter.getData().get(position).getID()));
                    }
                } catch (ParseException e) {
                    // An unparsable begin time only prints the stack trace, and the tap opens
                    // nothing.
                    e.printStackTrace();
                }
            }
        });
    }
}
