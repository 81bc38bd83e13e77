/*
 * Builds an editable list of specification rows, starting with one row. The adapter works on the
 * same list field, so appending a model and notifying adds a row. The footer's add button appends
 * another row, and its confirm button only shows a toast. Taps on individual specifications are
 * received but do nothing.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SpecificationsAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.AddSpecificationsModel;
import com.cn.nordenor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddSpecificationsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SpecificationsAdapter adapter;
    private List<AddSpecificationsModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specifications);
        adjustStatusBarHeight();
        setTitleText("");
        initData();
    }

    private void initData() {

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares list, so later appends through addSpecItem become visible after a
        // notify.
        adapter = new SpecificationsAdapter(R.layout.layout_add_spec_recy_item, list, this);
        adapter.setOnSpecificationClickListener(new SpecificationsAdapter.OnSpecificationClickListener() {
            @Override
            public void onSpecificationClick(int i, int type, int pos) {
            }
        });


        View footView = LayoutInflater.from(this).inflate(R.layout.layout_add_spec_recy_item_foot, null);
        adapter.addFooterView(footView);

        // The buttons are looked up on the footer view, because they are inflated there and not in
        // the activity layout.
        footView.findViewById(R.id.tvAddSpec).setOnClickListener(this);
        footView.findViewById(R.id.tvQueDing).setOnClickListener(this);

        recyclerView.setAdapter(adapter);
        // Runs after setAdapter, so the screen opens with one row already in place.
        addSpecItem();
    }

    private void addSpecItem() {
        List<String> desc = new ArrayList<>();
        // Each new row starts with a single description entry.
        desc.add("");
        AddSpecificationsModel model = new AddSpecificationsModel("", desc);
        list.add(model);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddSpec:
                addSpecItem();

                break;


            case R.id.tvQueDing:
                ToastUtils.show(AddSpecificationsActivity.this, "");

                break;

        }
    }

}
