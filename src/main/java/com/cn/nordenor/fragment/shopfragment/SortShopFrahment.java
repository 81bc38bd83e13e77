/*
 * Drives the category tab of a shop's home screen. It reads the shop number from its arguments,
 * fetches the shop profile through ShopHomePresenter and the category list through a direct HTTP
 * post, and fills a collapsing header and a RecyclerView from them. The profile is cached in
 * shopInfo, and the chat and follow actions return early until showShopInfo has stored it. Follow
 * state lives in isFollowed: the profile sets it and the presenter result callbacks flip it. When
 * already followed, a confirmation popup whose buttons route back into onClick comes first. The
 * fragment registers on EventBus while building its views and unregisters in onDestroy.
 */
package com.cn.nordenor.fragment.shopfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.activity.StoreImageActivity;
import com.cn.nordenor.adapter.SortLIstAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.SorShopFLListModel;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.Star;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the click listener for every header, menu and popup button and as the view that
 * ShopHomePresenter reports back to.
 */
public class SortShopFrahment extends BaseFragment implements View.OnClickListener, ShopHomeView {
    /**
     * Starts empty and is replaced in initViews with the value passed to newInstance; the category
     * request, adapter, search and chat intents all reuse it.
     */
    private String shopNo = "";
    private FeedbackPopup statusViewHelper;
    private LinearLayout shopNameLayout, buySaleLayout;
    private View emptyView;
    private TextView shopNameText, searchText, fansText, vipTag, buyText, sellText, followText;
    private ImageView shopImage, moreButton, searchIcon;
    private LinearLayout titleLayout5, searchLayout;
    private AppBarLayout appBar;
    private Star ratingBar;
    private RecyclerView recyclerView;
    private SortLIstAdapter adapter;
    private PopupWindow moreMenu;
    /**
     * Number of pixels of collapse over which the header fades from transparent to opaque; the
     * offset listener divides by it.
     */
    private int scrollRange = 200;
    private CommonPopWindow unfollowPopup;
    private ShopInfoBean shopInfo;
    private ShopHomePresenter presenter;
    /**
     * Mirrors the profile's favourite flag so toggleFollow can choose between the confirmation
     * popup and a direct follow request.
     */
    private boolean isFollowed;
    private View bgView;
    private View contentView;

    /**
     * Stores the shop number under "args_page", the same key initViews reads back, so the fragment
     * survives recreation with its shop intact.
     */
    public static SortShopFrahment newInstance(String shopno) {
        Bundle args = new Bundle();
        args.putString("args_page", shopno);
        SortShopFrahment fragment = new SortShopFrahment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Reads the shop number before anything else, because the presenter calls, the adapter and
        // the category request below all use shopNo.
        shopNo = getArguments().getString("args_page");
        presenter = new ShopHomePresenter(this);
        initTopBar(view);
        loadCategories();
    }

    /**
     * Only changes the divisor used on later offset events. For example, a range of 400 makes an
     * offset of -200 give a scale of 0.5 instead of 1.
     */
    public void setScrollRange(int range) {
        this.scrollRange = range;
    }

