/*
 * Lists the sample pictures of one category and lets the user pick one. lazyLoad shows the loading
 * dialog and asks AdPresenter2 for the category's pictures, and showSamplePictures fills
 * SamplePictureAdapter or shows the empty view. Tapping a row posts refresh_picture_ad_selected
 * carrying the picture URL over EventBus and then closes the host activity. Only
 * showSamplePictures acts on its result; the other AdView callbacks are left empty.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SamplePictureAdapter;
import com.cn.nordenor.contract.AdView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.presenter.AdPresenter2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//样片页签
public class SamplePictureFragment extends BaseFragment implements AdView {
    /**
     * Category id read from the cid argument, which newInstance fills from its position parameter.
     */
    private int categoryId;
    private AdPresenter2 presenter;
    private SamplePictureAdapter adapter;
    /**
     * Inflated once in initViews and attached only when a successful response has no pictures.
     */
    private View emptyView;

    public static SamplePictureFragment newInstance(int position) {
        SamplePictureFragment fragment = new SamplePictureFragment();
        Bundle args = new Bundle();
        args.putInt("cid", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_sample_picture;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        categoryId = getArguments().getInt("cid");
        presenter = new AdPresenter2(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        adapter = new SamplePictureAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is taken from the adapter's current data at the row index.
                SamplePictureBean item = SamplePictureFragment.this.adapter.getData().get(position);
                String picurl = item.getPicurl();
                MessageEvent event = new MessageEvent("refresh_picture_ad_selected");
                event.setImgUrl(picurl);
                EventBus.getDefault().post(event);
                // Finishing the activity after posting closes the picker once the chosen URL has
                // been sent.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // loadingDialog comes from BaseFragment; the request goes out with the category id as a
        // string.
        loadingDialog.show();
        presenter.getSamplePictures(categoryId + "");
    }

    @Override
    public void showSamplePictures(BaseResponse<List<SamplePictureBean>> result) {
        // Any code other than 0 leaves the list untouched and shows no empty view.
        if (result.getCode() == 0) {
            List<SamplePictureBean> list = result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Required by AdView; this screen takes no action on this callback or on the ones below.
     */
    @Override
    public void showBabyPromote(BabyPromoteListBean result) {

    }

    @Override
    public void showAdList(List<AdListBean> result) {

    }

    @Override
    public void showAdResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showAdActionResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> result) {

    }
}
