/*
 * Shows a two-pane category browser for one thematic activity: a single-choice list of categories
 * on the left and a three-column grid of the selected category's subcolumns on the right. The
 * activity id arrives in the fragment arguments and lazyLoad requests the page. showThematicAll
 * then fills both lists and selects the first category. Selecting a left item, either at load or
 * by tap, updates the shared fields columnTitle, columnId, bgColor and columns. A grid tap later
 * reads these fields to build an intent for ThematicSmallClassifyActivity, and a title tap reads
 * them to build one for ThematicClassifyActivity. Of the view callbacks, only showThematicAll does
 * any work.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.adapter.ThematicLeftAdapter;
import com.cn.nordenor.adapter.ThematicRightAdapter;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ThematicAllFragment extends BaseFragment implements View.OnClickListener, ThematicListView {

    private ThematicHomePresenter presenter;
    private LinearLayout parentLayout;
    private TextView titleView;
    private ThematicLeftAdapter leftAdapter;
    private ThematicRightAdapter rightAdapter;
    private FeedbackPopup popupHelper;
    /**
     * Read from the arguments in initViews and sent to the presenter as a decimal string.
     */
    private int activityId;
    /**
     * State of the currently selected left category; these stay at 0 or null until a category with
     * a non-null col is shown.
     */
    private int columnId;
    private String columnTitle;
    private String bgColor;
    /**
     * Subcolumns of the selected category as ColumnBean (title and id only), in the same order as
     * the grid, so a grid position indexes the same entry here; passed whole as an extra through
     * the Serializable overload, since ArrayList implements Serializable.
     */
    private ArrayList<ThematicHomeBean.ColumnBean> columns = new ArrayList<>();

    /**
     * Only this factory sets the "activityId" argument that initViews reads; getArguments()
     * returns null for a fragment whose arguments were never set.
     */
    public static ThematicAllFragment newInstance(int activityId) {
        ThematicAllFragment fragment = new ThematicAllFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("activityId", activityId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_all;
    }

    @Override
    protected void initViews(View view) {
        activityId = getArguments().getInt("activityId");
        presenter = new ThematicHomePresenter(this);
        parentLayout = view.findViewById(R.id.ly_parent);
        // Hidden until showThematicAll receives a non-null bean.
        parentLayout.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.tv_title);
        RecyclerView leftList = view.findViewById(R.id.rv_left);
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        leftList.setHasFixedSize(true);
        leftAdapter = new ThematicLeftAdapter();
        leftList.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped index becomes the only selected item, e.g. tapping
                // 2 of 4 leaves the flags false, false, true, false; notifyDataSetChanged at the
                // end redraws them.
                for (int i = 0; i < leftAdapter.getData().size(); i++) {
                    ThematicAllBean.DataBean sItem = leftAdapter.getData().get(i);
                    if (i == position)
                        sItem.setSelect(true);
                    else
                        sItem.setSelect(false);
                }
                ThematicAllBean.DataBean item = leftAdapter.getData().get(position);
                ThematicAllBean.DataBean.ColBean col = item.getCol();
                // A null col keeps the previous category's title, id and colour.
                if (col != null) {
                    columnTitle = col.getColTitle();
                    columnId = col.getColumnid();
                    bgColor = col.getBgcolor();
                    titleView.setText(TextUtils.isEmpty(columnTitle) ? "" : columnTitle);
                }
                List<ThematicAllBean.DataBean.ListBean> list = item.getList();
                // columns is rebuilt only for a non-empty subcolumn list, yet the grid is given
                // item.getList() below even when it is null or empty.
                if (list != null && list.size() > 0) {
                    columns.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ThematicAllBean.DataBean.ListBean sItem = list.get(i);
                        ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
                        columnBean.setColTitle(sItem.getColTitle());
                        columnBean.setColumnid(sItem.getColumnid());
                        columns.add(columnBean);
                    }
                }
                rightAdapter.setNewData(item.getList());
                leftAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rightList = view.findViewById(R.id.rv_right);
        rightList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rightList.setHasFixedSize(true);
        rightAdapter = new ThematicRightAdapter(getContext());
        // 6 dp gaps between grid cells.
        rightList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), rightAdapter.getHeaderLayoutCount(), true, 1));
        rightList.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes both the grid data and columns, because both were built from
                // the same list in the same order, so the next screen receives the tapped index
                // into the list it is sent.
                ThematicAllBean.DataBean.ListBean item = rightAdapter.getData().get(position);
                int colId = item.getColumnid();
                Intent intent = ThematicSmallClassifyActivity.newIntent(getContext(), activityId, colId, position, item.getColTitle());
                intent.putExtra("column", columns);
                // The category's bgcolor value as received, not passed through
                // AppUtils.toColorString as the page background is.
                intent.putExtra("bgcolor", bgColor);
                startActivity(intent);
            }
        });
        popupHelper = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        view.findViewById(R.id.ll_title).setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // loadingDialog is inherited from the base class; the request is issued here rather than
        // in initViews.
        loadingDialog.show();
        presenter.loadThematicAll("" + activityId);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {
        if (bean == null)
            return;
        parentLayout.setVisibility(View.VISIBLE);
        // If the converted string is not a format Color.parseColor accepts, the exception is
        // caught and the background stays as it was.
        String bgColorString = AppUtils.toColorString(bean.getBgcolor());
        try {
            parentLayout.setBackgroundColor(Color.parseColor(bgColorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ThematicAllBean.DataBean> beans = bean.getData();
        if (beans != null && beans.size() > 0) {
            // The first category starts selected, which matches the grid and title filled from
            // beans.get(0) below.
            for (int i = 0; i < beans.size(); i++) {
                ThematicAllBean.DataBean item = beans.get(i);
                if (i == 0)
                    item.setSelect(true);
                else
                    item.setSelect(false);
            }
            leftAdapter.setNewData(beans);
            List<ThematicAllBean.DataBean.ListBean> list = beans.get(0).getList();
            ThematicAllBean.DataBean.ColBean col = beans.get(0).getCol();
            if (col != null) {
                columnTitle = col.getColTitle();
                columnId = col.getColumnid();
                bgColor = col.getBgcolor();
                titleView.setText(TextUtils.isEmpty(columnTitle) ? "" : columnTitle);
            }
            // Unlike columns, the grid is replaced even with a null or empty list.
            rightAdapter.setNewData(list);
            if (list != null && list.size() > 0) {
                columns.clear();
                for (int i = 0; i < list.size(); i++) {
                    ThematicAllBean.DataBean.ListBean item = list.get(i);
                    ThematicHomeBean.ColumnBean columnBean = new ThematicHomeBean.ColumnBean();
                    columnBean.setColTitle(item.getColTitle());
                    columnBean.setColumnid(item.getColumnid());
                    columns.add(columnBean);
                }
            }
        }
    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> beans) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back is handed to the host activity.
                getActivity().onBackPressed();
                break;
            case R.id.iv_more:
                if (popupHelper != null) {
                    popupHelper.show();
                }
                break;
            case R.id.ll_title:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // The tapped title bar is paired with the transition name "share_search" for the
                // shared-element start.
                Pair<View, String> searchBarPair = new Pair<View, String>(v, "share_search");
                AppUtils.startActivityWithTransition(getActivity(), searchIntent, searchBarPair);
                break;
            case R.id.tv_title:
                // Opens the selected category's page; before any category with a col is shown,
                // columnId is 0 and columnTitle is null.
                Intent classIntent = ThematicClassifyActivity.newIntent(getContext(), activityId, columnId, columnTitle);
                startActivity(classIntent);
                break;
        }
    }
}
