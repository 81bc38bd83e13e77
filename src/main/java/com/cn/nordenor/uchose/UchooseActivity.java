/*
 * Builds a shop home screen: a looping banner whose blurred image fills the backdrop, a horizontal
 * category strip, a two-column grid of promotion cells, a points area with a rotating ticker of
 * exchanges, a brand product picture, and a two-column staggered product list that pages on
 * scroll. initData wires every view and asks the presenter for the home data; the home result
 * arrives in showChooseHome, which fills the upper sections and then asks for the product page,
 * whose result arrives in showChooseProducts. The page counter is shared by pull-to-refresh,
 * load-more and the product result handler, so each of them must keep it in step. A main-thread
 * Handler drives the ticker, and a worker thread fetches each banner picture before it is blurred
 * on the UI thread.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.HomeMultiItem2Adapter;
import com.cn.nordenor.adapter.UchooseBannerHolder;
import com.cn.nordenor.adapter.UchooseClassifyAdapter;
import com.cn.nordenor.adapter.UchooseHomeModelAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Only the home and product callbacks of UChooseView do any work here; the other callbacks are
 * left empty.
 */
public class UchooseActivity extends BaseActivity implements View.OnClickListener, UChooseView {
    private LinearLayout titleBar;
    private QMUIFrameLayout topBannerLayout;
    private SmartRefreshLayout refreshLayout;

    private ConvenientBanner topBanner;
    private QMUILinearLayout modelLayout;
    private UchooseClassifyAdapter classifyAdapter;
    private UchooseHomeModelAdapter modelAdapter;
    private ShopHomePresenter2 presenter;

    private HomeMultiItem2Adapter productAdapter;
    private View emptyView;
    private List<UchooseHomeBean.BanListBean> banList;
    private ImageView bannerBackground;
    private int defaultPage = 1;
    /**
     * One-based number of the last product page requested. Pull-to-refresh resets it to 1,
     * load-more raises it before the request, and a failed later page lowers it again. A value of
     * 1 tells showChooseProducts to replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Kept as a String because loadChooseProducts takes every paging argument as text.
     */
    private String pageSize = "20";
    /**
     * One list instance that is cleared and refilled on each home load, then handed to
     * modelAdapter, so the adapter and this field hold the same data.
     */
    private List<UchooseHomeBean.HomeztBean> modelItems = new ArrayList<>();

    private AutoTextView marqueeText;
    private TextView pointsText;
    private TextView pointsTitleText;
    private TextView rightTitleText;
    private ImageView rightProductImage;
    private List<UchooseHomeBean.IntegralorderBean> integralOrders;
    /**
     * Counts the ticker entries shown so far. It is taken modulo the list size when read and reset
     * to 0 on each home load.
     */
    private int integralIndex = 0;
    private FeedbackPopup morePopup;

