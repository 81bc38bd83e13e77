/*
 * Shows one user's bargain campaign for a product in a header, with a paged product list below it.
 * Each onResume and each pull-to-refresh calls the presenter's createBargain. showBargainInfo then
 * fills the header and stores status, bpid and orderid. While loadFirstPage is set, it also
 * requests page 1 of the list, which showGroupBookList replaces or appends in the adapter. The
 * share button reads the stored status and either shares, opens an order screen, or calls
 * createBargain again with "1". Scrolling the list fades the title bar from transparent to solid
 * red over fadeDistance pixels.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.adapter.BarGainRecordAdapter;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.adapter.BargainListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.contract.BargainView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.GroupBookingPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价分享界面
 */
public class BargainShareActivity extends BaseActivity implements View.OnClickListener, BargainView {
    private LinearLayout titleBar;
    /**
     * Running sum of every dy the list reports. It is never reset, so it tracks how far the header
     * has scrolled away.
     */
    private int scrollOffset;
    private int fadeDistance;

    /**
     * The next four fields come from the extras written by createIntent and are resent with every
     * createBargain call.
     */
    private int productId;
    private String skuId;
    private int popNum;
    private String orderSn;

    private SmartRefreshLayout refreshLayout;
    private BargainAdapter adapter;
    private View emptyView;

    private ImageView avatarView;
    private TextView titleView;
    private ImageView productImage;
    private TextView productNameView;
    private TextView bargainPriceView;
    private TextView oldPriceView;
    private TextView shareTitleView;
    private TextView statusView;
    private BargainListAdapter friendAvatarAdapter;

    private LinearLayout recordLayout;
    private BarGainRecordAdapter recordAdapter;
    private QMUIRoundButton shareButton;

    private FeedbackPopup loadingHelper;
    private ShareHelper payHelper;

    /**
     * Paging state: pageNo is the page last requested, and loadFirstPage makes the next successful
     * showBargainInfo fetch page 1 of the list.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    private boolean loadFirstPage = true;

    private GroupBookingPresenter presenter;

    /**
     * Copied from the last successful showBargainInfo and read by onClick. Before any response
     * they stay 0, so the button takes the status 0 branch.
     */
    private int status;
    private int bargainProductId;
    private int orderId;

