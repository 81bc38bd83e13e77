/*
 * Hosts the sign-up screen for one activity: a two-page pager of ActivityApplyFragment lists, a
 * search box that broadcasts keyword refreshes over EventBus, and a bottom popup for setting each
 * SKU's activity price and stock. initData reads the Intent extras built by newIntent and then
 * builds the tab strip and pager. Callers open the popup through showApplyPopup, which rebuilds it
 * with createPopWindow and refills the shared skuList behind skuAdapter. Edits made through
 * showInputDialog change every SKU at once. submitSkus checks the prices against discountType and
 * activityZhekou, posts the request, and on success sends refresh events. The fields type, bean,
 * discountType, popWindow and skuAdapter carry state between these calls.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ActivityDiscountAdapter;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityDiscountBean;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.ActivityApplyFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.KeyboardLayout;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动报名
 */


public class ActivityApplyActivity extends BaseActivity {
    /**
     * Search field: pressing the IME search action, or clearing the field, posts a
     * "refresh_strict_regist_list" event that carries the keyword.
     */
    private EditText ed_sousuo;

    /**
     * Read from the Intent with a default of 0.00. submitSkus uses it as a number of tenths of the
     * shop price, so the cap is price * activityZhekou / 10; for example 8 on a price of 100 gives
     * a cap of 80.
     */
    private double activityZhekou;
    /**
     * Only passed on to each page fragment.
     */
    private int platid;
    /**
     * Default 0. submitSkus uses the discount rules when this is above 1 and the general rule
     * otherwise.
     */
    private int activityId;//活动id

    /**
     * The three extra keys must match the keys initData reads back; any missing extra falls back
     * to 0.
     */
    public static Intent newIntent(Context context, int platid, int activityId, double activityZhekou) {
        Intent intent = new Intent(context, ActivityApplyActivity.class);
        intent.putExtra("platid", platid);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityZhekou", activityZhekou);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "活动报名";
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    /**
     * Shows the FeedbackPopup created in initData; the null check covers a tap before initData has
     * run.
     */
    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (keyboardHelper != null) {
            keyboardHelper.show();
        }
    }

