/*
 * Shows one shop's home page: a collapsible header with the shop's name, banner, rating, fans and
 * follow state, and below it a two-column, paged product grid with three sort tabs. Data flows
 * through ShopHomePresenter: lazyLoad asks for shop info, showShopInfo stores it in shopInfo and
 * then requests the first product page, and showShopHomeProducts fills the adapter. Every product
 * request is built from the shared fields categoryId, pageSize, pageNum, pageSource, sortType and
 * sortOrder, which the tab clicks and load-more handler change before calling. The AppBarLayout
 * offset listener restyles the search bar, tabs and sort icon as the header collapses. EventBus is
 * registered in initViews and unregistered in onDestroy.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.ShopHomeGoodsAdapter;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.presenter.ShopCartPresenter;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*店铺首页*/
public class HomeShopFragment extends BaseFragment implements View.OnClickListener, ShopCartView, ShopHomeView {

    /**
     * Filled from the "args_page" argument; sent as the shop key in every presenter request and as
     * the "shopNo" extra to the search, chat and detail screens.
     */
    private String pageSource = "";
    private RecyclerView recyclerView;
    private TextView vipTagText;
    private LinearLayout buySaleLayout;
    /**
     * Together with the next two fields this encodes the active tab: default sort, sales sort, or
     * price sort (both flags false), where price uses sortMode 1 or 2. The start state is default
     * sort.
     */
    private boolean isDefaultSort = true; //判断是否是默认排序
    private boolean isSalesSort = false; //判断是否是销量排序
    private int sortMode = 0;// 0:未选中 1:降序 2:升序
    /**
     * Selects the icon set in updateSortIcon; the offset listener sets it to true only while the
     * header is fully expanded.
     */
    private boolean useWhiteIcons = true;
    /**
     * The 200 holds only until the posted runnable in initTopBar replaces it with the toolbar's
     * measured height. It is the divisor for the collapse fraction in the offset listener.
     */
    private int headerHeight = 200;//上部tab悬停的高度，为标题栏高度
    private AppBarLayout appBarLayout;
    private View bgView;
    private ImageView sortIcon;
    private TextView defaultSortText;
    private TextView salesSortText;
    private TextView priceSortText;
    private TextView searchText;
    private LinearLayout searchLayout;
    private LinearLayout toolbarLayout;
    /**
     * Not assigned anywhere in this class, so requests send "0" as the category and search
     * receives "0" as "cid".
     */
    private int categoryId;
    private ShopHomeGoodsAdapter goodsAdapter;
    /**
     * One-based page index. It is reset to 1 on every sort change, incremented before each
     * load-more request and decremented again if that page comes back null.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    /**
     * "1", "2" and "3" match the default, sales and price tabs; sortOrder is "desc" except during
     * the ascending price mode.
     */
    private String sortType = "1"; //默认排序
    private String sortOrder = "desc";
    /**
     * Null until showShopInfo receives data; the follow and popup-confirm handlers return early
     * while it is null.
     */
    private ShopInfoBean shopInfo;
    private PopupWindow popupMenu;
    private TextView buyCountText;
    private TextView saleCountText;
    private TextView followText;
    private ImageView storeIcon;
    private TextView shopNameText;
    private View emptyView;
    private ShopHomePresenter presenter;
    private CommonPopWindow unfollowPopup;
    private View mainContent;
    private FeedbackPopup feedbackPopup;
    private TextView fansText;
    private Star ratingBar;
    private ImageView shopBannerImage;
    private LinearLayout shopNameLayout;
    private ImageView favIcon;
    /**
     * Set from the shop info and from the follow and unfollow replies; onFollowClick uses it to
     * choose between the confirm popup and a direct request.
     */
    private boolean isFollowed; //判断是否已关注
    private ShopCartPresenter cartPresenter;
    /**
     * Read from the "isliving" argument and passed on to the product detail screen.
     */
    private boolean isLiving; //是否直播中

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; every caller here
     * passes a literal "#rrggbb" value.
     */
    private void setTextColorHex(TextView textView, String colorHex) {
        textView.setTextColor(Color.parseColor(colorHex));
    }

