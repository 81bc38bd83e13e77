package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TowCompileAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class TowCompileSortActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TowCompileAdapter adapter;

    private List<ShopDataModel.DataBean.ListBeanX> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_compile_sort);
        categoryList = (List<ShopDataModel.DataBean.ListBeanX>) getIntent()
                .getSerializableExtra("list");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TowCompileAdapter(R.layout.layout_tow_complie_recy_item, categoryList, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.rel) {
                    String parentName = categoryList.get(position).getColTitle();
                    int  classId= categoryList.get(position).getColId();
                    Intent intent = new Intent();
                    intent.putExtra("", "" + classId);
                    intent.putExtra("parentName", "" + parentName);
                    setResult(2, intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
