/*
 * Shows the second level of categories, the child list TowAActivity passes under "list", and ends
 * the choice on the first tap. Tapping a name stores its id and title, marks the row, sends the
 * "com.cn.addcommodity" broadcast and calls EventBusHelper.finishAll, the same exit TowAActivity
 * takes for a leaf. Unlike the first level, entries here are not checked for further children.
 */
package com.cn.nordenor.activity.PingTaiFenLei.tow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TowBAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二分类
 */
public class TowBActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TowBAdapter adapter;
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> items = new ArrayList<>();
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> tempItems = new ArrayList<>();
    private TextView confirmView;
    private String selectedId = "";
    private String selectedTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_b);
        adjustStatusBarHeight();
        setTitleText("选择分类");
        List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> datalist = (List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        // A missing or empty extra leaves items empty, so the screen shows an empty list instead
        // of failing.
        if (datalist != null && datalist.size() > 0) {
            items.addAll(datalist);
        }
        //注册EventBus
        EventBusHelper.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        confirmView = findViewById(R.id.img_queding);
        confirmView.setVisibility(View.GONE);
        confirmView.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TowBAdapter(R.layout.layout_add_fenlei_recy_item, items,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        // Appending "" converts the id and title to Strings, so a null title is
                        // sent as "null".
                        selectedId = items.get(position).getColId() + "";
                        selectedTitle = items.get(position).getColTitle() + "";
                        // Round-trips items through tempItems with contents and order unchanged,
                        // so position still indexes the tapped entry.
                        tempItems.clear();
                        tempItems.addAll(items);
                        items.clear();
                        items.addAll(tempItems);
                        // The row is marked on the adapter before the broadcast and the finishAll
                        // call.
                        TowBActivity.this.adapter.setSelectedPosition(position);
                        Intent intent = new Intent();
                        // Uses the same action and extra keys as TowAActivity, so one receiver can
                        // handle picks from either level.
                        intent.setAction("com.cn.addcommodity");
                        intent.putExtra("id", selectedId);
                        intent.putExtra("title", selectedTitle);
                        sendBroadcast(intent);
                        //关闭
                        EventBusHelper.getInstance().finishAll();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Closes only this screen; the first-level screen that started it stays in the
                // back stack with its row still marked.
                finish();
                break;
            case R.id.img_queding:
                // Sends the last tapped entry, the same payload a row tap sends.
                Intent intent = new Intent();
                intent.setAction("com.cn.addcommodity");
                intent.putExtra("id", selectedId);
                intent.putExtra("title", selectedTitle);
                sendBroadcast(intent);
                EventBusHelper.getInstance().finishAll();
                break;
            default:
                break;
        }
    }

}
