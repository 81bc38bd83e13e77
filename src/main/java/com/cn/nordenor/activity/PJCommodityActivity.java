/*
 * Shows a product's reviews in a paged, pull-to-refresh list with a row of filter tags, and lets a
 * logged-in user like or unlike a review or open its details. Every load goes through the
 * presenter's loadCommodity with the user id, page number, page size, product id and current
 * tagType, and results come back through showCommodity, which replaces the list on page 1 and
 * appends to it on later pages. pageNum and tagType are shared state: refresh and tag clicks reset
 * pageNum to 1, load-more increments it, and a null result on a later page rolls it back. Like
 * results arrive in showCommentResult and showCommentSubmit, which update the row saved in
 * clickedPosition. Two scroll helpers play review videos as they pass through the middle of the
 * screen, and GSYVideoManager is paused, resumed and released with the activity.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CommodityAdapter;
import com.cn.nordenor.contract.CommentView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.TagBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.presenter.GoodsCommentPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ScrollPlayHelper;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.flowlayout.FlowLayout;
import com.cn.nordenor.view.flowlayout.TagAdapter;
import com.cn.nordenor.view.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价页面
 */
public class PJCommodityActivity extends BaseActivity implements View.OnClickListener, CommentView {

    private GoodsCommentPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private CommodityAdapter adapter;
    /**
     * Index into the adapter's data of the row whose child view was last clicked; the like
     * callbacks read it to find the row to update, so it must still point at that row when the
     * response arrives.
     */
    private int clickedPosition;
    /**
     * Two helpers watch two different video containers in a row, ly_video and ly_zj_video, using
     * the same player id and the same vertical band.
     */
    private ScrollPlayHelper videoHelper;
    private ScrollPlayHelper zjVideoHelper;
    /**
     * Product id from the "id" intent extra, 0 when absent, sent as a string with every load.
     */
    private int commodityId;
    private FeedbackPopup morePopup;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;
    //1全部 2有图 3好评 4中评 5差评 6追加 7视频
    private int tagType = 1;
    /**
     * The order matches the tagType codes: the tag at index i is built with index i + 1, so the
     * first tag is 1 and the last is 7.
     */
    private String[] tagNames = {"全部", "有图", "好评", "中评", "差评", "追加", "视频"};
    /**
     * The tag adapter is built over this same list, so showCommodity clears and refills it in
     * place and then calls notifyDataChanged instead of handing over a new list.
     */
    private List<TagBean> tagBeans = new ArrayList<>();
    /**
     * 1-based page number; it stays at 1 for refreshes and tag changes so that showCommodity
     * replaces the data.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    //第一次加载 设置标签和总数
    private boolean firstLoad = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pjcommodity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The product id must be read before initTopBar, because initTopBar starts the first load
        // with it.
        commodityId = getIntent().getIntExtra("id", 0);
        initTopBar();
        morePopup = new FeedbackPopup(this, findViewById(R.id.linearLayout),1);
    }

    private void initTopBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The presenter is created here, before any listener or the first load can call it.
        presenter = new GoodsCommentPresenter(this);

        //滚动屏幕自动加载视频
        int min = CommonUtil.getScreenHeight(this) / 2 - CommonUtil.dip2px(this, 180);
        int max = CommonUtil.getScreenHeight(this) / 2 + CommonUtil.dip2px(this, 180);
        videoHelper = new ScrollPlayHelper(R.id.ly_video, R.id.video_player, min, max);
        zjVideoHelper = new ScrollPlayHelper(R.id.ly_zj_video, R.id.video_player, min, max);

        refreshLayout = findViewById(R.id.refreshLayout);

        //刷新头的时间格式和颜色
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showCommodity replace the list with the current
                // filter's first page instead of appending to it.
                pageNum = 1;
                presenter.loadCommodity(UserPreferences.getUserId(), "" + pageNum, pageSize, commodityId + "", tagType + "");
            }
        });

        // The tag row is added as an adapter header, so it scrolls with the reviews instead of
        // staying fixed.
        View headerView = getLayoutInflater().inflate(R.layout.item_head_commnet_tag, null);
        initTagLayout(headerView);

        recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new CommodityAdapter(this);
        adapter.addHeaderView(headerView);
        // With this set, the header and its tags stay visible while the empty view is shown, so
        // the user can still switch filters after an empty result.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // recyclerView条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the adapter's data list.
                CommodityModel.ListBean listBean = PJCommodityActivity.this.adapter.getData().get(position);
                int id = listBean.getId();

                Intent intent = CommentDetailsActivity.newIntent(PJCommodityActivity.this);
                intent.putExtra("commentId", id);
                startActivity(intent);
            }
        });

        //子View条目点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in are sent to login before any like or reply action,
                // and clickedPosition is left unchanged.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(PJCommodityActivity.this, LoginActivity.class));
                    return;
                }
                // Saved before the request so the like callbacks know which row to change.
                clickedPosition = position;
                CommodityModel.ListBean listBean = PJCommodityActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_praise:
                        //防止快速重复点击
                        if (DoubleUtils.isFastDoubleClick()){
                            return;
                        }
                        // The request body is the user id and the comment id serialized to JSON
                        // with Gson.
                        PraiseBean bean = new PraiseBean(UserPreferences.getUserId(), listBean.getId() + "");
                        String json = new Gson().toJson(bean);
                        //当前条目未点赞
                        if (listBean.getLikecount() == 0) {
                            presenter.deleteComment(json);
                        } else {
                            presenter.hideComment(json);
                        }
                        break;
                    case R.id.tv_comment:
                        int id = listBean.getId();

                        // Same details screen as a row click, but with isComment set to true.
                        Intent intent = CommentDetailsActivity.newIntent(PJCommodityActivity.this);
                        intent.putExtra("commentId", id);
                        intent.putExtra("isComment", true);
                        startActivity(intent);
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if showCommodity then gets a null model
                // it steps pageNum back and marks the load-more as failed, so the same page is
                // asked for again.
                pageNum++;
                presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", "20", commodityId + "", tagType + "");
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;
            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoHelper.onScrollStateChanged(recyclerView, newState);
                zjVideoHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The helpers get the first and last visible adapter positions and their
                // difference as the visible count; with positions 3 to 7 that count is 4.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                videoHelper.onScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
                zjVideoHelper.onScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
            }
        });
        findViewById(R.id.ly_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The first load shows the loading dialog and uses page 1 with tagType 1.
        loadingDialog.show();
        presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", pageSize, commodityId + "", tagType + "");
    }

    private void initTagLayout(View view) {
        tagFlowLayout = view.findViewById(R.id.tag_flow_layout);
        // The adapter is assigned to the field inline because showCommodity later calls
        // notifyDataChanged and setSelectedList on it.
        tagFlowLayout.setAdapter(tagAdapter = new TagAdapter<TagBean>(tagBeans) {

            @Override
            public View getView(FlowLayout parent, int position, TagBean tagBean) {
                return createTagView(parent, position, tagBean);
            }

            public View createTagView(FlowLayout parent, int position, TagBean tagBean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, tagFlowLayout, false);
                tv.setText(tagBean.getName());
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes tagBeans, whose order matches the tag views, and the bean's
                // index becomes the filter code sent to the server.
                TagBean tagBean = tagBeans.get(position);
                tagType = tagBean.getIndex();
                pageNum = 1;
                loadingDialog.show();
                presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", pageSize, commodityId + "", tagType + "");
                // Returning true reports the click as handled.
                return true;
            }
        });
    }

    @Override
    protected String getTitle2() {
        return "商品评价";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ly_search:
                // 让复用view支持转场动画效果
                AppUtils.startActivityWithTransition(this, new Intent(this, SearchActivity.class),
                        new Pair<View, String>(view, "share_search"));
                break;
            case R.id.iv_more:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header, whether the load came from a pull or from another
        // path.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCommitItem(CommitItemBean bean) {
    }

    @Override
    public void showCommodity(CommodityModel model) {
        // A null model on a later page rolls back the page counter and fails the load-more; on
        // page 1 the list is left as it was.
        if (model == null) {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        //第一次加载 初始化并设置标签
        List<CommodityModel.DataBean> data = model.getData();
        // Tag labels come from the counts in the first data element, and they are built only once,
        // because firstLoad is cleared afterwards; later loads with other filters do not change
        // the labels.
        if (data != null && data.size() > 0) {
            CommodityModel.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                if (firstLoad) {
                    tagBeans.clear();
                    for (int i = 0; i < tagNames.length; i++) {
                        String tag = "";
                        switch (i) {
                            case 0:
                                tag = tagNames[i];
                                break;
                            case 1:
                                int piccount = dataBean.getPiccount();
                                // A zero count shows the bare name; for example, piccount 3 turns
                                // "有图" into "有图(3)". Cases 2 to 6 follow the same rule with their
                                // own counts.
                                tag = piccount == 0 ? tagNames[i] : tagNames[i] + "("+ piccount + ")";
                                break;
                            case 2:
                                int goodcount = dataBean.getGoodcount();
                                tag = goodcount == 0 ? tagNames[i] : tagNames[i] + "("+ goodcount + ")";
                                break;
                            case 3:
                                int zpcount = dataBean.getZpcount();
                                tag = zpcount == 0 ? tagNames[i] : tagNames[i] + "("+ zpcount + ")";
                                break;
                            case 4:
                                int cpcount = dataBean.getCpcount();
                                tag = cpcount == 0 ? tagNames[i] : tagNames[i] + "("+ cpcount + ")";
                                break;
                            case 5:
                                int zjcount = dataBean.getZjcount();
                                tag = zjcount == 0 ? tagNames[i] : tagNames[i] + "("+ zjcount + ")";
                                break;
                            case 6:
                                int videocount = dataBean.getVideocount();
                                tag = videocount == 0 ? tagNames[i] : tagNames[i] + "("+ videocount + ")";
                                break;
                        }
                        // Index i + 1 stores the tagType code this tag sends when clicked.
                        tagBeans.add(new TagBean(i + 1, tag));
                    }
                    tagAdapter.notifyDataChanged();
                    // Highlights the first tag to match the starting tagType of 1.
                    tagAdapter.setSelectedList(0);
                    firstLoad = false;
                }
            }
        }

        List<CommodityModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                // After the first page, load-more is turned off when the rows do not fill the
                // screen, so it does not fire on a short list.
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            // Called for both a first and a later page, so the next scroll to the end can request
            // another page.
            adapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                // An empty first page clears the old rows and shows the empty view under the tag
                // header.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                // An empty later page marks the end of the list, so no further pages are
                // requested.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showWaitComments(WaitCommnetBean bean) {
    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> detailsBeans) {
    }

    @Override
    public void showCommentStatus(BaseResponse<BaseBean> bean) {
    }

    @Override
    public void showCommentAction(BaseResponse<BaseBean> bean) {
    }

    /**
     * 评论点赞
     */
    @Override
    public void showCommentResult(BaseResponse<BaseBean> bean) {
        // Code 0 means success: the saved row is marked as liked and its total goes up by one, for
        // example from 5 to 6; any other code only shows the server's message.
        if (bean.getCode() == 0) {
            CommodityModel.ListBean listBean = adapter.getData().get(clickedPosition);
            int count = listBean.getAlllikecount();
            listBean.setLikecount(1);
            listBean.setAlllikecount(count + 1);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    /**
     * 评论点赞取消
     */
    @Override
    public void showCommentSubmit(BaseResponse<BaseBean> bean) {
        // On success the saved row is marked as not liked and its total goes down by one, for
        // example from 6 to 5; otherwise the server's message is shown.
        if (bean.getCode() == 0) {
            CommodityModel.ListBean listBean = adapter.getData().get(clickedPosition);
            int count = listBean.getAlllikecount();
            listBean.setLikecount(0);
            listBean.setAlllikecount(count - 1);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public void showCommentDelete(BaseResponse<BaseBean> bean) {
    }

    @Override
    public void showCommentReply(BaseResponse<BaseBean> bean) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player while the screen is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