    /**
     * Created in initData and anchored to the root view ly_parent.
     */
    private FeedbackPopup keyboardHelper;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every extra has a default of 0, so an Intent not built by newIntent still opens the
        // screen, with activityId 0 and the general price rule.
        activityZhekou = getIntent().getDoubleExtra("activityZhekou", 0.00);
        platid = getIntent().getIntExtra("platid", 0);
        activityId = getIntent().getIntExtra("activityId", 0);
        ed_sousuo = (EditText) findViewById(R.id.ed_sousuo);
        ed_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true). Any other action returns
                // false, so the default editor handling goes on. The keyword is posted untrimmed
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = ed_sousuo.getText().toString();
                    MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);//搜索关键字
                    EventBus.getDefault().post(messageEvent);
                    return true;
                }
                return false;
            }
        });
        ed_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts only when the text has become empty, so clearing the box resets the lists
                // without a search. Ordinary typing posts nothing; in this branch the keyword is
                // always empty.
                if (TextUtils.isEmpty(s)) {
                    //刷新列表
                    String keyword = s.toString().trim();
                    MessageEvent messageEvent = new MessageEvent("refresh_strict_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);//搜索关键字
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        keyboardHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTopBar();
    }

    /**
     * The tab strip and pager are kept in sync in both directions by the listeners set in
     * initTopBar.
     */
    private CommonTabLayout tabs;
    private ViewPager viewPager;
    private String[] titles = {"可报名", "已报名"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Builds one tab entity per title (two here). Selecting a tab moves the pager, and swiping the
     * pager moves the tab, so both show the same index.
     */
    private void initTopBar() {
        tabs = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabs.setTabData(tabEntities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ApplyPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both pages alive while swiping, so each list keeps
        // its loaded data and scroll position.
        viewPager.setOffscreenPageLimit(titles.length);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(0);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabs.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Creates the page fragments; each receives its position (0 or 1) so it knows which of the two
     * lists it loads.
     */
    private class ApplyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public ApplyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the state adapter needs a new fragment for a position; every call
            // builds a fresh instance.
            return ActivityApplyFragment.newInstance(activityId, platid, position);
        }
    }

    /**
     * Replaced on every showApplyPopup call by createPopWindow.
     */
    private CommonPopWindow popWindow;
    /**
     * The one list behind skuAdapter. It is cleared and refilled in place for each popup, so the
     * adapter and this field always point at the same data.
     */
    private List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();//sku集合

    /**
     * type 1 opens a new sign-up; any other value edits an existing one. The view fields used
     * below (skuAdapter, pop_img, the price labels, tvWangcheng) are assigned inside
     * createPopWindow's view callback. type is stored after that call, so the button label is set
     * again below from the current type.
     */
    public void showApplyPopup(ApplyActivityBean.ListBean bean, int type, int position) {
        createPopWindow(position, bean);
        this.type = type;
        this.bean = bean;
        if (skuAdapter != null) {
            skuAdapter.setNewData(null);
        }
        skuList.clear();
        // New sign-up: each SKU gets id 0 and its real stock. Its activity price falls back to the
        // shop price when the given activity price is 0; for example price 120 with activity price
        // 0 starts at 120.
        if (type == 1) {
            List<ApplyActivityBean.ListBean.SkuBean> sku = bean.getSku();
            for (int i = 0; i < sku.size(); i++) {
                ApplyActivityBean.ListBean.SkuBean skuBean = sku.get(i);
                ActivityprojectSKUPopModel.SkuBean entity = new ActivityprojectSKUPopModel.SkuBean();
                entity.setId(0);
                entity.setActivityPrice(skuBean.getActivityprice() == 0 ? skuBean.getPrice() : skuBean.getActivityprice());//防止活动价为0 用原价
                entity.setActivityStorage(skuBean.getStorage());//活动库存直接拿真实库存过来
                entity.setGoods_Id(skuBean.getGood_id());
                entity.setSpec_values(skuBean.getSpec_values());
                entity.setPrice(skuBean.getPrice());
                skuList.add(entity);
            }
        } else {
            // Edit: the entries come from the existing activity SKU records (with their ids). Spec
            // values and shop price are copied from the product SKU with the same goods id. If
            // none matches, those stay unset; if several match, the last one wins.
            List<ApplyActivityBean.ListBean.ActivitySkuBean> sku = bean.getActivity_sku();
            List<ApplyActivityBean.ListBean.SkuBean> skuList1 = bean.getSku();
            for (int i = 0; i < sku.size(); i++) {
                ApplyActivityBean.ListBean.ActivitySkuBean skuBean = sku.get(i);
                ActivityprojectSKUPopModel.SkuBean entity = new ActivityprojectSKUPopModel.SkuBean();
                entity.setId(skuBean.getID());
                entity.setActivityPrice(skuBean.getActivityPrice());
                entity.setActivityStorage(skuBean.getActivityStorage());
                entity.setGoods_Id(skuBean.getGoods_Id());
                for (int j = 0; j < skuList1.size(); j++) {
                    if (skuList1.get(j).getGood_id() == skuBean.getGoods_Id()) {
                        entity.setSpec_values(skuList1.get(j).getSpec_values());
                        entity.setPrice(skuList1.get(j).getPrice());
                    }
                }
                skuList.add(entity);
            }
        }
        skuAdapter.setNewData(skuList);
        // The header shows the product picture, its name, and the market and member prices,
        // formatted with a ¥ prefix.
        ImageLoader2.loadImage(this, pop_img, "https://images.shop.example/", bean.getPicurl(), ImageLoader2.SIZE_300);
        pop_tvTitle.setText(bean.getProductname());
        poptvshichangPrice.setText("¥ " + AppUtils.formatPrice(bean.getMarketprice()));
        poptvPrice.setText("¥ " + AppUtils.formatPrice(bean.getMemberprice()));
        if (popWindow == null) return;
        if (type != 1) {
            tvWangcheng.setText("保存修改");
        } else {
            tvWangcheng.setText("报名");
        }
        // The popup is anchored to the root layout ly_parent and shown from the bottom.
        popWindow.showAsBottom(findViewById(R.id.ly_parent));
    }

    private NiceImageView pop_img;
    private TextView pop_tvTitle, poptvshichangPrice, poptvPrice;
    private ActivityProjectSkuAdapter skuAdapter;
    private TextView tvWangcheng;
    private ApplyActivityBean.ListBean bean;
    /**
     * Also decides which refresh events follow a successful submit and whether the request carries
     * the existing activity product id.
     */
    private int type = 1;//1报名  2改价
    /**
     * The types 1 to 3 are the types of the discount entries built in createPopWindow; 0 is the
     * plain custom-discount mode.
     */
    private int discountType;//折扣类型  0打折0  1满200减50 2满99减20 3满59减10
    private RecyclerView rv_discount;
    private ActivityDiscountAdapter discountAdapter;
    private ArrayList<CustomTabEntity> tabEntities2 = new ArrayList<>();
    private String[] titles2 = {"活动报名", "活动首页报名"};

    /**
     * Builds a 400dp-high popup and wires all of its views in the view callback. The position and
     * bean captured here are the ones the submit button later sends. discountType is reset to 0,
     * so every popup opens in plain mode.
     */
    @SuppressLint("WrongConstant")
    private void createPopWindow(int position, ApplyActivityBean.ListBean bean) {
        discountType = 0;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop2)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 400))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)

                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow view, View layoutView, int layoutResId) {
                        if (layoutResId == R.layout.layout_activity_project_sku_pop2) {
                            CommonTabLayout tabs2 = (CommonTabLayout) layoutView.findViewById(R.id.tabs);
                            // tabEntities2 is a field that outlives each popup, so it is cleared
                            // first; otherwise the titles would pile up on each rebuild.
                            tabEntities2.clear();
                            for (int i = 0; i < titles2.length; i++) {
                                tabEntities2.add(new TabEntity(titles2[i], 0, 0));
                            }
                            tabs2.setTabData(tabEntities2);
                            tabs2.setCurrentTab(0);
                            tabs2.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    // Tab 0 selects plain mode and hides the discount grid. Tab 1
                                    // requires the member price to be at least the last threshold.
                                    // If it passes, the grid is shown and discountType takes the
                                    // type of the entry already selected; if none is selected,
                                    // discountType stays as it was.
                                    if (position == 0) {//活动报名
                                        discountType = 0;
                                        rv_discount.setVisibility(View.GONE);
                                    } else {//活动首页
                                        // The last threshold is 59, so a member price of 45 snaps
                                        // the strip back to tab 0 and shows a toast instead of
                                        // switching.
                                        if (bean.getMemberprice() < discountThresholds[discountThresholds.length - 1]) {// 59一下
                                            tabs2.setCurrentTab(0);
                                            ToastUtils.show("店铺价格不得低于" + discountThresholds[discountThresholds.length - 1] + "元");
                                            return;
                                        }
                                        rv_discount.setVisibility(View.VISIBLE);
                                        List<ActivityDiscountBean> list = discountAdapter.getData();
                                        for (int i = 0; i < list.size(); i++) {
                                            ActivityDiscountBean activityDiscountBean = list.get(i);
                                            if (activityDiscountBean.isSel()) {
                                                discountType = activityDiscountBean.getType();
                                                return;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }

                                @Override
                                public void onTabDouble(int position) {

                                }
                            });
                            rv_discount = layoutView.findViewById(R.id.rv_discount);
                            rv_discount.setLayoutManager(new GridLayoutManager(ActivityApplyActivity.this, 3));
                            discountAdapter = new ActivityDiscountAdapter(ActivityApplyActivity.this);
                            rv_discount.setAdapter(discountAdapter);
                            // The entries depend on the member price. At 200 or more, all three
                            // can be clicked and the 200 entry starts selected. From 99 up to
                            // below 200, the 99 entry starts selected and the 200 entry is
                            // blocked. From 59 up to below 99, only the 59 entry is usable. Below
                            // 59 the list is empty. For example, 150 preselects type 2.
                            double memberprice = bean.getMemberprice();
                            List<ActivityDiscountBean> list = new ArrayList<>();
                            if (memberprice >= 200) {
                                list.add(new ActivityDiscountBean("满200减50", 1, true, true, 200.00));
                                list.add(new ActivityDiscountBean("满99减20", 2, false, true, 99.00));
                                list.add(new ActivityDiscountBean("满59减10", 3, false, true, 59.00));
                            } else if (memberprice >= 99 && memberprice < 200) {
                                list.add(new ActivityDiscountBean("满200减50", 1, false, false, 200.00));
                                list.add(new ActivityDiscountBean("满99减20", 2, true, true, 99.00));
                                list.add(new ActivityDiscountBean("满59减10", 3, false, true, 59.00));
                            } else if (memberprice < 99 && memberprice >= 59) {
                                list.add(new ActivityDiscountBean("满200减50", 1, false, false, 200.00));
                                list.add(new ActivityDiscountBean("满99减20", 2, false, false, 99.00));
                                list.add(new ActivityDiscountBean("满59减10", 3, true, true, 59.00));
                            }
                            discountAdapter.setNewData(list);
                            discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ActivityDiscountBean activityDiscountBean = discountAdapter.getData().get(position);
                                    if (!activityDiscountBean.isCanClick()) {
                                        ToastUtils.show("不满足条件！店铺价格不得低于" + activityDiscountBean.getPrice());
                                        return;
                                    }
                                    discountType = activityDiscountBean.getType();
                                    List<ActivityDiscountBean> list1 = discountAdapter.getData();
                                    for (int i = 0; i < list1.size(); i++) {
                                        ActivityDiscountBean activityDiscountBean1 = list1.get(i);
                                        if (position == i) {
                                            activityDiscountBean1.setSel(true);
                                        } else {
                                            activityDiscountBean1.setSel(false);
                                        }
                                    }
                                    discountAdapter.notifyDataSetChanged();
                                }
                            });


                            // These header views are filled by showApplyPopup after the popup is
                            // built.
                            pop_img = layoutView.findViewById(R.id.pop_img);
                            pop_tvTitle = layoutView.findViewById(R.id.pop_tvTitle);
                            poptvshichangPrice = layoutView.findViewById(R.id.poptvshichangPrice);
                            poptvPrice = layoutView.findViewById(R.id.poptvPrice);
                            KeyboardLayout keyboard_layout = (KeyboardLayout) layoutView.findViewById(R.id.keyboard_layout);
                            keyboard_layout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                                @Override
                                public void onKeyboardStateChanged(boolean show, int height) {
                                }
                            });

                            RecyclerView mRecyclerView = layoutView.findViewById(R.id.mRecyclerView);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityApplyActivity.this));
                            // Backed by the skuList field itself, so refilling that list in
                            // showApplyPopup is what the rows show.
                            skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, ActivityApplyActivity.this);
                            tvWangcheng = layoutView.findViewById(R.id.tvWangcheng);
                            mRecyclerView.setAdapter(skuAdapter);
                            // Both row buttons open a dialog whose value is applied to every SKU,
                            // not just the tapped row; the adapter position is not used.
                            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.rel_1:
                                            showInputDialog("请输入活动价", 1);
                                            break;
                                        case R.id.rel_2:
                                            showInputDialog("请输入库存", 2);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            if (type == 2) {
                                tvWangcheng.setText("保存修改");
                            } else {
                                tvWangcheng.setText("报名");
                            }
                            // Sends the position and bean captured when the popup was built, which
                            // the success handler uses to remove the right row.
                            layoutView.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSkus(position, bean);
                                }
                            });
                            // Hides the keyboard before dismissing, so it does not stay open over
                            // the screen.
                            layoutView.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardUtils.hideKeyboard(ActivityApplyActivity.this, v);
                                    popWindow.dismiss();
                                }
                            });
                        }
                    }
                })
                .build(this);
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // PopupWindow.setSoftInputMode sets the whole mode, so this adjust-resize value is the one
        // in effect: the popup shrinks above the keyboard while a field is edited.
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 提交商品数据
     */
    public void submitSkus(final int position, ApplyActivityBean.ListBean bean) {
        // Checks every SKU in order and stops at the first failure with a toast, so nothing is
        // sent unless all SKUs pass.
        List<ActivityprojectSKUPopModel.SkuBean> list = skuAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            double activityprice = list.get(i).getActivityPrice();
            double price = list.get(i).getPrice();
            // When activityId is 1 or less, the general rule applies: the activity price must be
            // strictly below the shop price, so 100 against a price of 100 is rejected.
            if (activityId > 1) {
                if (discountType == 0) {//自定义折扣
                    double price1 = activityZhekou;//活动要求的折扣
                    // For example, price 100 and activityZhekou 8 give a cap of 80: 85 is rejected
                    // and 80 passes.
                    double v = price * price1 / 10;
                    if (activityprice > v) {
                        ToastUtils.show(this, "活动价不得高于" + AppUtils.formatPrice(v) + "元（店铺价的" + AppUtils.formatPrice(price1) + "折）");
                        return;
                    }
                } else {
                    double v;
                    // Fixed reductions from each SKU's own shop price: type 1 takes off 50, type 2
                    // takes off 20, and any other type takes off 10. For example, type 2 on a
                    // price of 120 caps the activity price at 100.
                    if (discountType == 1) {//满200减50 2满99减20 3满59减10
                        v = price - 50;
                    } else if (discountType == 2) {//满200减50 2满99减20 3满59减10
                        v = price - 20;
                    } else {
                        v = price - 10;
                    }
                    if (activityprice > v) {
                        ToastUtils.show("活动价不得高于" + v + "元");
                        return;
                    }
                }
            } else {//通用
                if (activityprice >= price) {
                    ToastUtils.show(this, "活动价不能高于店铺价");
                    return;
                }
            }
        }
        // The request carries the SKU list, discount type, activity id, shop id and product id.
        // For an edit it also carries the existing activity product id, and 0 otherwise. fastjson
        // turns it into the single form parameter "req".
        ActivityprojectSKUPopModel report = new ActivityprojectSKUPopModel();
        report.setSku(list);
        report.setType(discountType);
        report.setActivityId(activityId);
        if (type == 2) {
            report.setActivityProductsId(bean.getActivityProductsId());
        } else {
            report.setActivityProductsId(0);
        }
        report.setProductid(bean.getId());
        report.setShopId(UserPreferences.getShopId());
        // Dismissed in both the error and the response callbacks, so it never stays on screen
        // after the request ends.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.signUpProductUrl)
                .addParams("req", JSON.toJSONString(report))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtils.errorLong("报名/编辑商品", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 means success: the popup closes. A new sign-up posts
                            // "refresh_remove_product" with the row position, so the list can drop
                            // that row. Both cases then post "refresh_unregist_list" with an empty
                            // keyword. The server's errmsg is shown either way; a non-JSON body or
                            // a missing field ends in the generic toast.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                popWindow.dismiss();
                                if (type == 1) {
                                    MessageEvent messageEvent = new MessageEvent("refresh_remove_product");
                                    messageEvent.setPosition(position);
                                    EventBus.getDefault().post(messageEvent);

                                    MessageEvent messageEvent1 = new MessageEvent("refresh_unregist_list");
                                    messageEvent1.setKeyWord("");//搜索关键字
                                    EventBus.getDefault().post(messageEvent1);

                                } else {
                                    MessageEvent messageEvent1 = new MessageEvent("refresh_unregist_list");
                                    messageEvent1.setKeyWord("");//搜索关键字
                                    EventBus.getDefault().post(messageEvent1);
                                }
                            }
                            ToastUtils.show(jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("服务器异常");
                        }
                    }
                });

    }

    //状态 1价格 2库存
    private void showInputDialog(String title, final int state) {
        // Stock input (state 2) allows digits only, up to 5 characters. Price input (state 1)
        // allows decimals, up to 10 characters. Any other state keeps the 8-character limit with
        // input type 0.
        InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(8)};
        int inputType = 0;
        if (state == 2) {//库存长度
            filter = new InputFilter[]{new InputFilter.LengthFilter(5)};
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (state == 1) {//价格长度
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
            filter = new InputFilter[]{new InputFilter.LengthFilter(10)};
        }

        EditDialog dialog = new EditDialog(this);
        dialog.setTitle(title)
                .setInputTypeAndFilters(inputType, filter)
                .setCancelText("取消").setOkText("确定")
                .setListener(new EditDialog.OnDialogClickListener() {

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText edit) {
                        // Normalizes dots at either end before parsing: "12." becomes "12.0", ".5"
                        // becomes "0.5", and a lone "." becomes "0.0". Empty input parses as 0.
                        String s = edit.getText().toString();
                        if (s.length() != 0) {
                            String substring = s.substring(s.length() - 1);
                            if (substring.equals(".")) {
                                s = s + "0";
                            }
                            substring = s.substring(0, 1);
                            if (substring.equals(".")) {
                                s = "0" + s;
                            }
                        }
                        double price = s.equals("") ? 0 : Double.parseDouble(s);

                        // The value goes into every SKU. For stock, the double is cast to int; the
                        // digits-only input keeps it a whole number.
                        if (state == 1) {//都改成价格
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                ActivityprojectSKUPopModel.SkuBean skuBean = skuAdapter.getData().get(i);
                                skuBean.setActivityPrice(price);
                            }
                        } else {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                ActivityprojectSKUPopModel.SkuBean skuBean = skuAdapter.getData().get(i);
                                skuBean.setActivityStorage((int) price);
                            }
                        }
                        // Redraws all rows, since every row's value may have changed.
                        skuAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    /**
     * Only the last element (59) is read, by the tab check in createPopWindow, so the smallest
     * threshold must stay last.
     */
    private int[] discountThresholds = new int[]{200, 99, 59};//折扣阈值
}