    /**
     * Binds the header views, sets up the share/chat feedback popup and the category list, and
     * installs the collapse listener that recolours the search bar and background.
     */
    private void initTopBar(View view) {
        followText = view.findViewById(R.id.tvGuanzhu);
        contentView = view.findViewById(R.id.main_content);
        // Option one of this popup opens a chat and option two shares. The second option casts the
        // host activity to ShopHomeActivity, so this fragment must be hosted there.
        statusViewHelper = new FeedbackPopup(getActivity(), contentView, 2);
        statusViewHelper.setListener(new FeedbackPopup.PopupListener() {
            @Override
            public void onOptionOne() {
                openChat();
            }

            @Override
            public void onOptionTwo() {
                ShopHomeActivity shopHomeActivity = (ShopHomeActivity) getActivity();
                shopHomeActivity.share();
            }
        });
        shopNameLayout = view.findViewById(R.id.lin_shop_name);
        shopNameLayout.setOnClickListener(this);

        buyText = view.findViewById(R.id.tvbuy);
        sellText = view.findViewById(R.id.tvsell);
        buySaleLayout = view.findViewById(R.id.lin_buysale);

        moreButton = view.findViewById(R.id.img_dian);
        moreButton.setOnClickListener(this);

        view.findViewById(R.id.img_back).setOnClickListener(this);
        searchText = view.findViewById(R.id.ed_sousuo);
        searchIcon = view.findViewById(R.id.iv_serach);
        searchText.setOnClickListener(this);
        view.findViewById(R.id.lin_shop_shouchang).setOnClickListener(this);

        fansText = view.findViewById(R.id.tvFensi);
        shopNameText = view.findViewById(R.id.shopName);
        vipTag = view.findViewById(R.id.tv_tag_v);
        shopImage = view.findViewById(R.id.img);

        bgView = view.findViewById(R.id.view_bg);

        titleLayout5 = view.findViewById(R.id.lintoor);
        searchLayout = view.findViewById(R.id.lin_sousuo);

        bgView = view.findViewById(R.id.view_bg);
        appBar = view.findViewById(R.id.appbar);
        // Clearing the state list animator and setting a near-zero elevation keeps the app bar
        // from drawing its own shadow over the fading background.
        appBar.setStateListAnimator(null);
        appBar.setElevation(0.1f);
        ratingBar = view.findViewById(R.id.mRatingBar);
        // Inflated once with no parent and handed to the adapter only when the category list comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives shopNo so that each category row can build its own requests for
        // this shop.
        adapter = new SortLIstAdapter(R.layout.layout_sort_shop_recy,
                getActivity(), shopNo);
        recyclerView.setAdapter(adapter);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // scale is how far the bar has collapsed, measured against scrollRange and capped
                // at 1. With the default 200, an offset of -100 gives 0.5, -50 gives 0.25 and -300
                // gives 1.
                float scale = Math.min(1f, (float) (verticalOffset * -1) / scrollRange);
                // Three cases. Fully expanded (offset 0) gives a transparent background with the
                // light search style. Fully collapsed (scale 1) gives an opaque background with
                // the dark style. In between, the style switches at half collapse.
                if (verticalOffset == 0) {
                    bgView.setBackgroundColor(Color.argb(0, 244, 244, 244));
                    searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                    searchText.setTextColor(getResources().getColor(R.color.white));
                } else if (scale == 1f) {
                    searchLayout.setAlpha(1f);
                    searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                    searchText.setTextColor(getResources().getColor(R.color.black_999));
                    bgView.setBackgroundColor(Color.argb(255, 244, 244, 244));
                } else {
                    // Past half collapse, the dark style fades in with the scale; below it, the
                    // light style fades out as 1 - scale. At offset -150 the scale is 0.75, so the
                    // dark bar shows at alpha 0.75. At offset -60 the scale is 0.3, so the light
                    // bar shows at alpha 0.7.
                    if (scale >= 0.5) {
                        searchLayout.setAlpha(scale);
                        searchLayout.setBackgroundResource(R.drawable.home_title_to_state);
                        searchText.setTextColor(getResources().getColor(R.color.black_999));
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_shop_home_et);
                        searchText.setTextColor(getResources().getColor(R.color.white));
                        searchLayout.setAlpha(1 - scale);
                    }
                    // Background alpha follows the scale on a 0–255 range, truncated by the cast.
                    // A scale of 0.75 gives 191.25, so the alpha is 191.
                    float sc = scale * 255;
                    bgView.setBackgroundColor(Color.argb((int) sc, 244, 244, 244));
                }
            }


        });
        // Registration happens here and is paired with the unregister in onDestroy; renfreshData
        // receives events only between the two.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.layout_sort_shop_fragment;
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    /**
     * Runs when the base class decides the tab should load; it shows the loading dialog and asks
     * the presenter for the shop profile, which arrives in showShopInfo.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadShopInfo(UserPreferences.getUserId(), shopNo);
    }

    /**
     * Repeats the profile request without the loading dialog, so an outside caller can refresh the
     * header and follow state quietly.
     */
    public void refreshData() {
        presenter.loadShopInfo(UserPreferences.getUserId(), shopNo);
    }

    /**
     * Posts the shop number to the category endpoint. The JSON reply is parsed into
     * SorShopFLListModel and fed to the adapter.
     */
    private void loadCategories() {
        OkHttpUtils.post().url(ApiUrls.getShopCategoryListUrl).addParams("shopno", shopNo)
                .build()
                .execute(new StringCallback() {
                    // A network failure is ignored, so the list keeps whatever it showed before
                    // and no empty view appears.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseCategories((String) response, id);
                    }

                    public void parseCategories(String response, int id) {
                        Log.e("店铺分类", "店铺分类:" + response);
                        SorShopFLListModel model = JSON.parseObject(response, SorShopFLListModel.class);
                        // Only a code of 0 touches the list; any other code leaves the adapter as
                        // it was.
                        if (model.getCode() == 0) {
                            List<SorShopFLListModel.DataBean.ListBeanX> data = model.getData().getList();
                            if (data != null && data.size() > 0) {
                                adapter.setNewData(data);
                            } else {
                                // A null or empty list clears the adapter and then shows the empty
                                // layout, so stale categories are not left on screen.
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }


                });
    }


    /**
     * When followed, it shows the confirmation popup under the follow label; its confirm and
     * cancel buttons use this fragment as listener and are handled in onClick. Otherwise it sends
     * the follow request straight away.
     */
    public void toggleFollow() {
        if (isFollowed) {
            unfollowPopup = CommonPopWindow.newBuilder()
                    .setView(R.layout.popup_unfollow)
                    .setAnimationStyle(R.style.dialog_style)
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow popup, View contentView, int layoutResId) {
                            // The builder reports the layout resource it inflated, and only the
                            // unfollow layout is wired here.
                            switch (layoutResId) {
                                case R.layout.popup_unfollow:
                                    View btnTodo = contentView.findViewById(R.id.tv_pop_todo);
                                    View btnCancel = contentView.findViewById(R.id.tv_pop_cancel);
                                    btnTodo.setOnClickListener(SortShopFrahment.this);
                                    btnCancel.setOnClickListener(SortShopFrahment.this);
                                    break;
                            }
                        }
                    }).build(getContext()).showAsBottom(followText);
        } else {
            followShop();
        }
    }

    /**
     * Sends a signed-out user to login. It does nothing until the profile is loaded, and refuses
     * to chat when the shop owner's id equals the current user id. Otherwise it opens ChatActivity
     * with the shop and owner details as string extras.
     */
    private void openChat() {
        if ("".equals(UserPreferences.getUserId())) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
        } else {
            if (shopInfo == null) {
                return;
            }
            // Prepending an empty string turns the owner id into a string so it can be compared
            // with the stored user id.
            if (("" + shopInfo.getShopuserid()).equals(UserPreferences.getUserId())) {
                ToastUtils.show(getActivity(), "不能和自己聊天");
                return;
            }
            Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
            chatIntent.putExtra("shopid", "" + shopInfo.getShopid());
            chatIntent.putExtra("toUserId", "" + shopInfo.getShopuserid());
            chatIntent.putExtra("type", "1");
            chatIntent.putExtra("name", shopInfo.getNickname());
            chatIntent.putExtra("head_img", shopInfo.getHead_url());
            chatIntent.putExtra("shopNo", shopNo);
            chatIntent.putExtra("shopName", shopInfo.getShopname());
            startActivity(chatIntent);
        }
    }

    /**
     * Wires all four menu items to onClick and shows the menu just below the three-dot button.
     */
    private void showMoreMenu(View view) {
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_home_popu_windos, null);
        menuView.findViewById(R.id.item_1).setOnClickListener(this);
        menuView.findViewById(R.id.item_2).setOnClickListener(this);
        menuView.findViewById(R.id.item_3).setOnClickListener(this);
        menuView.findViewById(R.id.item_4).setOnClickListener(this);
        // The PopupWindow is built only once and kept in moreMenu, so later calls reuse it and
        // skip this setup.
        if (moreMenu == null) {
            moreMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenu.setTouchable(true);
            moreMenu.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.i("mengdd", "onTouch : ");

                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            moreMenu.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
            moreMenu.setFocusable(true);
        }
        // The -20 vertical offset pulls the dropdown 20 pixels up so it overlaps the bottom of the
        // anchor.
        moreMenu.showAsDropDown(view, 0, -20);
    }

    /**
     * Handles clicks from the header, the more menu and the unfollow popup. The menu items dismiss
     * moreMenu, so they can only be reached after showMoreMenu has created it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_sousuo:
                Intent intent = new Intent(getActivity(), ShopSearchResultActivity.class);
                intent.putExtra("cid", "0");
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isShowKeyBoard", true);
                // The pair names the tapped view as the shared element "share_search", so the
                // transition animates the search field into the results screen; a cid of "0" is
                // passed along with the shop number.
                AppUtils.startActivityWithTransition(getActivity(), intent, new Pair<View, String>(v, "share_search"));

                break;
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.img_dian:
                showMoreMenu(moreButton);
                break;
            case R.id.lin_shop_name:// 店铺详情
                Intent detailIntent = new Intent(getActivity(), StoreImageActivity.class);
                // Serialises the cached profile for the detail screen; before showShopInfo runs,
                // shopInfo is null and that is what gets serialised.
                detailIntent.putExtra("data", JSON.toJSONString(shopInfo));
                detailIntent.putExtra("shopNo", shopNo);
                getActivity().startActivity(detailIntent);
                break;
            //更多
            case R.id.item_1://消息
                moreMenu.dismiss();
                if ("".equals(UserPreferences.getUserId())) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                }
                break;
            case R.id.item_2://首页
                moreMenu.dismiss();
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                mainIntent.putExtra("type", 1);
                startActivity(mainIntent);
                // Finishing after starting MainActivity drops this shop screen from the back
                // stack.
                getActivity().finish();
                break;
            case R.id.item_3://联系店主
                moreMenu.dismiss();
                if ("".equals(UserPreferences.getUserId())) {
                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent3);
                } else {
                    if (shopInfo == null) {
                        return;
                    }
                    if (("" + shopInfo.getShopuserid()).equals(UserPreferences.getUserId())) {
                        ToastUtils.show(getActivity(), "不能和自己聊天");
                        return;
                    }
                    Intent intent2 = new Intent(getActivity(), ChatActivity.class);
                    intent2.putExtra("shopid", "" + shopInfo.getShopid());
                    intent2.putExtra("toUserId", "" + shopInfo.getShopuserid());
                    intent2.putExtra("type", "1");
                    intent2.putExtra("name", shopInfo.getNickname());
                    intent2.putExtra("head_img", shopInfo.getHead_url());
                    intent2.putExtra("shopNo", shopNo);
                    intent2.putExtra("shopName", shopInfo.getShopname());
                    startActivity(intent2);
                }
                break;
            case R.id.item_4://分享
                // Shares first and then dismisses the menu; like the feedback popup, this relies
                // on the host being ShopHomeActivity.
                ShopHomeActivity shopHomeActivity = (ShopHomeActivity) getActivity();
                shopHomeActivity.share();
                moreMenu.dismiss();
                break;
            case R.id.lin_shop_shouchang:
                if (UserPreferences.getUserId().equals("")) {//用户未登录
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {//已登录
                    if (shopInfo == null) {
                        return;
                    }
                    // A user cannot follow their own shop; the check compares the profile's shop
                    // id with the shop id kept in preferences.
                    if (shopInfo.getShopid() == UserPreferences.getShopId()) {//自己的店铺
                        ToastUtils.show(getActivity(), "不能关注自己店铺哦");
                        return;
                    }
                    toggleFollow();
                }
                break;
            case R.id.tv_pop_cancel:
                // Closes the confirmation popup through CommonPopWindow's static dismiss rather
                // than through unfollowPopup.
                CommonPopWindow.dismiss();
                break;
            // The confirm button of the unfollow popup; it needs the cached profile for the shop
            // id and closes the popup after sending the request.
            case R.id.tv_pop_todo:
                if (shopInfo == null) {
                    return;
                }
                unfollowShop();
                CommonPopWindow.dismiss();
                break;
        }
    }


    @Override
    public void showShopHomeProducts(ShopHomeProductBean productListBean) {

    }

    @Override
    public void showShopResult(BaseResponse<BaseBean> result) {

    }

    /**
     * Ignores a null profile. Otherwise it caches the profile for later actions and fills the VIP
     * tag, name, banner, rating and fan count. Buy/sale counts appear only when preferences allow,
     * and it resets the follow flag and label from the profile.
     */
    @Override
    public void showShopInfo(ShopInfoBean bean) {
        if (bean == null) {
            return;
        }
        shopInfo = bean;
        // Only a VIP value of exactly 1 shows the tag; any other value hides it.
        if (bean.getVIP() == 1) {
            vipTag.setVisibility(View.VISIBLE);
        } else {
            vipTag.setVisibility(View.GONE);
        }
        shopNameText.setText(bean.getShopname());

        ImageLoader2.loadImage(getActivity(), shopImage, "https://oss.shop.example/", bean.getBaner(), ImageLoader2.SIZE_NONE);
        ratingBar.setMark((float) bean.getScore());
        fansText.setText("粉丝数" + bean.getFans());
        // The buy/sale row is driven by a preference rather than by the profile, so it stays
        // hidden for this shop whenever that flag is off.
        if (UserPreferences.isBuySale()) {
            buySaleLayout.setVisibility(View.VISIBLE);
            buyText.setText("已买" + bean.getBuycount());
            sellText.setText("已卖" + bean.getSalecount());
        } else {
            buySaleLayout.setVisibility(View.GONE);
        }
        // The profile is the source of truth for follow state each time it loads, overriding any
        // earlier local change.
        isFollowed = bean.isIs_fav_shop();
        if (isFollowed) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }
    }

    @Override
    public void showShopHome(ShopHomeBean shopHomeBeans) {

    }

    /**
     * On code 0 it marks the shop followed in the flag, the cached profile and the label. The
     * server message is shown as a toast whatever the code.
     */
    @Override
    public void showShopUpdateResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            isFollowed = true;
            shopInfo.setIs_fav_shop(true);
            followText.setText("已关注");
        }
        ToastUtils.show(result.getMsg());
    }

    /**
     * The counterpart of showShopUpdateResult: code 0 marks the shop unfollowed in all three
     * places, and the message is toasted in every case.
     */
    @Override
    public void showShopDeleteResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            isFollowed = false;
            shopInfo.setIs_fav_shop(false);
            followText.setText("关注");
        }
        ToastUtils.show(result.getMsg());
    }


    /**
     * Reached from toggleFollow when not followed. It shows the loading dialog and sends the user
     * id and the shop id as a string to the presenter, which reports back through the result
     * callbacks.
     */
    private void followShop() {
        loadingDialog.show();
        presenter.unfollowShop(UserPreferences.getUserId(), shopInfo.getShopid() + "");
    }

    /**
     * Reached from the popup's confirm button. It shows the loading dialog and sends the same user
     * id and shop id pair to the presenter.
     */
    private void unfollowShop() {
        loadingDialog.show();
        presenter.collectShop(UserPreferences.getUserId(), shopInfo.getShopid() + "");
    }


    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Only the "refresh_status_attention" event with a true flag changes anything, and it
        // updates the label alone; isFollowed and shopInfo keep their previous values.
        if (messageEvent.getType().equals("refresh_status_attention")) {
            if (messageEvent.isaBoolean()) {
                followText.setText("已关注");
            }
        }
    }

    /**
     * Unregisters after the base teardown so this fragment stops receiving events once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
