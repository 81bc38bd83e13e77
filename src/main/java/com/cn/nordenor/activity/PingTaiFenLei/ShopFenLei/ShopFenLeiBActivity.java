/*
 * Second level of the shop category picker, showing the child list that ShopFenLeiAActivity passed
 * in the "list" extra. Tapping a name stores its id and title, marks the row selected and reveals
 * the confirm button. Confirm sends the same "com.cn.shop.fenlei" broadcast as the first level,
 * with this level's id and title, then calls finishAll on EventBusHelper.
 */
package com.cn.nordenor.activity.PingTaiFenLei.ShopFenLei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopFenleiBAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopFenLeiBActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ShopFenleiBAdapter adapter;
    private TextView confirmButton;
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> list = new ArrayList<>();
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> listCopy = new ArrayList<>();
    private String id = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_fen_lei_b);
        List<ShopDataModel.DataBean.ListBeanX.ListBean> lists = (List<ShopDataModel.DataBean.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        // The "list" extra must be present, because addAll on a null collection throws
        // NullPointerException.
        list.addAll(lists);

        // Registering here pairs with the finishAll call made on confirm in either picker screen.
        EventBusHelper.getInstance().addActivity(this);

        initView();

    }

    private void initView() {

        findViewById(R.id.img_back).setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.img_queding);
        confirmButton.setOnClickListener(this);
        // Hidden until an item is picked, so an empty id and an empty
        // title are never broadcast.
        confirmButton.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopFenleiBAdapter(R.layout.layout_add_fenlei_recy_item, list, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the name view count; taps on other child views of a row are
                // ignored.
                if (view.getId() == R.id.tvName) {
                    // Concatenating with "" yields a String; a null id or title becomes the text
                    // "null".
                    id = list.get(i).getColId() + "";
                    title = list.get(i).getColTitle() + "";
                    // Snapshots list and refills it from the copy, so the items and their order
                    // are unchanged.
                    listCopy.clear();
                    listCopy.addAll(list);
                    list.clear();
                    list.addAll(listCopy);
                    ShopFenLeiBActivity.this.adapter.setSelectedPosition(i);
                    // Children are not checked at this level, so every tap shows confirm, and it
                    // stays visible afterward.
                    confirmButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Closes only this screen; the first level stays open, so the user can choose
                // again.
                finish();
                break;

            // Sends the id and title of the last tapped item, then calls finishAll.
            case R.id.img_queding:
                Intent intent = new Intent();
                intent.setAction("com.cn.shop.fenlei");
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                sendBroadcast(intent);
                EventBusHelper.getInstance().finishAll();
                break;
        }

    }


}
