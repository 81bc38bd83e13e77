/*
 * Second level of the add-commodity category picker, showing the child list passed by
 * ThreeAActivity in the "list" extra. Tapping a category with children opens ThreeCActivity with
 * them. Tapping a childless one broadcasts its id and title under "com.cn.addcommodity" at once
 * and calls finishAll, so this level has no confirm step.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ThreeBdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreeBActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ThreeBdapter adapter;
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> list = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> listCopy = new ArrayList<>();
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
        return R.layout.activity_three_b;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //  获取列表
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> listBeans = (List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX>) getIntent().getSerializableExtra("list");
        // The "list" extra must be present, because addAll on a null collection throws
        // NullPointerException.
        list.addAll(listBeans);

        // Registration pairs with the finishAll call made when any level sends the result.
        EventBusHelper.getInstance().addActivity(this);

        initRecyclerView();
    }

    private void initRecyclerView() {

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeBdapter(R.layout.layout_add_fenlei_recy_item, list, this);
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
                    // Snapshots list and refills it from the copy, so items and order are
                    // unchanged.
                    listCopy.clear();
                    listCopy.addAll(list);
                    list.clear();
                    list.addAll(listCopy);
                    ThreeBActivity.this.adapter.setSelectedPosition(i);
                    // Read after the refill, so index i still points at the tapped item.
                    List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> mlist = list.get(i).getList();
                    // No right-hand text is used here; a pick without children sends the result
                    // straight away.
                    if (mlist==null||mlist.size()==0){//如果第二类没有第三类
                        initTopBar();
                    } else {
                        Intent cai = new Intent(ThreeBActivity.this, ThreeCActivity.class);
                        cai.putExtra("list", (Serializable) mlist);
                        startActivity(cai);
                    }
                }
            }
        });
    }

    /**
     * Sends the result with the same action and extras as the other two levels, using this level's
     * id and title.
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
