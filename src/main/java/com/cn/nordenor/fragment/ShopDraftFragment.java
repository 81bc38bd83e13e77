/*
 * Lists the product drafts saved locally for the current user as a JSON array and lets the user
 * reopen a draft for editing or delete it. The view is inflated once in onCreate and returned from
 * onCreateView. drafts is the same list object the adapter was built with, so loadDrafts refills
 * it in place and then notifies the adapter. Drafts reload on every onResume and on
 * pull-to-refresh, and a delete rewrites the stored array and rebuilds the list from it.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.AddCommodityActivity;
import com.cn.nordenor.adapter.ShopDraftAdapter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDraftFragment extends Fragment {

    private View rootView;

    /**
     * Tab index from the arguments plus one, handed to ShopDraftAdapter; for example, index 0
     * becomes 1.
     */
    private int page;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShopDraftAdapter adapter;
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the current contents.
     */
    private List<JSONObject> drafts = new ArrayList<>();
    private View emptyView;

    public static ShopDraftFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        ShopDraftFragment fragment = new ShopDraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARGS_PAGE = "args_page";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt(ARGS_PAGE);
        page = page + 1;
        // The layout is built here so initViews can set up the adapter before onResume first calls
        // loadDrafts; onCreateView only returns this view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_shop_guanli, null);
        initViews(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made to the stored drafts while another screen
        // was in front.
        loadDrafts();
    }

    private void loadDrafts() {
        // Cleared first so that reloading does not add duplicate entries.
        drafts.clear();
        String userId = UserPreferences.getUserId();
        String commodData = UserPreferences.getCommodData(userId);
        Log.e("commodData", "commodData:" + commodData);
        try {
            // Every element must be a JSON object. Text that is not a JSON array throws
            // JSONException, which is printed and leaves drafts empty without setting the empty
            // view.
            JSONArray array = new JSONArray(commodData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                drafts.add(object);
            }
            if (drafts.size() == 0) {
                adapter.setEmptyView(emptyView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closes the pull-to-refresh header after a 1000 ms delay.
        refreshLayout.finishRefresh(1000);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s" ));
        mClassicsHeader.setAccentColor( getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDrafts();
            }
        });
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turns off change animations so that notifyDataSetChanged does not cross-fade the rows.
        itemAnimator.setSupportsChangeAnimations(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopDraftAdapter(R.layout.layout_shop_draft_recy_item, drafts, getActivity(), page);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the editor with type "1" and the draft serialized as a JSON string.
                    case R.id.tvcompile://跳转到新建商品页面
                        Intent intent = new Intent(getActivity(), AddCommodityActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("data", drafts.get(position).toString());
                        getActivity().startActivity(intent);
                        break;
                    // Deletes by position. The stored array is read again, the element at the same
                    // index is removed and the array is written back, then drafts is rebuilt from
                    // it; this relies on the list order matching the stored order. For example,
                    // deleting position 1 of three drafts leaves the former items 0 and 2.
                    case R.id.tv_4:
                        String userId = UserPreferences.getUserId();
                        String commodData = UserPreferences.getCommodData(userId);
                        drafts.clear();
                        try {
                            JSONArray array = new JSONArray(commodData);
                            array.remove(position);
                            UserPreferences.setCommodData(array.toString(), userId);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                drafts.add(object);
                            }
                            if (drafts.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }
}
