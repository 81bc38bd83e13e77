/*
 * Builds the category filter popup, where each group row shows its name, an expand arrow and a
 * nested three-column grid of attribute values served by ClassLyListPopItemAdapter. The grid shows
 * at most six values while the group's img_type is 0 and all of them otherwise. Tapping the header
 * row flips img_type when the group has more than six values and its type flag is set. Selection
 * is single across the whole popup: a value tap clears the type flag on every value of every
 * group, then toggles the tapped one. Both handlers change the model and rely on
 * notifyDataSetChanged to rebind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassLyListDataModel;

import java.util.ArrayList;
import java.util.List;

public class ClassLyListPopAdapter extends BaseQuickAdapter<ClassLyListDataModel.DataBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ClassLyListDataModel.DataBean item) {
        bindItem(helper, item);
    }

    public ClassLyListPopAdapter(int layoutResId, List<ClassLyListDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, ClassLyListDataModel.DataBean item) {
        // The position is captured once at bind time and used by both click handlers below to
        // reach this group in getData().
        int position = helper.getAdapterPosition();

        // The arrow is hidden by default and shown only for groups whose type flag is set, so a
        // recycled row never keeps a stale arrow.
        helper.setGone(R.id.img, false);

        List<ClassLyListDataModel.DataBean.ListBean> lists = item.getList();

        // A new list and a new nested adapter are built on every bind. The grid reads from this
        // list, which is filled further down from lists according to img_type.
        final List<ClassLyListDataModel.DataBean.ListBean> list = new ArrayList<>();

        if (item.isType()) {
            helper.setGone(R.id.img, true);
        }

        helper.setText(R.id.tvName, item.getName());

        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.mRecyclerView);

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //  解决adapter局部刷新Item闪烁问题
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        final ClassLyListPopItemAdapter mAdapter = new ClassLyListPopItemAdapter(R.layout.layout_class_ly_list_pop_recy_item, list, context);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
                switch (view.getId()) {
                    case R.id.tvName:
                        //只能选中一个
                        boolean isName = getData().get(position).getList().get(childPosition).isType();
                        for (int m = 0; m < getData().size(); m++) {
                            List<ClassLyListDataModel.DataBean.ListBean> list = getData().get(m).getList();
                            for (int n = 0; n < list.size(); n++) {
                                getData().get(m).getList().get(n).setType(false);
                            }
                        }

                        getData().get(position).getList().get(childPosition).setType(!isName);

                        // Every group is refreshed so other grids drop their old selection.
                        ClassLyListPopAdapter.this.notifyDataSetChanged();

                        break;
                }
            }
        });

        // Example: 9 values with img_type 0 give length 6 and a downward arrow, while 4 values
        // give length 4.
        if (item.getImg_type() == 0) {
            ImageView imageView = (ImageView) helper.getView(R.id.img);
            Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.img_saixuan_bottom);
            imageView.setImageDrawable(bottomDrawable);

            int length = 0;
            if (lists.size() > 6) {
                length = 6;
            } else {
                length = lists.size();
            }
            list.clear();
            for (int k = 0; k < length; k++) {
                list.add(lists.get(k));
            }

            mAdapter.notifyDataSetChanged();
        } else {
            list.clear();
            for (int k = 0; k < lists.size(); k++) {
                list.add(lists.get(k));
            }
            ImageView imageView = (ImageView) helper.getView(R.id.img);
            Drawable topDrawable = context.getResources().getDrawable(R.drawable.img_saixuan_top);
            imageView.setImageDrawable(topDrawable);

            mAdapter.notifyDataSetChanged();
        }

        View lin = helper.getView(R.id.lin);
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Groups with six or fewer values never toggle, because the collapsed view already
                // shows all of them.
                if (lists.size() > 6) {
                    if (item.isType()) {

                        //判断当前按钮的状态
                        if (item.getImg_type() == 0) {

                            getData().get(position).setImg_type(1);
                            list.clear();
                            for (int j = 0; j < lists.size(); j++) {
                                list.add(lists.get(j));
                            }

                            getData().get(position).setImg_type(1);

                        } else {

                            getData().get(position).setImg_type(0);

                            for (int j = 0; j < 6; j++) {
                                list.add(lists.get(j));
                            }

                        }

                        // Rebinding the row reruns bindItem, which rebuilds the grid list from the
                        // new img_type, so 9 values go from 6 shown to 9 shown, and back.
                        notifyDataSetChanged();
                    }
                }
            }
        });


    }


}