    /**
     * The extra keys here must match the ones read back in initData.
     */
    public static Intent createIntent(Context context, int productId, String skuId, int popNum, String orderSn) {
        Intent intent = new Intent(context, BargainShareActivity.class);
        intent.putExtra("productid", productId);
        intent.putExtra("skuid", skuId);
        intent.putExtra("pop_num", popNum);
        intent.putExtra("ordersn", orderSn);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bargain_share;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to popNum 1 and productId 0, and skuId and orderSn become null.
        popNum = getIntent().getIntExtra("pop_num", 1);
        productId = getIntent().getIntExtra("productid", 0);
        skuId = getIntent().getStringExtra("skuid");
        orderSn = getIntent().getStringExtra("ordersn");
        presenter = new GroupBookingPresenter(this);
        // Header height minus top bar and status bar. For example, at density 3 with a 72px status
        // bar it is 600 - 132 - 72 = 396px.
        fadeDistance = QMUIDisplayHelper.dp2px(this, 200) - QMUIDisplayHelper.dp2px(this, 44) - QMUIDisplayHelper.getStatusBarHeight(this);
        titleBar = (LinearLayout) findViewById(R.id.ly_title_bar);
        // The header is inflated without a parent and bound by initHeaderView before the adapter
        // exists, then attached at addHeaderView below.
        View view = getLayoutInflater().inflate(R.layout.layout_head_bargain_share, null);
        initHeaderView(view);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more on the refresh layout is off; paging runs through the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting paging makes the coming showBargainInfo reload page 1 and replace the
                // list.
                loadFirstPage = true;
                pageNo = 1;
                presenter.createBargain("" + productId, skuId, UserPreferences.getUserId(), orderSn, "0");
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BargainAdapter(this, 14, 10, 14, 0);
        adapter.addHeaderView(view);
        // Keeps the bargain header visible when the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // Zero or less means back at the top, so the bar is fully transparent.
                if (scrollOffset <= 0) {
                    titleBar.setBackgroundResource(R.color.transparent);
                } else if (scrollOffset > 0 && scrollOffset < fadeDistance) {
                    // For example, scrollOffset 198 with fadeDistance 396 gives alpha 0.5, a
                    // half-transparent red bar.
                    float alpha = (float) scrollOffset / fadeDistance;
                    titleBar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30), alpha));
                } else {
                    titleBar.setBackgroundResource(R.color.color_f92b30);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo moves forward before the request. showGroupBookList steps it back if the
                // request fails.
                pageNo += 1;
                presenter.loadGroupBookList("0", "", "" + pageNo, pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The local productId shadows the field, and position is used directly as an index
                // into the adapter's data list.
                int productId = BargainShareActivity.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(BargainShareActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // Popup anchored to the refresh layout and opened by the more icon in onClick.
        loadingHelper = new FeedbackPopup(this, refreshLayout, 1);
        // The base-class loading dialog is shown while the first createBargain from onResume is
        // pending.
        loadingDialog.show();
        payHelper = new ShareHelper(this);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends any pull-to-refresh animation whenever loading completes.
        refreshLayout.finishRefresh();
    }

    private void initHeaderView(View view) {
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        productImage = (ImageView) view.findViewById(R.id.iv_product);
        productNameView = (TextView) view.findViewById(R.id.tv_product_name);
        bargainPriceView = (TextView) view.findViewById(R.id.tv_price_bargain);
        oldPriceView = (TextView) view.findViewById(R.id.tv_old_price);
        oldPriceView.getPaint().setAntiAlias(true);
        // The strike-through flag is ORed into the existing paint flags, so the old price is drawn
        // crossed out.
        oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        shareTitleView = (TextView) view.findViewById(R.id.tv_share_title);
        statusView = (TextView) view.findViewById(R.id.tv_status);

        RecyclerView friendRecycler = (RecyclerView)view.findViewById(R.id.rv_list);
        friendRecycler.setHasFixedSize(true);
        // Nested scrolling is off on both inner lists so they don't scroll apart from the outer
        // list that holds the header.
        friendRecycler.setNestedScrollingEnabled(false);
        friendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        friendAvatarAdapter = new BargainListAdapter(this);
        friendRecycler.setAdapter(friendAvatarAdapter);

        recordLayout = (LinearLayout) view.findViewById(R.id.ly_record);
        RecyclerView recordRecycler = (RecyclerView) view.findViewById(R.id.rv_record);
        recordRecycler.setHasFixedSize(true);
        recordRecycler.setNestedScrollingEnabled(false);
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new BarGainRecordAdapter(this);
        recordRecycler.setAdapter(recordAdapter);

        shareButton = (QMUIRoundButton) view.findViewById(R.id.btn_share);
        shareButton.setChangeAlphaWhenPress(true);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so the header is refreshed
        // after sharing or paying. The product list is not reloaded here unless loadFirstPage is
        // still true.
        presenter.createBargain("" + productId, skuId, UserPreferences.getUserId(), orderSn, "0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // Branches on the status from the last showBargainInfo: 0 shares the bargain, 1
                // goes to ordering, 2 starts a new bargain.
                switch (status) {
                    case 0:
                        payHelper.showShare(v, "9", "" + bargainProductId);
                        break;
                    case 1:
                        // A positive orderId opens the order list; otherwise the submit-order
                        // screen is opened with the bargain product id.
                        if (orderId > 0) {
                            Intent intent = OrderActivity.newIntent(BargainShareActivity.this, 1);
                            startActivity(intent);
                        } else {
                            Intent intent = SubmitGroupBookOrderActivity.newIntent(BargainShareActivity.this, 1, bargainProductId, skuId, popNum);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        // Same reset as pull-to-refresh, but the last createBargain argument is
                        // "1" instead of "0".
                        loadingDialog.show();
                        loadFirstPage = true;
                        pageNo = 1;
                        presenter.createBargain("" + productId, skuId, UserPreferences.getUserId(), orderSn, "1");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (loadingHelper != null) {
                    loadingHelper.show();
                }
                break;
            case R.id.iv_search:
                startActivity(BargainSearchActivity.newIntent(this));
                break;
            case R.id.ly_seckill:
                Intent intent = new Intent(this, SeckillActivity.class);
                intent.putExtra("prid", "");
                startActivity(intent);
                break;
            case R.id.ly_v:
                startActivity(NewProductActivity.newIntent(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {
        if (response.getCode() == 0) {
            List<GroupBookListBean> list = response.getData();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the adapter data and later pages append to it.
                if (pageNo == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows emptyView under the header. An
                // empty later page marks loading as finished.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
            // Any successful list response clears the flag, so later showBargainInfo calls from
            // onResume leave the list alone.
            loadFirstPage = false;
        } else {
            ToastUtils.show(response.getMsg());
            // The page number is rolled back, so a retried load-more asks for the same page. A
            // failed first page only shows the toast.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showBargainInfo(BaseResponse<BafgainBean> response) {
        if (response.getCode() == 0) {
            BafgainBean data = response.getData();
            // Null data returns early, keeping the previous header and status.
            if (data == null) {
                return;
            }
            status = data.getStatus();
            bargainProductId = data.getBpid();
            orderId = data.getOrderid();
            String username = data.getUsername();
            String userImage = data.getPicurl();
            String productname = data.getProductname();
            String avatar = data.getProductimg();
            double memberprice = data.getMemberprice();
            double bargainingprice = data.getBargainingprice();
            String title = data.getTitle();
            shareTitleView.setText(title);
            titleView.setText(username);
            GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(userImage), avatarView);
            productNameView.setText(productname);
            GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(avatar), productImage);
            bargainPriceView.setText("" + bargainingprice);
            // The double is joined to the string as is, so 99 shows as "¥99.0".
            oldPriceView.setText("¥" + memberprice);

            List<String> userList = data.getBargainingrecordpicurl();
            int count = data.getUsercount();
            // If the URL list is null or empty, the avatar row keeps its previous data.
            if (userList != null && userList.size() > 0) {
                List<String> list = new ArrayList<>();
                // Builds usercount slots filled with empty strings, then puts URLs into the first
                // ones. For example, count 5 with 2 URLs gives [u1, u2, "", "", ""]. URLs beyond
                // count are dropped, and count 0 gives an empty list.
                for (int i = 0; i < count; i++) {
                    list.add("");
                }
                for (int i = 0; i < userList.size() && i < list.size(); i++) {
                    list.set(i, userList.get(i));
                }
                friendAvatarAdapter.setNewData(list);
            }
            List<BafgainBean.BargainingrecordBean> recordList = data.getBargainingrecord();
            if (recordList != null && recordList.size() > 0) {
                recordLayout.setVisibility(View.VISIBLE);
                recordAdapter.setNewData(recordList);
            } else {
                recordLayout.setVisibility(View.GONE);
            }

            // A status outside 0 to 2 leaves the button and status text as they were.
            switch (status) {
                case 0:
                    shareButton.setText("邀请更多好友助力");
                    statusView.setText("砍价进行中");
                    break;
                case 1:
                    shareButton.setText("砍价成功，去支付");
                    statusView.setText("砍价已成功");
                    break;
                case 2:
                    shareButton.setText("再次发起砍价");
                    statusView.setText("砍价已结束");
                    break;
                default:
                    break;
            }
            // Only the first bargain response after a reset loads the list; the list response then
            // clears the flag.
            if (loadFirstPage) {
                presenter.loadGroupBookList("0", "", "" + pageNo, pageSize);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBargainResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share helper created in initData.
        if (payHelper != null) {
            payHelper.release();
        }
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    public void showGroupResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showGroupBooking(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showGroupJoinResult(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showBargainAction(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainRecords(BaseResponse<BargainRecordBean> response) {

    }
}
