/*
 * Shows a two-pane category picker: a left list of top-level categories and a right three-column
 * grid of their children, both filled from one GET to the category-list endpoint. The response's
 * data.deep value picks the mode: 2 builds a flat grid of child items, and any other value builds
 * a grid of header sections, each followed by its items. Both modes share selectedPosition, which
 * the left-list click handlers update before the right grid's backing list is refilled in place
 * and its adapter notified. Tapping an item in the right grid opens ClassifiedADTopActivity with
 * that item's id, small picture URL and title.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SectionAdapter;
import com.cn.nordenor.adapter.ThreeLeftAdapter;
import com.cn.nordenor.adapter.TwoItemRightAdapter;
import com.cn.nordenor.adapter.TwoLeftAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MySection;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类选择
 */

public class SortSelectionActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView leftRecyclerView, rightRecyclerView;
    private TwoLeftAdapter twoLeftAdapter;
    private ThreeLeftAdapter threeLeftAdapter;
    private SectionAdapter sectionAdapter;
    /**
     * Top-level list for the three-level mode; twoCategories below is the two-level counterpart,
     * and a response fills only the one matching its deep value.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX> threeCategories = new ArrayList<>();//左侧列表
    private List<TwoGetcategorylistModel.DataBean.ListBeanX> twoCategories = new ArrayList<>();
    private TwoItemRightAdapter twoItemRightAdapter;
    /**
     * Flat list handed to SectionAdapter: each group adds one header entry, then one entry per
     * child; it is cleared and refilled, never replaced, so the adapter keeps seeing it.
     */
    private List<MySection> sections = new ArrayList<>();
    /**
     * Right-grid data in two-level mode; this same list object is given to TwoItemRightAdapter, so
     * it is only cleared and refilled.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> twoItems = new ArrayList<>();
    /**
     * deep value from the last response with code 0; 2 selects the two-level mode.
     */
    private int level = 0;
    /**
     * Index into whichever top-level list is active; the click handlers and both right-grid
     * builders read it, so it must stay within that list's range.
     */
    private int selectedPosition = 0;   // 选中
    /**
     * Ad entries copied from the selected category on each refresh of the matching mode.
     */
    private List<TwoGetcategorylistModel.DataBean.ListBeanX.AdListBean> twoAdList = new ArrayList<>();//广告
    private List<GetcategorylistModel.DataBean.ListBeanXX.AdListBean> adList = new ArrayList<>();//广告



    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView runs first because the response handlers bind adapters to the recycler views it
        // looks up.
        initView();   // 视图
        loadCategories();   // 获取分类
    }

    @Override
    protected String getTitle2() {
        return "分类选择";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sort_selection;
    }

    /**
     * Only the left list gets its layout manager here; the right list's manager and adapter wait
     * until the response decides the mode.
     */
    private void initView() {
        //父列表
        leftRecyclerView = (RecyclerView) findViewById(R.id.left_RecyclerView);
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SortSelectionActivity.this);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        rightRecyclerView = (RecyclerView) findViewById(R.id.right_RecyclerView);
    }

    /**
     * Fetches the category tree asynchronously; onError is empty, so a failed request leaves both
     * panes empty with no retry or message.
     */
    private void loadCategories() {
        OkHttpUtils
                .get()
                .url(ApiUrls.categoryListUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 is handled; any other code, or a JSONException, leaves
                            // the screen as it was.
                            if (jsonObject.getInt("code") == 0) {
                                // The same response string is then parsed as
                                // TwoGetcategorylistModel when deep is 2 and as
                                // GetcategorylistModel otherwise.
                                level = jsonObject.getJSONObject("data").getInt("deep");

                                if (level == 2) {
                                    TwoGetcategorylistModel twoGetcategorylistModel = JSON.parseObject(response, TwoGetcategorylistModel.class);
                                    //  得到父列表的分类列表
                                    List<TwoGetcategorylistModel.DataBean.ListBeanX> categories = twoGetcategorylistModel.getData().getList();
                                    // clear plus addAll keeps the list instance that the adapter
                                    // below is built on.
                                    twoCategories.clear();
                                    twoCategories.addAll(categories);
                                    twoLeftAdapter = new TwoLeftAdapter(R.layout.item_menu, twoCategories, selectedPosition, SortSelectionActivity.this);

                                    twoLeftAdapter.bindToRecyclerView(leftRecyclerView);
                                    twoLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.item_name:
                                                    // The new and previous indexes are passed before
                                                    // selectedPosition is overwritten, so the old value
                                                    // is still available to the adapter.
                                                    twoLeftAdapter.updateSelection(position, selectedPosition);
                                                    selectedPosition = position;
                                                    // 更新右侧列表数据
                                                    initTopBar();
                                            }
                                        }
                                    });

                                    leftRecyclerView.setAdapter(twoLeftAdapter);
                                    // Must run before initTopBar, which calls notifyDataSetChanged
                                    // on the adapter created here.
                                    setupTwoLevelGrid();
                                    twoLeftAdapter.updateSelection(selectedPosition, selectedPosition);
                                    twoLeftAdapter.notifyDataSetChanged();
                                    // Fills the right grid for the current selection, which is 0
                                    // on first load.
                                    initTopBar();   // 更新右侧列表数据
                                } else {

                                    GetcategorylistModel categorylistModel = JSON.parseObject(response, GetcategorylistModel.class);
                                    //  得到父列表的分类列表
                                    List<GetcategorylistModel.DataBean.ListBeanXX> categories = categorylistModel.getData().getList();
                                    threeCategories.clear();
                                    threeCategories.addAll(categories);
                                    threeLeftAdapter = null;
                                    threeLeftAdapter = new ThreeLeftAdapter(R.layout.item_menu, threeCategories, selectedPosition, SortSelectionActivity.this);
                                    threeLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.item_name:
                                                    // A different row is painted red, the previous row
                                                    // black if it is still laid out, then the index is
                                                    // stored and the sections rebuilt; tapping the
                                                    // current row only repaints it red.
                                                    if (position != selectedPosition) {
                                                        TextView tvName = (TextView) view;
                                                        tvName.setTextColor(getResources().getColor(R.color.red_yiba));
                                                        TextView tv_name = (TextView) threeLeftAdapter.getViewByPosition(leftRecyclerView, selectedPosition, R.id.item_name);
                                                        // 之前选中的项可能已滑出屏幕
                                                        if (tv_name != null) {
                                                            tv_name.setTextColor(getResources().getColor(R.color.black));
                                                        }
                                                        selectedPosition = position;
                                                        // 更新右侧列表数据
                                                        refreshSections();
                                                    } else {
                                                        TextView tvName = (TextView) view;
                                                        tvName.setTextColor(getResources().getColor(R.color.red_yiba));
                                                    }
                                            }
                                        }
                                    });
                                    leftRecyclerView.setAdapter(threeLeftAdapter);
                                    // Must run before refreshSections, which notifies the
                                    // sectionAdapter created here.
                                    setupSectionGrid();
                                    threeLeftAdapter.setSelectedPosition(selectedPosition);
                                    threeLeftAdapter.notifyDataSetChanged();
                                    refreshSections();   // 更新右侧列表数据
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Prepares the right list for three-level mode: 8dp side margins written onto its existing
     * LinearLayout params, a three-column grid, and a SectionAdapter over sections.
     */
    private void setupSectionGrid() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightRecyclerView.getLayoutParams();
        layoutParams.leftMargin = QMUIDisplayHelper.dp2px(this, 8);
        layoutParams.rightMargin = QMUIDisplayHelper.dp2px(this, 8);
        // 3列
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(SortSelectionActivity.this, 3);
        rightRecyclerView.setLayoutManager(gridLayoutManager);
        // Separate item layouts for child entries and for section headers.
        sectionAdapter = new SectionAdapter(R.layout.item_section_content, R.layout.def_section_head, sections, this);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean = ( GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean) sectionAdapter.getData().get(position).getListBean();
                // Entries whose ListBean is null are ignored; header entries are built from a
                // title alone.
                if (listBean == null) {
                    return;
                }
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> strings = new ArrayList<>();
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> items = threeCategories.get(selectedPosition).getList();
                for (int i = 0; i < items.size(); i++) {
                    String name = items.get(i).getColTitle();
                    int cid = items.get(i).getColId();
                    strings.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(name,cid,"",null,null));
                }
                // The next screen receives the tapped child's id, small picture URL and title.
                Intent intent = new Intent(SortSelectionActivity.this, ClassifiedADTopActivity.class);
                intent.putExtra("cid", listBean.getColId());
                intent.putExtra("url", listBean.getPictureSmall());
                intent.putExtra("name", listBean.getColTitle());
                startActivity(intent);
            }
        });
        rightRecyclerView.setAdapter(sectionAdapter);
    }

    /**
     * Prepares the right list for two-level mode: a three-column grid over twoItems with 8dp
     * spacing.
     */
    private void setupTwoLevelGrid() {
        // 3列
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(SortSelectionActivity.this, 3);
        rightRecyclerView.setLayoutManager(gridLayoutManager);
        twoItemRightAdapter = new TwoItemRightAdapter(R.layout.item_section_content, twoItems, this);
        // The spacing decoration takes the adapter's header count as read at this moment.
        rightRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 8), twoItemRightAdapter.getHeaderLayoutCount(), true, 1));
        twoItemRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Wraps every child of the selected category as a ListBean with name and id only
                // (empty picture, nulls after), so the next screen gets the whole sibling row.
                List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> strings = new ArrayList<>();
                List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> items = twoCategories.get(selectedPosition).getList();
                String title = twoCategories.get(selectedPosition).getColTitle();
                for (int i = 0; i < items.size(); i++) {
                    String name = items.get(i).getColTitle();
                    int cid = items.get(i).getColId();
                    strings.add(new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean(name,cid,"",null,null));
                }
                Intent intent = new Intent(SortSelectionActivity.this,ClassifiedADTopActivity.class);
                intent.putExtra("data", (Serializable) strings);
                // position indexes both strings and twoItems, since both follow the same category
                // list in the same order; e.g. tapping the third tile sends position 2 and
                // twoItems[2]'s id.
                intent.putExtra("position", position);
                intent.putExtra("colTitle", title);
                intent.putExtra("cid",twoItems.get(position).getColId() );
                intent.putExtra("url", twoItems.get(position).getPictureSmall());
                intent.putExtra("name", twoItems.get(position).getColTitle());
                startActivity(intent);
            }
        });
        rightRecyclerView.setAdapter(twoItemRightAdapter);
    }

    /**
     * Rebuilds sections for the selected category: groups A with two children and B with one give
     * [header A, a1, a2, header B, b1], five entries, with each child tagged by its group index i.
     */
    public void refreshSections() {
        sections.clear();
        // With no categories loaded, it returns after clearing, before selectedPosition is used as
        // an index.
        if (threeCategories.size() == 0) {
            return;
        }
        // This local adList shadows the field; its contents are copied into the field.
        List<GetcategorylistModel.DataBean.ListBeanXX.AdListBean> adList = threeCategories.get(selectedPosition).getAd_list();
        this.adList.clear();
        this.adList.addAll(adList);
        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> items = threeCategories.get(selectedPosition).getList();
        for (int i = 0; i < items.size(); i++) {
            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX group = items.get(i);
            String header = group.getColTitle();
            sections.add(new MySection(true, header));
            for (int j = 0; j < group.getList().size(); j++) {
                GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean childItem = group.getList().get(j);
                sections.add(new MySection(childItem, i));
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }


    /**
     * Refreshes the two-level right grid: copies the selected category's ads into twoAdList,
     * gathers their image URLs into a local list, then replaces twoItems with the category's
     * children and notifies the adapter.
     */
    public void initTopBar() {
        twoItems.clear();
        // Returns before indexing when nothing is loaded, leaving twoItems cleared.
        if (twoCategories.size() == 0) {
            return;
        }
        twoAdList.clear();
        twoAdList.addAll(twoCategories.get(selectedPosition).getAd_list());
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < twoAdList.size(); i++) {
            urlList.add(twoAdList.get(i).getM_adimg());
        }
        List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> items = twoCategories.get(selectedPosition).getList();

        twoItems.clear();
        twoItems.addAll(items);
        twoItemRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Tapping tvSave launches another SortSelectionActivity on top of this one.
        switch (view.getId()) {
            case R.id.tvSave:
                startActivity(new Intent(this, SortSelectionActivity.class));
                break;
        }
    }


}
