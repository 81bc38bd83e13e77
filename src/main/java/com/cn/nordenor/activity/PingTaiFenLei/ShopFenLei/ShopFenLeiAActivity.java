/*
 * Lets the user pick a first-level shop category from the list passed in the "list" extra. Tapping
 * a name records its id and title. If that category has no children, the hidden confirm button
 * appears; otherwise ShopFenLeiBActivity opens with the child list. Confirming sends a
 * "com.cn.shop.fenlei" broadcast carrying the id and title, then calls finishAll on
 * EventBusHelper, which this screen joined in onCreate.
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
import com.cn.nordenor.adapter.ShopFenleiAAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopFenLeiAActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ShopFenleiAAdapter adapter;
    private TextView confirmButton;
    private List<ShopDataModel.DataBean.ListBeanX> list = new ArrayList<>();
    private List<ShopDataModel.DataBean.ListBeanX> listCopy = new ArrayList<>();
    /**
     * Empty until a name is tapped; each tap overwrites both, so confirm sends the last tapped
     * item.
     */
    private String id = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_fen_lei_a);
        setTitleText("选择分类");
        // The caller must supply the "list" extra, because addAll on a null collection throws
        // NullPointerException.
        List<ShopDataModel.DataBean.ListBeanX> lists = (List<ShopDataModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");
        list.addAll(lists);

        // Registering here pairs with the finishAll call made on confirm, whether from this screen
        // or from ShopFenLeiBActivity.
        EventBusHelper.getInstance().addActivity(this);

        initView();

    }

    private void initView() {

        findViewById(R.id.img_back).setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.img_queding);
        // Hidden at start, so nothing can be confirmed before a category without children is
        // chosen.
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopFenleiAAdapter(R.layout.layout_add_fenlei_recy_item, list, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on the name view count; taps on other child views of a row are
                // ignored.
                if (view.getId() == R.id.tvName) {
                    // Concatenating with "" turns the id into a String: an id of 15 becomes "15",
                    // and a null id becomes the text "null".
                    id = list.get(i).getColId() + "";
                    title = list.get(i).getColTitle() + "";
                    // Snapshots list into listCopy and refills list from it, so list ends with the
                    // same items in the same order.
                    listCopy.clear();
                    listCopy.addAll(list);
                    list.clear();
                    list.addAll(listCopy);
                    ShopFenLeiAActivity.this.adapter.setSelectedPosition(i);
                    // Read after the refill, so index i still points at the tapped item.
                    List<ShopDataModel.DataBean.ListBeanX.ListBean> mList = list.get(i).getList();
                    // A null child list and an empty child list both mean no subcategory.
                    if (mList == null || mList.size() == 0) {//如果第一类没有第二类
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        // Hidden again when a category with children is tapped, so the button is
                        // not left visible from an earlier childless pick.
                        confirmButton.setVisibility(View.GONE);
                        Intent cai = new Intent(ShopFenLeiAActivity.this, ShopFenLeiBActivity.class);
                        cai.putExtra("list", (Serializable) mList);
                        startActivity(cai);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_queding:
                Intent intent = new Intent();
                intent.setAction("com.cn.shop.fenlei");
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                sendBroadcast(intent);
                // Sent before finishAll, using the id and title of the last tapped item.
                EventBusHelper.getInstance().finishAll();
                break;
        }

    }


}
