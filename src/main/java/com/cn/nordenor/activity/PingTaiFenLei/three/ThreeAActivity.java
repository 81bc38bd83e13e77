/*
 * First level of a three-level category picker for the "com.cn.addcommodity" flow, built on
 * BaseActivity hooks that supply the title, top bar, layout and right-hand text. initData reads
 * the category list from the "list" extra, registers with EventBusHelper and sets up the list.
 * Tapping a category with children opens ThreeBActivity with them. Tapping a childless one shows
 * the right-hand text; tapping that text broadcasts the chosen id and title, then calls finishAll.
 */
package com.cn.nordenor.activity.PingTaiFenLei.three;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ThreeAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreeAActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ThreeAdapter adapter;
    private List<GetcategorylistModel.DataBean.ListBeanXX> list = new ArrayList<>();
    private List<GetcategorylistModel.DataBean.ListBeanXX> listCopy = new ArrayList<>();
    /**
     * Empty until a name is tapped; the right-hand text sends whatever was tapped last.
     */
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
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getTopBarBackground() {
        //  返回标题栏背景
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        //  返回布局ID
        return R.layout.activity_three_a;
    }

    @Override
    protected String getRightText() {
        return "确定";
    }

    /**
     * Runs the base handler first, then broadcasts the id and title of the last tapped category
     * and calls finishAll on EventBusHelper.
     */
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent();
        intent.setAction("com.cn.addcommodity");
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        sendBroadcast(intent);
        EventBusHelper.getInstance().finishAll();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //  获取列表
        List<GetcategorylistModel.DataBean.ListBeanXX> listBeans = (List<GetcategorylistModel.DataBean.ListBeanXX>) getIntent().getSerializableExtra("list");
        list.addAll(listBeans);

        // Registration pairs with the finishAll call made by whichever level sends the broadcast.
        EventBusHelper.getInstance().addActivity(this);

        initTopBar();
    }

    private void initTopBar() {

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreeAdapter(R.layout.layout_add_fenlei_recy_item, list, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the name view count; taps on other child views of a row are
                // ignored.
                if (view.getId() == R.id.tvName) {
                    // Concatenating with "" yields a String; an id of 7 becomes "7", and a null id
                    // becomes "null".
                    id = list.get(i).getColId() + "";
                    title = list.get(i).getColTitle() + "";
                    // Snapshots list and refills it from the copy, leaving the same items in the
                    // same order.
                    listCopy.clear();
                    listCopy.addAll(list);
                    list.clear();
                    list.addAll(listCopy);
                    ThreeAActivity.this.adapter.setSelectedPosition(i);
                    // Read after the refill, so index i still matches the tapped row.
                    List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> mList = list.get(i).getList();
                    if (mList==null||mList.size()==0){//如果第一类没有第二类
                        // When getRightTextButton returns null, initRightText is called instead of
                        // setting visibility.
                        if (getRightTextButton() != null) {
                            getRightTextButton().setVisibility(View.VISIBLE);
                        } else {
                            initRightText();
                        }
                    } else {
                        // Hidden, when it exists, so the right-hand text is not left visible for a
                        // category that has children.
                        if (getRightTextButton() != null) {
                            getRightTextButton().setVisibility(View.GONE);
                        }

                        Intent cai = new Intent(ThreeAActivity.this, ThreeBActivity.class);
                        cai.putExtra("list", (Serializable) mList);
                        startActivity(cai);
                    }
                }
            }
        });
    }


}
