/*
 * Shows one tab's achievements in a three-column grid. The tab type comes from the arguments set
 * by newInstance and is read in initViews. lazyLoad then asks the presenter for that type's list,
 * and the reply lands in showChaDianLife. For type 0 it also counts completed achievements and
 * posts the summary text over EventBus for the activity header.
 */
package com.cn.nordenor.activity.life;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.LifeAchieveMentAdapter;
import com.cn.nordenor.contract.IntegralView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.IntegralPresenter2;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 人生成就的碎片
 */
public class LifeAchieveMentFragment extends BaseFragment implements IntegralView {

    private IntegralPresenter2 presenter;
    private LifeAchieveMentAdapter adapter;
    private int tabType;

    public static LifeAchieveMentFragment newInstance(int type) {
        LifeAchieveMentFragment fragment = new LifeAchieveMentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_life_achieve_ment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Requires creation through newInstance; without its arguments bundle getArguments returns
        // null.
        tabType = getArguments().getInt("type");
        presenter = new IntegralPresenter2(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        adapter = new LifeAchieveMentAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The type is sent as a string, e.g. tab 2 sends "2".
        presenter.loadChaDianLife(UserPreferences.getUserId(), "" + tabType);
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {

    }

    /**
     * An achievement counts as complete only when its percent equals exactly 100.
     */
    private double completePercent = 100f;

    @Override
    public void showChaDianLife(BaseResponse<List<ChaDianLifeBean>> baseResponse) {
        if (baseResponse.getCode() == 0) {
            List<ChaDianLifeBean> data = baseResponse.getData();
            // A null or empty list leaves the grid and the header summary as they were.
            if (data != null && data.size() > 0) {
                // Only the all tab posts the count, so the header reflects every achievement, not
                // one category.
                if (tabType == 0) {//全部成就
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) { //所有成就里有几个已完成
                        if (data.get(i).getPercent() == completePercent) {
                            count++;
                        }
                    }
                    // E.g. 3 of 10 achievements at 100 percent gives "已收集3/10个成就".
                    String text = "已收集" + count + "/" + data.size() +"个成就";
                    MessageEvent event = new MessageEvent("even_chadian_achievement");
                    event.setMessage(text);
                    EventBus.getDefault().post(event);
                }
                adapter.setNewData(data);
            }
        } else {
            // On failure the server message is shown and the grid keeps its previous data.
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    public void showIntegralCount(BaseResponse<Integer> baseResponse) {

    }
}
