/*
 * Third and last level of the add-commodity category picker, showing the list passed by
 * ThreeBActivity. Tapping any name marks it selected, broadcasts its id and title under
 * "com.cn.addcommodity" at once and calls finishAll on EventBusHelper. Children are not checked at
 * this level.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ThreeCdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class ThreeCActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ThreeCdapter adapter;
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> list = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> listCopy = new ArrayList<>();
    private String id = "";
    private String title = "";


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        //  返回标题栏标题
        return "选择分类";
    }

    @Override
    protected int getTopBarBackground() {
        //  返回标题栏背景
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        //  返回布局ID
        return R.layout.activity_three_c;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //  获取列表
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> listBeans = (List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean>) getIntent().getSerializableExtra("list");
        // A missing or empty list returns early, before registration and before the RecyclerView
        // is set up, so the screen gets no adapter and does not join EventBusHelper.
        if (listBeans == null||listBeans.size()==0) {
            return;
        }
        list.addAll(listBeans);

        // Registration pairs with the finishAll call made when the result is sent.
        EventBusHelper.getInstance().addActivity(this);

        initRecyclerView();
    }

    private void initRecyclerView() {

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeCdapter(R.layout.layout_add_fenlei_recy_item, list, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the name view count; taps on other child views of a row are
                // ignored.
                if (view.getId() == R.id.tvName) {
                    // Concatenating with "" yields a String: an id of 42 becomes "42", and a null
                    // id becomes "null".
                    id = list.get(i).getColId() + "";
                    title = list.get(i).getColTitle() + "";
                    // Snapshots list and refills it from the copy, leaving the same items in the
                    // same order.
                    listCopy.clear();
                    listCopy.addAll(list);
                    list.clear();
                    list.addAll(listCopy);
                    ThreeCActivity.this.adapter.setSelectedPosition(i);
                    // Each tap sends the result, and the selection mark is set before sending.
                    initTopBar();
                }
            }
        });
    }

    /**
     * Uses the same action and extras as the other two levels, carrying this level's id and title.
     */
    private void initTopBar() {
        Intent intent = new Intent();
        intent.setAction("com.cn.addcommodity");
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        sendBroadcast(intent);
        EventBusHelper.getInstance().finishAll();
    }

}