    /**
     * The argument keys must match the ones initViews reads, or pageSource becomes null and
     * isLiving false.
     */
    public static HomeShopFragment newInstance(String pageSource, boolean isliving) {
        Bundle args = new Bundle();
        args.putString("args_page", pageSource);
        args.putBoolean("isliving", isliving);
        HomeShopFragment fragment = new HomeShopFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.layout_home_shop_frament;
    }

    @Override
    protected void initViews(View v) {

        // getArguments() is assumed non-null, which holds when the fragment comes from
        // newInstance.
        pageSource = getArguments().getString("args_page");
        isLiving = getArguments().getBoolean("isliving");
        presenter = new ShopHomePresenter(this);
        initTopBar(v);
        // EventBus throws if the same subscriber is registered twice, so this relies on initViews
        // running once per instance; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the base class loading dialog, then starts the chain that ends in showShopInfo and
        // the first product request.
        loadingDialog.show();
        presenter.loadShopInfo(UserPreferences.getUserId(), pageSource);
    }

    /**
     * Repeats the shop info request without the dialog; its reply again triggers a product request
     * with the current sort fields.
     */
    public void refreshData() {
        presenter.loadShopInfo(UserPreferences.getUserId(), pageSource);
    }

    private void initTopBar(View v) {
        cartPresenter = new ShopCartPresenter(this);
        followText = v.findViewById(R.id.tvGuanzhu);
        buyCountText = v.findViewById(R.id.tvbuy);
        saleCountText = v.findViewById(R.id.tvsell);
        buySaleLayout = v.findViewById(R.id.lin_buysale);

        mainContent = v.findViewById(R.id.main_content);
        // The popup's first option opens a chat and its second delegates sharing to the host
        // activity.
        feedbackPopup = new FeedbackPopup(getActivity(), mainContent, 2);
        feedbackPopup.setListener(new FeedbackPopup.PopupListener() {
            @Override
            public void onOptionOne() {
                //聊天
                openChat();
            }

            @Override
            public void onOptionTwo() {
                ((ShopHomeActivity) getActivity()).share();
            }
        });
        storeIcon = v.findViewById(R.id.img_dian);
        storeIcon.setOnClickListener(this);
        shopNameText = v.findViewById(R.id.shopName);
        vipTagText = v.findViewById(R.id.tv_tag_v);
        fansText = v.findViewById(R.id.tvFensi);
        v.findViewById(R.id.img_back).setOnClickListener(this);
        v.findViewById(R.id.lin_shop_shouchang).setOnClickListener(this);
        favIcon = v.findViewById(R.id.img_shouchang);
        shopNameLayout = v.findViewById(R.id.lin_shop_name);
        shopNameLayout.setOnClickListener(this);
        //商品列表
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = v.findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsAdapter = new ShopHomeGoodsAdapter(getContext());
        // Spacing is 6dp converted to pixels; the header count is read once here, when the adapter
        // is new.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), goodsAdapter.getHeaderLayoutCount(), true, 1));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list is indexed directly by the clicked position to get the
                // product id for the detail screen.
                ShopHomeProductBean.ListBean itemData = goodsAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", itemData.getId());
                intent.putExtra("isLiving", isLiving);
                startActivity(intent);
            }
        });

        //加入购物车
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon inside an item is handled. A missing or empty user id leads
                // to login instead of a cart request.
                if (view.getId() == R.id.iv_shopcar) {
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    ShopHomeProductBean.ListBean itemData = goodsAdapter.getData().get(position);
                    cartPresenter.addToShopCart(itemData.getId() + "", "", "1", UserPreferences.getUserId(), "1", "");
                }
            }
        });
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if that page comes back null,
                // showShopHomeProducts steps it back so a retry asks for the same page.
                pageNum += 1;
                presenter.loadShopHomeProducts(categoryId + "", "", pageSize, pageNum + "", pageSource, sortType, sortOrder);
            }
        }, recyclerView);
        shopBannerImage = v.findViewById(R.id.img);
        //tag栏
        searchText = v.findViewById(R.id.ed_sousuo);
        searchText.setOnClickListener(this);
        defaultSortText = v.findViewById(R.id.tv_1);
        salesSortText = v.findViewById(R.id.tv_2);
        priceSortText = v.findViewById(R.id.tv_3);
        sortIcon = v.findViewById(R.id.img_paixu);
        defaultSortText.setOnClickListener(this);
        salesSortText.setOnClickListener(this);
        priceSortText.setOnClickListener(this);
        toolbarLayout = v.findViewById(R.id.lintoor);
        // A posted runnable runs after layout, when getHeight returns the real size instead of 0;
        // the height is also handed to the host activity.
        toolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = toolbarLayout.getHeight();
                ((ShopHomeActivity) getActivity()).switchSortType(headerHeight);
            }
        });
        searchLayout = v.findViewById(R.id.lin_sousuo);
        bgView = v.findViewById(R.id.view_bg);

        //判断悬停取值
        appBarLayout = (AppBarLayout) v.findViewById(R.id.appbar);
        // Removing the state list animator drops the AppBarLayout's default elevation change while
        // collapsing, so the fixed 0.1f elevation applies throughout.
        appBarLayout.setStateListAnimator(null);
        appBarLayout.setElevation(0.1f);
        ratingBar = v.findViewById(R.id.mRatingBar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and turns negative while collapsing, so this
                // is the collapsed fraction; with headerHeight 200 and offset -100 it is 0.5.
                // Offset 0 takes the expanded branch, exactly 1 the collapsed branch, anything
                // else the in-between branch.
                float percent = (float) (verticalOffset * -1) / headerHeight;
                if (verticalOffset == 0) { //完全展开
                    bgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(R.color.white));
                    if (isDefaultSort) {
                        setTextColorHex(defaultSortText, "#f02b2b");
                        setTextColorHex(salesSortText, "#ffffff");
                        setTextColorHex(priceSortText, "#ffffff");
                    } else if (isSalesSort) {
                        setTextColorHex(defaultSortText, "#ffffff");
                        setTextColorHex(salesSortText, "#f02b2b");
                        setTextColorHex(priceSortText, "#ffffff");
                    } else {
                        // Price sort always leaves a click with sortMode 1 or 2, so mode 0 here
                        // means no tab needs repainting.
                        if (sortMode != 0) {
                            setTextColorHex(defaultSortText, "#ffffff");
                            setTextColorHex(salesSortText, "#ffffff");
                            setTextColorHex(priceSortText, "#f02b2b");
                        }
                    }
                    useWhiteIcons = true;
                    updateSortIcon();

                } else if (percent == 1) {
                    searchLayout.setAlpha(1);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                    if (isDefaultSort) {
                        setTextColorHex(defaultSortText, "#f02b2b");
                        setTextColorHex(salesSortText, "#666666");
                        setTextColorHex(priceSortText, "#666666");
                    } else if (isSalesSort) {
                        setTextColorHex(defaultSortText, "#666666");
                        setTextColorHex(salesSortText, "#f02b2b");
                        setTextColorHex(priceSortText, "#666666");
                    } else {
                        if (sortMode != 0) {
                            setTextColorHex(defaultSortText, "#666666");
                            setTextColorHex(salesSortText, "#666666");
                            setTextColorHex(priceSortText, "#f02b2b");
                        }
                    }
                    useWhiteIcons = false;
                    updateSortIcon();
                } else {
                    // While partly collapsed the dark icon set is used, even though the search bar
                    // may still use the light style below.
                    useWhiteIcons = false;
                    updateSortIcon();
                    // From halfway on, the dark search style fades in with alpha equal to the
                    // fraction, e.g. 0.75 gives 0.75.
                    if (percent >= 0.5) {
                        searchLayout.setAlpha(percent);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                        if (isDefaultSort) {
                            setTextColorHex(defaultSortText, "#f02b2b");
                            setTextColorHex(salesSortText, "#666666");
                            setTextColorHex(priceSortText, "#666666");
                        } else if (isSalesSort) {
                            setTextColorHex(defaultSortText, "#666666");
                            setTextColorHex(salesSortText, "#f02b2b");
                            setTextColorHex(priceSortText, "#666666");
                        } else {
                            if (sortMode != 0) {
                                setTextColorHex(defaultSortText, "#666666");
                                setTextColorHex(salesSortText, "#666666");
                                setTextColorHex(priceSortText, "#f02b2b");
                            }
                        }
                    } else {
                        // Below halfway the light style fades out with alpha 1 - percent: 0.2
                        // gives 0.8 and 0.4 gives 0.6, so alpha reaches 0.5 at the midpoint where
                        // the style switches.
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(R.color.white));
                        searchLayout.setAlpha(1 - percent);
                        if (isDefaultSort) {
                            setTextColorHex(defaultSortText, "#f02b2b");
                            setTextColorHex(salesSortText, "#ffffff");
                            setTextColorHex(priceSortText, "#ffffff");
                        } else if (isSalesSort) {
                            setTextColorHex(defaultSortText, "#ffffff");
                            setTextColorHex(salesSortText, "#f02b2b");
                            setTextColorHex(priceSortText, "#ffffff");
                        } else {
                            if (sortMode != 0) {
                                setTextColorHex(defaultSortText, "#ffffff");
                                setTextColorHex(salesSortText, "#ffffff");
                                setTextColorHex(priceSortText, "#f02b2b");
                            }
                        }
                    }
                    // The backdrop opacity follows the fraction; 0.5 gives (int) 127.5 = 127.
                    bgView.setBackgroundColor(Color.argb((int) (percent * 255), 244, 244, 244));
                }
            }
        });
    }

    /**
     * Picks one of six drawables by useWhiteIcons and sortMode, with mode 0 neutral, 1 the
     * "bottom" image and 2 the "top" image; the "_bai" names are the set used while useWhiteIcons
     * is true. A sortMode outside 0 to 2 leaves the current image.
     */
    private void updateSortIcon() {
        if (!useWhiteIcons) {
            if (sortMode == 0) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu));
            } else if (sortMode == 1) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bottom));
            } else if (sortMode == 2) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_top));
            }
        } else {
            if (sortMode == 0) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bai));
            } else if (sortMode == 1) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_bottom_bai));
            } else if (sortMode == 2) {
                sortIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_paixu_top_bai));
            }
        }

    }

    /**
     * When already followed, a confirmation popup opens under the follow label; its two buttons
     * are routed to this fragment's onClick as tv_pop_todo and tv_pop_cancel. Otherwise the
     * request is sent at once.
     */
    public void onFollowClick() {
        if (isFollowed) {
            unfollowPopup = CommonPopWindow.newBuilder().
                    setView(R.layout.popup_unfollow).
                    setAnimationStyle(R.style.dialog_style).
                    setBackgroundDrawable(new BitmapDrawable()).
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).
                    setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                @Override
                public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                    switch (layoutResId) {
                        case R.layout.popup_unfollow:
                            view.findViewById(R.id.tv_pop_todo).setOnClickListener(HomeShopFragment.this);
                            view.findViewById(R.id.tv_pop_cancel).setOnClickListener(HomeShopFragment.this);
                            break;
                    }
                }
            }).build(getContext()).showAsBottom(followText);
        } else {
            followShop();
        }
    }

    /**
     * Shows the loading dialog and calls the presenter's unfollowShop with the user id and shop
     * id; shopInfo must be set, which the follow click handler checks before reaching here.
     */
    private void followShop() {
        loadingDialog.show();
        presenter.unfollowShop(UserPreferences.getUserId(), shopInfo.getShopid() + "");
    }

    /**
     * Shows the loading dialog and calls the presenter's collectShop with the user id and shop id;
     * reached only from the popup confirm button after its null check.
     */
    private void unfollowShop() {
        loadingDialog.show();
        presenter.collectShop(UserPreferences.getUserId(), shopInfo.getShopid() + "");
    }

    /*打开聊天*/
    private void openChat() {
        // Login is required only when the stored id equals the empty string; the shop owner's id
        // is then compared with the user's own id to block a chat with oneself.
        if ("".equals(UserPreferences.getUserId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            String toUserId = shopInfo.getShopuserid() + "";
            if (toUserId.equals(UserPreferences.getUserId())) {
                ToastUtils.show(getActivity(), "不能和自己聊天");
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("shopid", shopInfo.getShopid() + "");
                intent.putExtra("toUserId", toUserId);
                intent.putExtra("type", "1");
                intent.putExtra("name", shopInfo.getNickname());
                intent.putExtra("head_img", shopInfo.getHead_url());
                intent.putExtra("shopNo", pageSource);
                intent.putExtra("shopName", shopInfo.getShopname());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_sousuo: //搜索
                Intent search = new Intent(getActivity(), ShopSearchResultActivity.class);
                search.putExtra("cid", categoryId + "");
                search.putExtra("shopNo", pageSource);
                search.putExtra("isShowKeyBoard", true);
                // The pair gives the search box the shared-element name "share_search", which the
                // target screen's view must carry for the transition to link up.
                AppUtils.startActivityWithTransition(getActivity(), search,
                        new Pair<View, String>(v, "share_search"));
                break;
            case R.id.img_dian: //店铺页弹框
                feedbackPopup.show();
                break;
            case R.id.img_back: //店铺返回
                getActivity().finish();
                break;
            // Opens the main screen with "type" 1 and closes this activity.
            case R.id.item_2: //点击首页
                popupMenu.dismiss();
                Intent main = new Intent(getActivity(), MainActivity.class);
                main.putExtra("type", 1);
                startActivity(main);
                getActivity().finish();
                break;
            case R.id.item_1: //点击消息
                popupMenu.dismiss();
                if ("".equals(UserPreferences.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                }
                break;
            case R.id.lin_shop_name: //店铺详情
                Intent intent = new Intent(getActivity(), StoreImageActivity.class);
                // The whole shop info is serialised to JSON with fastjson for the detail screen.
                intent.putExtra("data", JSON.toJSONString(shopInfo));
                intent.putExtra("shopNo", pageSource);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_pop_cancel:
                unfollowPopup.dismiss();
                break;
            case R.id.tv_pop_todo: //取消关注
                // Returning while shopInfo is null also leaves the popup open.
                if (shopInfo == null) {
                    return;
                }
                unfollowShop();
                unfollowPopup.dismiss();
                break;
            case R.id.lin_shop_shouchang: //关注点击
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (shopInfo == null) {
                    return;
                }

                // A user may not follow their own shop, judged by comparing the shop's id with the
                // id stored in preferences.
                if (shopInfo.getShopid() == UserPreferences.getShopId()) {
                    ToastUtils.show(getActivity(), "不能关注自己店铺哦");
                    return;
                }
                onFollowClick();
                break;
            case R.id.tv_1:
                // Acts only when default sort is not already active: it resets the page and price
                // mode, marks this tab, and reloads from page 1.
                if (!isDefaultSort) {
                    sortMode = 0;
                    isSalesSort = false;
                    isDefaultSort = true;
                    sortType = "1";
                    sortOrder = "desc";
                    pageNum = 1;
                    defaultSortText.setTextColor(Color.parseColor("#f02b2b"));
                    updateSortIcon();
                    presenter.loadShopHomeProducts(categoryId + "", "", pageSize, pageNum + "", pageSource, sortType, sortOrder);
                }
                break;
            case R.id.tv_2:
                // Same as the default tab, with sortType "2".
                if (!isSalesSort) {
                    isDefaultSort = false;
                    sortMode = 0;
                    isSalesSort = true;
                    sortType = "2";
                    pageNum = 1;
                    sortOrder = "desc";
                    salesSortText.setTextColor(Color.parseColor("#f02b2b"));
                    updateSortIcon();
                    presenter.loadShopHomeProducts(categoryId + "", "", pageSize, pageNum + "", pageSource, sortType, sortOrder);
                }
                break;
            case R.id.tv_3:
                // Price sort reloads on every tap and cycles its order: mode 0 goes to 1 with
                // "desc", 1 goes to 2 with "asc", and 2 goes back to 1 with "desc". So the first
                // tap is descending and later taps alternate.
                priceSortText.setTextColor(Color.parseColor("#f02b2b"));
                isSalesSort = false;
                isDefaultSort = false;
                if (sortMode == 0) {
                    sortOrder = "desc";
                    sortMode = 1;
                } else if (sortMode == 1) {
                    sortOrder = "asc";
                    sortMode = 2;
                } else if (sortMode == 2) {
                    sortOrder = "desc";
                    sortMode = 1;
                }
                sortType = "3";
                pageNum = 1;
                updateSortIcon();
                presenter.loadShopHomeProducts(categoryId + "", "", pageSize, pageNum + "", pageSource, sortType, sortOrder);
                break;


        }

    }

    @Override
    public void onErrorMessage(String msg) {
        // Every presenter error is shown only as a toast; no view state changes.
        ToastUtils.show(msg);
    }

    @Override
    public void showShopHome(ShopHomeBean data) {

    }

    @Override
    public void showShopInfo(ShopInfoBean data) {
        // A null reply is ignored, leaving shopInfo and the header as they were.
        if (data == null) {
            return;
        }
        shopInfo = data;
        // The tag shows only for a VIP value of exactly 1.
        if ((data.getVIP() == 1)) {
            vipTagText.setVisibility(View.VISIBLE);
        } else {
            vipTagText.setVisibility(View.GONE);
        }
        shopNameText.setText(data.getShopname());
        ImageLoader2.loadImage(getActivity(), shopBannerImage, "https://assets.shopmall.example/", data.getBaner(), ImageLoader2.SIZE_NONE);
        ratingBar.setMark((float) data.getScore());
        fansText.setText("粉丝数" + data.getFans());

        // The bought and sold counts appear only when the stored preference allows them; otherwise
        // their row is hidden.
        if (UserPreferences.isBuySale()) { //判断是否显示买家、卖家数量
            buySaleLayout.setVisibility(View.VISIBLE);
            buyCountText.setText("已买" + data.getBuycount());
            saleCountText.setText("已卖" + data.getSalecount());
        } else {
            buySaleLayout.setVisibility(View.GONE);
        }

        isFollowed = data.isIs_fav_shop();
        if (isFollowed) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }
        //加载商品列表
        presenter.loadShopHomeProducts(categoryId + "", "", pageSize, pageNum + "", pageSource, sortType, sortOrder);
    }

    @Override
    public void showShopHomeProducts(ShopHomeProductBean data) {
        // A null response on the first page shows the empty view. On later pages it takes the
        // page back and marks the load-more as failed, so the adapter's retry asks for it again.
        if (data == null) {
            if (pageNum == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                pageNum--;
                goodsAdapter.loadMoreFail();
            }
            return;
        }
        List<ShopHomeProductBean.ListBean> dataList = data.getList();
        if (dataList != null && dataList.size() > 0) {
            if (pageNum == 1) {
                goodsAdapter.setNewData(dataList);
            } else {
                goodsAdapter.addData(dataList);
            }
            goodsAdapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(emptyView);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }
    }

    /*关注行为返回*/
    @Override
    public void showShopUpdateResult(BaseResponse<BaseBean> data) {
        // Code 0 counts as success; the field, the stored shop info and the label change only
        // then, while the server message is shown in every case.
        if (data.getCode() == 0) {
            isFollowed = true;
            shopInfo.setIs_fav_shop(true);
            followText.setText("已关注");
        }
        ToastUtils.show(data.getMsg());
    }

    @Override
    public void showShopDeleteResult(BaseResponse<BaseBean> data) {
        // On code 0 the follow state is cleared in both the field and shopInfo; the message is
        // shown whatever the code.
        if (data.getCode() == 0) {
            isFollowed = false;
            shopInfo.setIs_fav_shop(false);
            followText.setText("关注");
        }
        ToastUtils.show(data.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent events) {
        if (events.getType().equals("refresh_status_attention")) {
            if (events.isaBoolean()) {
                followText.setText("已关注");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register in initViews; the cart presenter's pending work
        // is cleared when it exists.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cartPresenter != null) {
            cartPresenter.clearDisposables();
        }
    }

    /**
     * Left empty, so replies delivered here through the cart callbacks, including showShopResult
     * below, change nothing on screen.
     */
    @Override
    public void onShopCartLoaded(BaseResponse<ShopCarListBean> data) {

    }

    @Override
    public void showShopResult(BaseResponse<BaseBean> data) {

    }
}
