/*
 * Shows a promotion's products in two tabbed fragment lists, one for products that can still be
 * enrolled and one for products already enrolled, and lets the shop enrol a product or edit its
 * enrolment per SKU. initData reads the project id, activity id and discount from the Intent once,
 * then initTopBar builds the search box, tabs and fragments. showProductDetail takes a list item
 * and its position, builds the bottom popup through showSkuPopup, fills the shared SKU list and
 * shows it. In the popup, dialogs set price or stock on every SKU at once, and the submit button
 * runs submitActivity, which checks prices, posts the request as JSON and refreshes the fragments
 * on success.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.adapter.TitledFragmentPagerAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListAllowFragment;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListNotAllowFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.KeyboardLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared across calls: showSkuPopup reassigns popWindow, the popup views and skuAdapter
 * each time it runs, while showProductDetail sets actionType and selectedItem, which
 * submitActivity later reads.
 */
public class ActivityProjectListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TitledFragmentPagerAdapter pagerAdapter;
    private ActivityProjectListAllowFragment allowFragment;
    private ActivityProjectListNotAllowFragment notAllowFragment;
    /**
     * Read from the "id" extra; it is passed to the second fragment, decides the popup button's
     * first label, and is sent as the activity id of each enrolment request.
     */
    private int projectId = 0;
    private CommonPopWindow popWindow;
    private NiceImageView popImage;
    private TextView popTitle, popMarketPrice, popPrice;
    private ActivityProjectSkuAdapter skuAdapter;
    private List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    private EditText searchEdit;
    private TextView submitButton;
    private int actionType = 1;//1--报名  2--修改
    /**
     * Set only by showProductDetail; submitActivity reads its ids, so a submit must follow a
     * showProductDetail call.
     */
    private ActivityprojectAllowModel.DataBean.ListBean selectedItem;
    private KeyboardLayout keyboardLayout;
    /**
     * Used on a scale of ten: a value of 8 caps activity prices at 8/10 of the shop price, as long
     * as activityId is above 1.
     */
    private double discount;
    /**
     * Picks the price rule in submitActivity: above 1 the discount cap applies, otherwise prices
     * must be strictly below the shop price.
     */
    private int activityId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, so without an activityId the stricter below-shop-price rule
        // is used.
        projectId = getIntent().getIntExtra("id", 0);
        activityId = getIntent().getIntExtra("activityId", 0);
        discount = getIntent().getDoubleExtra("zhekou", 0);
        initTopBar();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Sends the same text to both fragments so both lists stay filtered alike; a fragment that is
     * still null is skipped.
     */
    public void search(String content) {
        if (allowFragment != null) {
            allowFragment.search(content);
        }
        if (notAllowFragment != null) {
            notAllowFragment.search(content);
        }
    }

    /**
     * Unlike search, this filters only the first fragment, and it reads the current text straight
     * from the search box.
     */
    public void searchByInput(){
        if (allowFragment!=null){
            allowFragment.search(searchEdit.getText().toString());
        }
    }

    /**
     * The popup is shown at the bottom relative to this layout in showProductDetail.
     */
    private LinearLayout anchorLayout;
    private void initTopBar() {
        anchorLayout = findViewById(R.id.linearLayout);
        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the default handling still happens.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = searchEdit.getText().toString();
                    search(searchContent);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not filter on its own; only clearing the box (blank after trimming,
                // e.g. "  ") resets both lists with an empty query.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    search("");
                }
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The tab titles are added to the TabLayout and to tabTitles, which goes to the pager
        // adapter.
        tabLayout.addTab(tabLayout.newTab().setText("可报名"));
        tabLayout.addTab(tabLayout.newTab().setText("已报名"));
        tabTitles.add("可报名");
        tabTitles.add("已报名");
        // The first fragment is created with 0 and the second with projectId, so only the second
        // is tied to this project.
        allowFragment = ActivityProjectListAllowFragment.newInstance(0);
        notAllowFragment = ActivityProjectListNotAllowFragment.newInstance(projectId);
        fragments.add(allowFragment);
        fragments.add(notAllowFragment);
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs and pages so that swiping changes the tab; onTabSelected handles the
        // other direction.
        tabLayout.setupWithViewPager(viewPager);
    }

    //显示sku弹出框
    @SuppressLint("WrongConstant")
    private void showSkuPopup(final int position) {
        // A new popup and adapter are built on every call, and the bound views replace the
        // previous ones; showProductDetail uses them right after this returns, so it relies on
        // build having run getChildView by then.
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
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
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        switch (layoutResId) {
                            case R.layout.layout_activity_project_sku_pop:
                                popImage = view.findViewById(R.id.pop_img);
                                popTitle = view.findViewById(R.id.pop_tvTitle);
                                popMarketPrice = view.findViewById(R.id.poptvshichangPrice);
                                popPrice = view.findViewById(R.id.poptvPrice);
                                keyboardLayout = view.findViewById(R.id.keyboard_layout);
                                keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                                    @Override
                                    public void onKeyboardStateChanged(boolean isShow, int keyboardHeight) {
                                    }
                                });
                                RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(ActivityProjectListActivity.this));
                                // The adapter wraps the activity's skuList, the same list
                                // showProductDetail clears and refills.
                                skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, ActivityProjectListActivity.this);
                                submitButton = view.findViewById(R.id.tvWangcheng);
                                recyclerView.setAdapter(skuAdapter);
                                skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Either cell opens a dialog whose value is then written
                                        // to every SKU, not only to the clicked row; the row
                                        // position is not used.
                                        switch (view.getId()) {
                                            case R.id.rel_1:
                                                showInputDialog("请输入活动价", 1);
                                                break;
                                            case R.id.rel_2:
                                                showInputDialog("请输入库存", 2);
                                                break;
                                        }
                                    }
                                });
                                // This first label is replaced in showProductDetail, which sets it
                                // again from actionType.
                                if (projectId != 0) {
                                    submitButton.setText("保存修改");
                                } else {
                                    submitButton.setText("报名");
                                }
                                view.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The list position from showProductDetail is kept so that
                                        // a successful enrolment can remove that row from the
                                        // first list.
                                        submitActivity(position);
                                    }
                                });
                                view.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The keyboard is hidden before the dismiss, because a
                                        // price or stock dialog may have left it open.
                                        ClipboardUtils.hideKeyboard(ActivityProjectListActivity.this, view);
                                        popWindow.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                })
                .build(ActivityProjectListActivity.this);
        // Each setSoftInputMode call replaces the whole mode, so the popup ends up resizing for
        // the keyboard (adjust-resize).
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    //显示dialog
    private void showInputDialog(String title, final int type) {
        // Fallback for any type other than 1 or 2: an input limit of 8 characters and no input
        // type set.
        InputFilter[] inputFilters = new InputFilter[]{
                new InputFilter.LengthFilter(8),
        };
        int etType = 0;
        // Type 2 is stock: digits only, up to 5 characters. Type 1 is price: decimal digits, up to
        // 10 characters.
        if (type == 2) {
            inputFilters = new InputFilter[]{
                    new InputFilter.LengthFilter(5)};
            etType = InputType.TYPE_CLASS_NUMBER;
        } else if (type == 1) {
            etType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            inputFilters = new InputFilter[]{
                    new InputFilter.LengthFilter(10)
            };
        }
        final EditDialog dialog = new EditDialog(ActivityProjectListActivity.this);
        dialog.setTitle(title).setInputTypeAndFilters(etType, inputFilters).setCancelText("取消").setOkText("确定")
                .setListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String content = editText.getText().toString();
                        int length = content.length();
                        // Fixes a bare point at either end before parsing: "12." becomes "12.0",
                        // ".5" becomes "0.5", and a lone "." becomes ".0" and then "0.0".
                        if (length != 0) {
                            if (content.substring(content.length() - 1).equals(".")) {//"."不能放在最后，放在最后，自动补零
                                content = content + "0";
                            }
                            if (content.substring(0, 1).equals(".")) {
                                content="0"+content;
                            }
                        }
                        double thisPrice;
                        // Confirming an empty field sets the value to 0 on every SKU.
                        if (content.equals("")) {
                            thisPrice=0.0;
                        }else {
                            thisPrice= Double.parseDouble(content);
                        }
                        // One entered value overwrites every SKU in the adapter, e.g. 9.9 as the
                        // activity price of all rows.
                        if (type == 1) {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityPrice(thisPrice);
                            }
                        } else {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                // Stock is stored as an int, so the parsed double is truncated;
                                // the stock field accepts only digits, so this normally drops
                                // nothing.
                                skuAdapter.getData().get(i).setActivityStorage((int) (thisPrice));
                            }
                        }

                        // Redraws every row, since all rows may have changed.
                        skuAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        dialog.build().show();
    }

    /**
     * 提交活动
     */
    public void submitActivity(final int position) {
        // These are the rows being edited in the popup, and they are checked and sent as a whole.
        List<ActivityprojectSKUPopModel.SkuBean> data = skuAdapter.getData();
        Log.e("活动data", "活动data：" + JSON.toJSONString(data));
        for (int i = 0; i < data.size(); i++) {
            double huiyuanprice = data.get(i).getActivityPrice();//活动价
            double price2 = data.get(i).getPrice();//店铺价
            // The first SKU that breaks the rule shows a toast and stops the whole submit, so
            // nothing is sent.
            if (activityId > 1) {
                double xiangxiantime = discount;
                // Example: shop price 100 and discount 8 give a cap of 80; 80 passes and 80.01 is
                // rejected.
                if (huiyuanprice > (price2 * xiangxiantime) / 10) {
                    ToastUtils.show(this,"活动价不得高于" + AppUtils.formatPrice((price2 * xiangxiantime) / 10) + "元（店铺价的" + AppUtils.formatPrice(xiangxiantime) + "折）");
                    return;
                }
            } else {
                // Equal is rejected too: shop price 50 needs an activity price below 50. A new
                // enrolment defaults to the shop price, so it fails here until the price is
                // lowered.
                if (huiyuanprice >= price2) {
                    ToastUtils.show(this, "活动价不能高于店铺价");
                    return;
                }
            }
        }
        // The request carries the edited SKUs, projectId as the activity id, the product id and
        // the shop id.
        ActivityprojectSKUPopModel model = new ActivityprojectSKUPopModel();
        model.setSku(data);
        model.setActivityId(projectId);
        // Edits send the existing activity product id; new enrolments send 0.
        if (actionType == 2) {
            model.setActivityProductsId(selectedItem.getActivityProductsId());
        } else {
            model.setActivityProductsId(0);
        }
        model.setProductid(selectedItem.getId());
        model.setShopId(UserPreferences.getShopId());
        // The loading dialog is dismissed in both callbacks, so it closes whether or not the
        // request succeeds.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.enrolmentProductUrl)
                .addParams("req", JSON.toJSONString(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error the loading dialog closes. The popup stays open
                        // and a message is shown.
                        loadingDialog.dismiss();
                        ToastUtils.show(ActivityProjectListActivity.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Only code 0 closes the popup and refreshes the lists; any other code
                            // leaves the popup open for another try.
                            if (code == 0) {
                                popWindow.dismiss();
                                // After enrolling, the row leaves the first list and the second
                                // list reloads with the current search text; after an edit, only
                                // the second list reloads.
                                if (actionType == 1) {
                                    if (allowFragment != null) {
                                        allowFragment.removeItem(position);
                                    }
                                    if (notAllowFragment != null) {
                                        notAllowFragment.search(searchEdit.getText().toString());
                                    }
                                } else {
                                    if (notAllowFragment != null) {
                                        notAllowFragment.search(searchEdit.getText().toString());
                                    }
                                }
                            }
                            // The server's errmsg is shown for success and failure alike.
                            String errmsg = object.getString("errmsg");
                            ToastUtils.show(ActivityProjectListActivity.this, errmsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(ActivityProjectListActivity.this, "服务器异常");
                        }
                    }
                });
    }

    /**
     * @param item       当前选择对象
     * @param actionType 1--报名  2--修改
     */
    public void showProductDetail(ActivityprojectAllowModel.DataBean.ListBean item, int actionType, final int position) {
        // Builds the popup first, so skuAdapter and the popup views exist before they are filled
        // below.
        showSkuPopup(position);
        this.actionType = actionType;
        this.selectedItem = item;
        // Empties the adapter and the shared list so no rows from the previous product remain.
        if (skuAdapter != null) {
            skuAdapter.setNewData(null);
        }
        skuList.clear();
        if (actionType == 1) {//报名
            List<ActivityprojectAllowModel.DataBean.ListBean.SkuBean> sku = item.getSku();
            for (int i = 0; i < sku.size(); i++) {
                ActivityprojectAllowModel.DataBean.ListBean.SkuBean skuBean = sku.get(i);
                ActivityprojectSKUPopModel.SkuBean skuBean1 = new ActivityprojectSKUPopModel.SkuBean();
                // Id 0 marks these SKUs as not yet enrolled.
                skuBean1.setId(0);
                // A stored activity price of 0 falls back to the shop price: price 50 with
                // activityprice 0 gives 50, and with activityprice 45 gives 45.
                double activityprice = skuBean.getActivityprice() == 0 ?
                        skuBean.getPrice() : skuBean.getActivityprice();
                skuBean1.setActivityPrice(activityprice);
                skuBean1.setActivityStorage(skuBean.getStorage());
                skuBean1.setGoods_Id(skuBean.getGood_id());
                skuBean1.setSpec_values(skuBean.getSpec_values());
                skuBean1.setPrice(skuBean.getPrice());
                skuList.add(skuBean1);
            }
        } else {
            // Edits start from the enrolled SKUs, keeping their ids, activity prices and stock.
            List<ActivityprojectAllowModel.DataBean.ListBean.ActivitySkuBean> activity_sku = item.getActivity_sku();
            List<ActivityprojectAllowModel.DataBean.ListBean.SkuBean> sku = item.getSku();
            for (int i = 0; i < activity_sku.size(); i++) {
                ActivityprojectAllowModel.DataBean.ListBean.ActivitySkuBean activitySkuBean = activity_sku.get(i);
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(activitySkuBean.getID());
                skuBean.setActivityPrice(activitySkuBean.getActivityPrice());
                skuBean.setActivityStorage(activitySkuBean.getActivityStorage());
                skuBean.setGoods_Id(activitySkuBean.getGoods_Id());
                // Spec values and shop price come from the product SKU with the same goods id;
                // with no match they stay at the bean's defaults, and with several matches the
                // last one wins.
                for (int j = 0; j < sku.size(); j++) {
                    if (sku.get(j).getGood_id() == activitySkuBean.getGoods_Id()) {
                        skuBean.setSpec_values(sku.get(j).getSpec_values());
                        skuBean.setPrice(sku.get(j).getPrice());
                    }
                }
                skuList.add(skuBean);
            }

        }
        // The refilled list is handed back to the adapter so the popup shows the new rows.
        skuAdapter.setNewData(skuList);
        // The product picture is loaded at the 300 size from a fixed base address joined with the
        // item's picurl.
        ImageLoader2.loadImage(this, popImage,
                "https://images.shop.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        popTitle.setText(item.getProductname());
        popMarketPrice.setText("¥ " + AppUtils.formatPrice(item.getMarketprice()));
        popPrice.setText("¥ " + AppUtils.formatPrice(item.getMemberprice()));
        if (popWindow == null) {
            return;
        }
        // Sets the label from actionType, replacing the projectId-based label from showSkuPopup:
        // type 1 means enrol, anything else means save changes.
        if (actionType != 1) {
            submitButton.setText("保存修改");
        } else {
            submitButton.setText("报名");
        }
        // Shown only at this point, after all rows, texts and the button label are set.
        popWindow.showAsBottom(anchorLayout);
    }

    @Override
    public void onTabSelected(TabLayout.Tab b) {
        // Moves the pager to the selected tab, so tab taps and swipes stay in step.
        viewPager.setCurrentItem(b.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab b) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab b) {

    }

    @Override
    protected String getTitle2() {
        return "限时抢购";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_project_list;
    }


}
