/*
 * Shows the first level of a category tree, passed in through the "list" extra, and lets the user
 * pick one entry. Tapping a name that has children opens TowBActivity with those children. Tapping
 * a leaf sends a "com.cn.addcommodity" broadcast carrying the chosen id and title, then calls
 * EventBusHelper.finishAll. The current pick is kept in selectedId and selectedTitle, which the
 * confirm button also broadcasts.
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
import com.cn.nordenor.adapter.TowAAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 第一分类
 */
public class TowAActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TowAAdapter adapter;
    /**
     * Passed to TowAAdapter; the click handler reads the tapped entry from this list by position,
     * so its order must match the rows shown.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> items = new ArrayList<>();
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> tempItems = new ArrayList<>();
    private TextView confirmView;
    private String selectedId = "";
    private String selectedTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_a);
        adjustStatusBarHeight();
        setTitleText("选择分类");
        // The "list" extra must be present, because the unchecked cast and the addAll on the next
        // line both assume a non-null list of first-level entries.
        List<TwoGetcategorylistModel.DataBean.ListBeanX> datalist = (List<TwoGetcategorylistModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        items.addAll(datalist);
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
        adapter = new TowAAdapter(R.layout.layout_add_fenlei_recy_item, items,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        // Appending "" converts the values to Strings, so a null title would be
                        // sent as the text "null".
                        selectedId = items.get(position).getColId() + "";
                        selectedTitle = items.get(position).getColTitle() + "";
                        // Copies the entries out to tempItems and back into items, leaving the
                        // same elements in the same order before the adapter is told which row is
                        // selected.
                        tempItems.clear();
                        tempItems.addAll(items);
                        items.clear();
                        items.addAll(tempItems);
                        TowAActivity.this.adapter.setSelectedPosition(position);
                        // An entry with a non-empty child list leads to the second level, while a
                        // null or empty child list makes it a leaf that is returned at once.
                        List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> datalist = items.get(position).getList();
                        if (datalist != null && datalist.size() != 0) {
                            confirmView.setVisibility(View.GONE);
                            Intent intent = new Intent(TowAActivity.this, TowBActivity.class);
                            // The cast selects putExtra's Serializable overload, and TowBActivity
                            // reads the same "list" key back with getSerializableExtra.
                            intent.putExtra("list", (Serializable) datalist);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            // Receivers get the pick as String extras "id" and "title";
                            // TowBActivity sends the same action and keys, so listeners see one
                            // format whichever level ended the choice.
                            intent.setAction("com.cn.addcommodity");
                            intent.putExtra("id", selectedId);
                            intent.putExtra("title", selectedTitle);
                            sendBroadcast(intent);
                            //关闭
                            EventBusHelper.getInstance().finishAll();
                        }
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
                // Closes only this level without broadcasting anything.
                finish();
                break;
            case R.id.img_queding:
                // Sends whatever was last tapped; before any tap both extras still hold their
                // initial values.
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
