/*
 * Fills the right-hand category pane with two row kinds chosen by item type. Type 2 is a single
 * category cell, and type 3 is a titled section holding a three-column grid of sub-categories.
 * Tapping a sub-category opens ClassifyListActivity with every sibling in that section as JSON,
 * plus the tapped position, title and id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends BaseMultiItemQuickAdapter<ClassifyBean.ListBeanXX.ListBeanX, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.ListBeanX item) {
        switch (helper.getItemViewType()) {
            case 2: {
                ImageView iv = helper.getView(R.id.iv);
                // A colId of -1 marks an entry whose picture is a local drawable in picRes; any
                // other id loads pictureSmall from the media host.
                if (item.getColId() == -1) {
                    iv.setImageResource(item.getPicRes());
                } else {
                    ImageLoader2.loadImage(this.context, iv, "https://media.example/", item.getPictureSmall(), ImageLoader2.SIZE_300);
                }
                helper.setText(R.id.tv, item.getColTitle());
                break;
            }
            case 3: {
                helper.setText(R.id.tv_classify, item.getColTitle());
                RecyclerView recyclerView = helper.getView(R.id.rv_classify);
                recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
                recyclerView.setHasFixedSize(true);
                // The section's own sub-list backs the nested grid, and a new ClassifyThreeAdapter
                // is created on each bind.
                List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> data = item.getList();
                ClassifyThreeAdapter threeAdapter = new ClassifyThreeAdapter(this.context, data);
                recyclerView.setAdapter(threeAdapter);
                threeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                        // Copies every sibling's title and id into GetcategorylistModel beans,
                        // leaving the other constructor fields empty or null, so the list can be
                        // serialised with Gson. For a section of three entries and a tap on the
                        // second, the extras hold a JSON array of three beans, position 1, and
                        // that entry's title and colId.
                        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> data = new ArrayList<>();
                        String colTitle = threeAdapter.getData().get(position).getColTitle();
                        int colID=threeAdapter.getData().get(position).getColId();
                        for (int i=0;i<threeAdapter.getData().size();i++){
                            String colTitle1 = threeAdapter.getData().get(i).getColTitle();
                            int colID1 = threeAdapter.getData().get(i).getColId();
                            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean bean = new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(colTitle1, colID1, "", null,null);
                            data.add(bean);
                        }
                        Intent intent = new Intent(context, ClassifyListActivity.class);
                        intent.putExtra("data", new Gson().toJson(data));
                        intent.putExtra("position", position);
                        intent.putExtra("colTitle", colTitle);
                        intent.putExtra("cid", colID);
                        context.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    public ClassifyRightAdapter(Context context) {
        super(null);
        this.context = context;
        // Each item's reported type picks one of these layouts: 2 for the plain cell, 3 for the
        // section with a nested grid.
        addItemType(2, R.layout.item_section_content);
        addItemType(3, R.layout.item_deep_3_item);
    }
}