    public static Intent newIntent(Context context) {
        return new Intent(context, UchooseActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_uchoose;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShopHomePresenter2(this);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Stays hidden until the first home response that carries data, which makes it visible in
        // showChooseHome.
        refreshLayout.setVisibility(View.GONE);

        // Paging comes from the adapter's load-more listener below, so the refresh layout's own
        // load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before reloading. The product request sent at the end of showChooseHome
                // then asks for page 1 and replaces the list instead of appending to it.
                page = 1;
                presenter.loadHomeData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                          int headerHeight, int maxDragHeight) {
                // percent passes 1 when the header is pulled past its own height. Clamping keeps
                // the alpha between 0 and 1: 0.4 gives alpha 0.6, and 1.5 gives 0, so the title
                // bar fades out fully.
                float headPercent = Math.min(percent, 1);
                titleBar.setAlpha(1 - headPercent);
            }

        });

        // Must run before any listener fires, because those listeners read titleBar, topBanner and
        // the other fields assigned there.
        initTopBar();

        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setHasFixedSize(true);
        rv.setItemViewCacheSize(10);

        // Inflated once with no parent and reused whenever the first product page comes back
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        productAdapter = new HomeMultiItem2Adapter(this, 0);
        productAdapter.setHasStableIds(true);
        productAdapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(productAdapter);
        // The 8dp gap is turned into pixels for the current screen density before it is handed to
        // the decoration.
        rv.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 8), productAdapter.getHeaderLayoutCount(), true, 2));
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request goes out. showChooseProducts lowers it
                // again if the server answers with an error code.
                page++;
                presenter.loadChooseProducts("1", page + "", pageSize);
            }
        }, rv);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's data list directly, and the product's id goes to
                // the details screen under the "id" extra.
                UchooseProductBean.ListBean item = productAdapter.getData().get(position);
                Intent intent = new Intent(UchooseActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // First load. The product list is not requested here, because showChooseHome asks for it
        // after the home result arrives.
        presenter.loadHomeData();
    }

    private void initTopBar() {
        bannerBackground = findViewById(R.id.iv_banner_bg);
        topBannerLayout = findViewById(R.id.ly_top_banner);
        topBannerLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        topBanner = findViewById(R.id.top_banner);
        // Looping lets the carousel wrap from the last slide to the first. The two drawables are
        // the dot images for an unselected and a selected page.
        topBanner.setCanLoop(true);
        topBanner.setPageIndicator(new int[]{R.drawable.indication_unselect, R.drawable.indication_select});
        topBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // banList is the same list that was given to setPages in showChooseHome, so a
                // clicked position lines up with it.
                UchooseHomeBean.BanListBean item = banList.get(position);
                String url = item.getAdurl();
                AppUtils.handleJumpUrl(UchooseActivity.this, url);
            }
        });

        titleBar = findViewById(R.id.ly_title_bar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is fully expanded to -totalRange when it
                // is fully collapsed. With a range of 300 and an offset of -150, percent is 0.5,
                // so the title bar background is the colour resource at half alpha.
                float totalRange = appBarLayout.getTotalScrollRange();
                float currentOffset = Math.abs((float) verticalOffset);
                float percent = currentOffset / totalRange;
                titleBar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_f92b30),
                        percent));

            }
        });

        RecyclerView classifyRv = findViewById(R.id.rv_classify);
        classifyRv.setHasFixedSize(true);
        classifyRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        classifyAdapter = new UchooseClassifyAdapter(this);
        classifyRv.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> classifyList = new ArrayList<>();
                UchooseHomeBean.CategoryBean item = classifyAdapter.getData().get(position);
                // The category's parent id goes to the search screen as its type argument, and the
                // title goes with it.
                int type = item.getColParentId();
                String title = item.getColTitle();
                startActivity(NewClassifySearchActivity.createIntent(UchooseActivity.this, 0, title, 0, type, "",
                        ""));
            }
        });

        modelLayout = findViewById(R.id.ly_model);
        modelLayout.setRadius(QMUIDisplayHelper.dp2px(this, 10));

        RecyclerView modelRv = findViewById(R.id.rv_model);
        modelRv.setLayoutManager(new GridLayoutManager(this, 2));
        modelRv.setHasFixedSize(true);
        modelAdapter = new UchooseHomeModelAdapter(this);
        modelRv.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UchooseHomeBean.HomeztBean homeztBean = modelAdapter.getData().get(position);
                // The destination depends only on the cell's place in the grid. Cell 0 opens the
                // seckill screen with the activity id that showChooseHome copied into it, cell 1
                // opens direct sell, and any later cell does nothing.
                switch (position) {
                    case 0:
                        startActivity(Seckill2Activity.newIntent(UchooseActivity.this, homeztBean.getActivityId()));
                        break;
                    case 1:
                        startActivity(DirectSellActivity.getStartIntent(UchooseActivity.this));
                        break;
                }
            }
        });

        findViewById(R.id.ly_qiandao).setOnClickListener(this);
        pointsTitleText = findViewById(R.id.tv_points_title);
        pointsText = findViewById(R.id.tv_points);
        marqueeText = findViewById(R.id.autoTextView);
        rightTitleText = findViewById(R.id.tv_right_title);
        rightProductImage = findViewById(R.id.iv_right_product);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // Built once and anchored to the more button; the click handler only shows it.
        morePopup = new FeedbackPopup(UchooseActivity.this, findViewById(R.id.iv_more), 1);
        findViewById(R.id.tv_walk).setOnClickListener(this);
        findViewById(R.id.tv_play_game).setOnClickListener(this);
        findViewById(R.id.tv_point_mall).setOnClickListener(this);
        findViewById(R.id.iv_classify).setOnClickListener(this);
        findViewById(R.id.ly_activity).setOnClickListener(this);
        findViewById(R.id.ly_search).setOnClickListener(this);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation whenever the base loading state completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBanner != null) {
            // The banner advances every 5000 ms, but only while the screen is in the foreground;
            // onPause stops it.
            topBanner.startTurning(5000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.stopTurning();
        }
    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> model) {

        // A code of 0 means success; any other code is shown as a toast. Either way, the product
        // list is requested at the end.
        if (model.getCode() == 0) {
            UchooseHomeBean bean = model.getData();
            // Returning here also skips the product request at the bottom, so a null home payload
            // leaves the list unloaded.
            if (bean == null) {
                return;
            }

            refreshLayout.setVisibility(View.VISIBLE);

            //轮播图
            int topWidth = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 20);
            ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
            // The banner is the screen width less 20dp, at a 266:750 height ratio. On a 1080px
            // screen at density 3, the width is 1080 - 60 = 1020, and the height is 1020 * 266 /
            // 750 = 361.76, which truncates to 361.
            layoutParams.height = (int) (topWidth * 266f / 750);
            layoutParams.width = topWidth;
            // Stored in the field so that the click listener and the page listener index the same
            // list.
            banList = bean.getBan_list();
            if (banList != null && banList.size() > 0) {
                topBanner.setVisibility(View.VISIBLE);
                topBanner
                        .setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new UchooseBannerHolder(UchooseActivity.this);
                            }
                        }, banList)
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Each slide change blurs that slide's image again and cross-fades
                                // it in behind the banner.
                                UchooseHomeBean.BanListBean item = banList.get(position);
                                String url = ImageUrlUtils.getImageUrl(item.getAdimg());
                                loadBlurBackground(url);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                //背景
                String url = ImageUrlUtils.getImageUrl(banList.get(0).getAdimg());
                // Covers the slide that is showing when the pages are first set.
                loadBlurBackground(url);
            } else {
                //无数据
                topBanner.setVisibility(View.GONE);
            }

            //分类
            List<UchooseHomeBean.CategoryBean> classify = bean.getCategory();
            classifyAdapter.setNewData(classify);

            UchooseHomeBean.MsBean ms = bean.getMs();
            // Falls back to 0 when the response has no seckill block.
            int activityId = ms != null ? ms.getID() : 0;
            List<UchooseHomeBean.HomeztBean> homeztList = bean.getHomezt();
            // Cleared first so that a refresh does not stack new cells on top of the old ones.
            modelItems.clear();
            if (homeztList != null && homeztList.size() > 0) {
                modelItems.addAll(homeztList);
                modelLayout.setVisibility(View.VISIBLE);

                // Copies the server time, the seckill end time and the activity id onto each cell,
                // so that every cell carries the seckill timing and the id read later by the click
                // handler.
                if (ms != null) {
                    int size = modelItems.size();
                    for (int i = 0; i < size; i++) {
                        UchooseHomeBean.HomeztBean modelItem = modelItems.get(i);
                        modelItem.setDatenow(bean.getDatenow());
                        modelItem.setEndTime(ms.getEndTime());
                        modelItem.setActivityId(activityId);
                    }
                }

                modelAdapter.setNewData(modelItems);
            } else {
                modelLayout.setVisibility(View.GONE);
            }

            //积分
            int points = bean.getMypoints();
            String title = bean.getMypointstitle();
            // Concatenating with an empty string turns the int into text, because setText with a
            // bare int would be read as a resource id.
            pointsText.setText(points + "");
            pointsTitleText.setText(title);
            integralOrders = bean.getIntegralorder();
            integralIndex = 0;
            if (integralOrders != null && integralOrders.size() > 0) {
                //开启轮播
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, 0);
            }

            //品牌商品
            String bottomTitle = bean.getBrandtitle();
            UchooseHomeBean.BrandproductBean brandproduct = bean.getBrandproduct();
            rightTitleText.setText(bottomTitle);
            if (brandproduct != null) {
                String bottomUrl = ImageUrlUtils.getImageUrl(brandproduct.getPicurl());
                GlideUtils.loadImageOrGif(this, bottomUrl, rightProductImage);
            }
            // Saved for the play-game button, which opens it only if it passes
            // ImageUrlUtils.isNetworkUrl.
            pointsUrl = bean.getPoints_url();
        } else {
            ToastUtils.show(model.getMsg());
        }
        //商品列表
        presenter.loadChooseProducts("1", page + "", pageSize);
    }

    /**
     * Null until the first successful home load, so the play-game button does nothing before that.
     */
    private String pointsUrl;

    /**
     * Created while the activity is being built on the main thread, so posted runnables run on the
     * main thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Only the key "PRE_BG" is used. It holds the last blurred drawable, which becomes the
     * placeholder for the next cross-fade so the backdrop never flashes empty.
     */
    private HashMap<String, BitmapDrawable> bitmapCache = new HashMap<>();

    /**
     * The picture is fetched on a new thread, because the Glide future below blocks until the
     * image arrives. Blurring and display then move to the UI thread. Each call starts its own
     * thread, so fast slide changes can finish out of order.
     */
    private void loadBlurBackground(String url) {
        //重新进行模糊处理
        new Thread(new Runnable() {
            @Override
            public void run() {
                //异步处理
                try {
                    // submit() decodes the image at screen width by 220 px, and get() blocks this
                    // worker thread. A failed or interrupted load only prints the stack trace, and
                    // the backdrop keeps its previous image.
                    Bitmap bitmap = Glide.with(UchooseActivity.this)
                            .asBitmap()
                            .load(url)
                            .submit(QMUIDisplayHelper.getScreenWidth(UchooseActivity.this), 220)
                            .get();
                    // Views and Glide targets have to be touched on the main thread, so the
                    // finished bitmap is handed over here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped once the screen is destroyed (left while the picture
                            // loaded): Glide refuses a load for a destroyed activity.
                            if (bitmap != null && !isDestroyed()) {
                                //模糊处理
                                BitmapDrawable placeholder = new BitmapDrawable(getResources(), blurBitmap(25, bitmap));

                                //设置预览图
                                BitmapDrawable previousPlaceHolder = bitmapCache.get("PRE_BG") == null ? placeholder :
                                        bitmapCache.get("PRE_BG");

                                // The previous blurred drawable is the placeholder; on the first
                                // call it is the new one itself. Disk and memory caching are off
                                // because the source is an in-memory bitmap, not a URL.
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(previousPlaceHolder)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true);

                                // bitmap was already blurred in place by blurBitmap above, so the
                                // blurred image fades in over the previous one for 1000 ms.
                                Glide.with(UchooseActivity.this)
                                        .load(bitmap)
                                        .apply(requestOptions)
                                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                                        .into(bannerBackground);

                                //缓存
                                bitmapCache.put("PRE_BG", placeholder);
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Blurs in place with a new RenderScript context on each call, destroyed with its allocations
     * once the result is copied back. U8_4 matches the four bytes per pixel of an ARGB_8888 bitmap.
     */
    private Bitmap blurBitmap(int radius, Bitmap bitmap) {
//Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(this);
//Create an Intrinsic Blur Script using the Renderscript

        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so the 25 passed by the caller
        // is the strongest blur allowed.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(allIn);
        theIntrinsic.forEach(allOut);
        // The blurred pixels overwrite the caller's bitmap, which is why the returned object is
        // the same one that was passed in.
        allOut.copyTo(bitmap);
        allIn.destroy();
        allOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return bitmap;
    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> productModel) {
        if (productModel.getCode() == 0) {
            UchooseProductBean bean = productModel.getData();
            // Marks load-more as failed but leaves page unchanged, so the next scroll asks for the
            // page after it.
            if (bean == null) {
                productAdapter.loadMoreFail();
                return;
            }

            List<UchooseProductBean.ListBean> data = bean.getList();
            if (data != null && data.size() > 0) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    UchooseProductBean.ListBean item = data.get(i);
                    // The product type becomes the item type, so the multi-item adapter picks a
                    // layout for each product.
                    item.setItemType(item.getProducttype());
                }
                // Page 1 replaces the list, whether from the first load or a refresh; any later
                // page is appended. Both paths end the load-more spinner.
                if (page == 1) {
                    productAdapter.setNewData(data);
                    productAdapter.loadMoreComplete();
                } else {
                    productAdapter.addData(data);
                    productAdapter.loadMoreComplete();
                }
            } else {
                if (page == 1) {
                    // An empty first page shows the shared empty view. An empty later page instead
                    // tells the adapter there is nothing more to load.
                    productAdapter.setEmptyView(emptyView);
                } else {
                    productAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(productModel.getMsg());
            // A failed later page is rolled back so the next load-more asks for the same page
            // again. A failed first page only shows the toast.
            if (page > 1) {
                page--;
                productAdapter.loadMoreFail();
            }
        }
    }

    /**
     * These UChooseView callbacks have no effect on this screen.
     */
    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> model) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> uBrandBean) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel homeProductsModel) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> promotionBean) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> seckillBean) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> uStraightDownBeans) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> bargainRecordBeans) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> uAddressBean) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> uDirectSellBeans) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
            case R.id.iv_classify:
                startActivity(NewClassifyActivity.newIntent(UchooseActivity.this));
                break;
            case R.id.tv_play_game:
                // Ignored until the home response has supplied a network URL.
                if (ImageUrlUtils.isNetworkUrl(pointsUrl)) {
                    startActivity(new Intent(UchooseActivity.this, AboutUsWebViewActivity.class).putExtra("url",
                            pointsUrl));
                }
                break;
            case R.id.tv_walk:
                startActivity(WalkActivity.newIntent(this));
                break;
            case R.id.tv_point_mall:
                startActivity(new Intent(this, IntegralMallActivity.class));
                break;
            case R.id.ly_activity:
                startActivity(PromotionActivity.newIntent(UchooseActivity.this));
                break;
            case R.id.ly_search:
                startActivity(NewClassifySearchActivity.createIntent(this, 0, "", 0, 0, "", ""));
                break;
            case R.id.ly_qiandao:
                // An empty user id counts as not logged in, so the user is sent to the login
                // screen with a toast instead of the sign-in screen.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(PlayIntegralActivity.createIntent(this));
                }
                break;
        }
    }


    /**
     * The ticker reposts itself first, so the 5 s loop keeps going even if a later step throws.
     * Entries wrap by modulo: with 3 exchanges, index 4 shows entry 4 % 3 = 1.
     */
    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // 不断循环去执行
            try {
                handler.postDelayed(this, 5 * 1000);
                // 执行轮播，调用轮播数据的方法
                marqueeText.next();
                String text = integralOrders.get(integralIndex % integralOrders.size()).getUsername() + " 兑换了" +
                        integralOrders.get(integralIndex % integralOrders.size()).getProductname();
                marqueeText.setText(text);
                /**
                 *  数据开始循环，下次循环播放下一个数据
                 */
                integralIndex++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ticker so it stops reposting itself and no longer touches views after the
        // activity is gone.
        handler.removeCallbacks(scrollRunnable);
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
