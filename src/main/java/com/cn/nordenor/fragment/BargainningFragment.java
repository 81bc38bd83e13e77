/*
 * Shows one shop's paged product list in one of two modes, chosen by the "position" argument, and
 * lets the user sign an item up, edit its SKU prices and stock, or withdraw it. The refresh,
 * load-more and event handlers set pageNo and call requestData. The presenter answers through the
 * BargainView callbacks, which replace or append adapter rows and step pageNo back when a page
 * fails. Sign-up and edit open a bottom popup over the shared skuList, bulk-edit it through an
 * input dialog, check prices and send the rows as JSON. A successful action removes the tapped row
 * and posts an EventBus message so fragments in the other mode reload page one.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.adapter.GroupBookIngAdapter;
import com.cn.nordenor.contract.BargainView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel.SkuBean;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.GroupBookingPresenter;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Only part of BargainView is used: several of its callbacks below have empty bodies.
 */
public class BargainningFragment extends BaseFragment implements BargainView {

    /**
     * One-based page index. Load-more raises it before the request, and the failure paths in the
     * list callbacks lower it again, so a retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Kept as a string because it is passed straight into the presenter's string parameters.
     */
    private String pageSize = "20";
    /**
     * Empty until a refresh_common_regist_list event sets it, and then reused for every later
     * request in this fragment.
     */
    private String keyWord = "";
    /**
     * 列表类型，取自参数 position
     */
    private int listType;
    /**
     * Created with this fragment as its view, so request results come back through the show*
     * callbacks below.
     */
    private GroupBookingPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private GroupBookIngAdapter adapter;
    private View emptyView;
    /**
     * Adapter index of the last row whose child button was tapped. removeItemAndCheckEmpty removes
     * this index after a successful action.
     */
    private int clickedPosition;

    /**
     * Rebuilt on every showSkuPopup call. The pop views and skuAdapter below are assigned inside
     * its child-view callback.
     */
    private CommonPopWindow popWindow;
    private ActivityProjectSkuAdapter skuAdapter;
    private NiceImageView popImage;
    private TextView popTitle, popMarketPrice, popPrice, submitView;
    /**
     * A single list instance that is handed to skuAdapter and cleared and refilled for each popup.
     */
    private List<SkuBean> skuList = new ArrayList<>();
    /**
     * Built once on first use and reused by later showUpgradeDialog calls.
     */
    private CustomDialog dialog;


    /**
     * Stores listType under the "position" key that initViews reads back. Mode 0 loads with
     * loadGroupBooking, and any other value loads with updateGroupBooking.
     */
    public static BargainningFragment newInstance(int listType) {
        BargainningFragment fragment = new BargainningFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_bargainning;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {
        // Registration is needed for renfreshData to receive posts. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Relies on the arguments bundle that newInstance sets.
        listType = getArguments().getInt("position");
        presenter = new GroupBookingPresenter(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the list callbacks replace the rows instead of
                // appending to them.
                pageNo = 1;
                requestData();
            }
        });

        // Inflated once and reused both for an empty first page and after the last row is removed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);//商品为空
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new GroupBookIngAdapter(getContext(), "砍后价");
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, and its id and adordersn go to
                // the details screen.
                GroupBookingBean.ListBean listBean = (GroupBookingBean.ListBean)adapter.getData().get(position);
                Intent intent=new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id",listBean.getId());
                intent.putExtra("adordersn",listBean.getAdordersn());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean listBean = (GroupBookingBean.ListBean)adapter.getData().get(position);
                // Recorded before the switch so that a later success callback removes this same
                // row.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.ly_baoming:
                        //报名
                        showSkuPopup(listBean, 0);
                        break;
                    case R.id.tvBianji:
                        //编辑
                        showSkuPopup(listBean, 1);
                        break;
                    case R.id.tvTuichuhuodong:
                        //退出活动
                        loadingDialog.show();
                        // Both ids become strings by concatenation with an empty string. The
                        // result of this request arrives in a later callback.
                        presenter.removeGroupBooking("" + listBean.getActivityProductsId(), "" + UserPreferences.getShopId());
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page. If that page fails or comes back with null data, pageNo
                // is stepped back.
                pageNo++;
                requestData();
            }
        }, recyclerView);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation each time the base class reports that loading is
        // complete.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load of this fragment, shown with the loading dialog.
        loadingDialog.show();
        requestData();
    }

    private void requestData() {
        // Both branches send the same shop id, keyword, page and size. Only the presenter method
        // depends on the mode.
        if (listType == 0) {
            presenter.loadGroupBooking("" + UserPreferences.getShopId(), keyWord, "" + pageNo, pageSize);
        } else {
            presenter.updateGroupBooking("" + UserPreferences.getShopId(), keyWord, "" + pageNo, pageSize);
        }
    }

    /*
     * 报名
     * */
    public void showSkuPopup(GroupBookingBean.ListBean bean, int type) {
        //初始化popwindow
        createPopWindow(bean, type);
        // createPopWindow runs first; the steps below use skuAdapter and the pop views that its
        // child-view callback assigns. The shared list is then cleared and refilled for this item.
        skuList.clear();
        // Type 0 (sign-up) builds one row per shop SKU, with id 0 marking a row that is not yet in
        // the activity. Type 1 (edit) builds rows from the existing activity SKUs and keeps their
        // ids.
        if (type == 0) {
            List<GroupBookingBean.ListBean.SkuBean> skus = bean.getSku();
            for (int i = 0; i < skus.size(); i++) {
                GroupBookingBean.ListBean.SkuBean skuBean = skus.get(i);
                ActivityprojectSKUPopModel.SkuBean skuRow = new SkuBean();
                skuRow.setId(0);
                // The activity price falls back to the shop price when the SKU has none. For price
                // 99 and activityprice 0 the row shows 99, which submitSignUp rejects until it is
                // lowered.
                skuRow.setActivityPrice(skuBean.getActivityprice() == 0 ? skuBean.getPrice() : skuBean.getActivityprice());
                // The SKU's full storage becomes the starting activity stock.
                skuRow.setActivityStorage(skuBean.getStorage());
                skuRow.setGoods_Id(skuBean.getGood_id());
                skuRow.setSpec_values(skuBean.getSpec_values());
                skuRow.setPrice(skuBean.getPrice());
                skuList.add(skuRow);
            }
        } else {
            // In edit mode the number of rows follows activity_sku, not sku.
            List<GroupBookingBean.ListBean.ActivitySkuBean> list = bean.getActivity_sku();
            List<GroupBookingBean.ListBean.SkuBean> skus = bean.getSku();
            for (int i = 0; i < list.size(); i++) {
                GroupBookingBean.ListBean.ActivitySkuBean activitySkuBean = list.get(i);
                ActivityprojectSKUPopModel.SkuBean skuRow = new ActivityprojectSKUPopModel.SkuBean();
                skuRow.setId(activitySkuBean.getID());
                skuRow.setActivityPrice(activitySkuBean.getActivityPrice());
                skuRow.setActivityStorage(activitySkuBean.getActivityStorage());
                skuRow.setGoods_Id(activitySkuBean.getGoods_Id());
                // Spec values and shop price come from the sku whose good_id matches this activity
                // sku. If several match, the last one wins. If none match, both stay unset on
                // skuRow.
                for (int j = 0; j < skus.size(); j++) {
                    if (skus.get(j).getGood_id() == activitySkuBean.getGoods_Id()) {
                        skuRow.setSpec_values(skus.get(j).getSpec_values());
                        skuRow.setPrice(skus.get(j).getPrice());
                    }
                }
                skuList.add(skuRow);
            }
        }
        // Passes the same list instance the adapter was built with and redraws the rows.
        skuAdapter.setNewData(skuList);
        //绑定数据
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE), popImage);
        popTitle.setText(bean.getProductname());
        popMarketPrice.setText("¥ " + AppUtils.formatPrice(bean.getMarketprice()));
        popPrice.setText("¥ " + AppUtils.formatPrice(bean.getMemberprice()));
        // Without a popup window the text above is filled in but nothing is shown.
        if (popWindow == null) {
            return;
        }
        // Labels the submit button by mode, matching the label set when the popup was built.
        if (type == 1) {
            submitView.setText("保存修改");
        } else {
            submitView.setText("报名");
        }
        //显示popwindow
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Builds a bottom popup of full width and fixed height. The bean and type given here are
     * captured by the submit listener, so each popup submits for the item it was opened for.
     */
    @SuppressLint("WrongConstant")
    private void createPopWindow(GroupBookingBean.ListBean bean, int type) {
        // The popup height is 400 dp converted to pixels for the current screen density.
        int popHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 400);
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, popHeight)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)//获取焦点
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int resId) {
                        // Views are bound only when the callback reports the SKU popup layout.
                        if (resId == R.layout.layout_activity_project_sku_pop) {
                            popImage = view.findViewById(R.id.pop_img);
                            popTitle = view.findViewById(R.id.pop_tvTitle);
                            popMarketPrice = view.findViewById(R.id.poptvshichangPrice);
                            popPrice = view.findViewById(R.id.poptvPrice);
                            RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);

                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            // The adapter is built on skuList, the same list showSkuPopup clears
                            // and refills.
                            skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, getContext());
                            skuAdapter.setPriceType(2);
                            submitView = view.findViewById(R.id.tvWangcheng);
                            mRecyclerView.setAdapter(skuAdapter);
                            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.rel_1:
                                            // Both dialogs ignore position: the value entered is
                                            // applied to every SKU row, not just the tapped one.
                                            showInputDialog("请输入砍后价", 1);
                                            break;
                                        case R.id.rel_2:
                                            showInputDialog("请输入库存", 2);
                                            break;
                                    }
                                }
                            });

                            if (type == 1) {
                                submitView.setText("保存修改");
                            } else {
                                submitView.setText("报名");
                            }
                            // Submits with the bean and type captured for this popup.
                            view.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSignUp(bean,type);
                                }
                            });
                            view.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides the soft keyboard before closing, so it does not stay
                                    // open after the popup is gone.
                                    ClipboardUtils.hideKeyboard(getContext(), v);
                                    popWindow.dismiss();
                                }
                            });
                        }
                    }
                })
                .build(getContext());
        //解决底部输入框被遮挡
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the first, so the mode in effect is ADJUST_RESIZE, which
        // resizes the popup window when the keyboard opens.
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Reads the rows from skuAdapter, so any bulk edits made through showInputDialog are included.
     */
    private void submitSignUp(GroupBookingBean.ListBean bean, int type) {

        List<SkuBean> skus = skuAdapter.getData();
        for (int i = 0; i < skus.size(); i++) {
            // Each row's activity price must be strictly below its shop price. For shop price 50,
            // an activity price of 50 is rejected and 49.9 passes. Any failing row aborts the
            // whole submit with a toast and sends no request.
            if (skus.get(i).getActivityPrice() >= skus.get(i).getPrice()) {
                ToastUtils.show("砍价价格不能高于店铺价");
                return;
            }
        }
        // The JSON body holds the rows, the activity product id (the existing id when editing, 0
        // for sign-up), the product id and the shop id.
        ActivityprojectSKUPopModel activityprojectSKUPopModel = new ActivityprojectSKUPopModel();
        activityprojectSKUPopModel.setSku(skus);
        if (type == 1) {
            activityprojectSKUPopModel.setActivityProductsId(bean.getActivityProductsId());//编辑id传值
        } else {
            activityprojectSKUPopModel.setActivityProductsId(0);//报名id为0
        }
        activityprojectSKUPopModel.setProductid(bean.getId());//商品id
        activityprojectSKUPopModel.setShopId(UserPreferences.getShopId());
        String request = new Gson().toJson(activityprojectSKUPopModel);
        LogUtils.errorLong("报名", "req：" + request);

        loadingDialog.show();
        // The outcome arrives through one of the result callbacks, which closes the popup on
        // success.
        presenter.cancelGroupBooking(request);
    }

    /*
     * 报名输入框
     * */
    private void showInputDialog(final String title, final int type) {
        // Type 1 (price) uses a decimal number keyboard with a 10-character limit. Type 2 (stock)
        // uses whole numbers with a 5-character limit. Any other type keeps the 8-character limit
        // and input type 0.
        int inputtype = 0;
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        if (type == 2) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(5)};
            inputtype = InputType.TYPE_CLASS_NUMBER;
        } else if (type == 1) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(10)};
            inputtype = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        final EditDialog editDialog = new EditDialog(getContext());
        editDialog.setTitle(title)
                .setInputTypeAndFilters(inputtype, filters)
                .setCancelText("取消")
                .setOkText("确定")
                .setListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        editDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        // Normalises a dangling dot before parsing: "12." becomes "12.0" and ".5"
                        // becomes "0.5". A lone "." becomes ".0" and then "0.0", which parses to
                        // zero.
                        String inputText = editText.getText().toString();
                        if (inputText.length() != 0) {
                            if (inputText.substring(inputText.length() - 1).equals(".")) {
                                inputText = inputText + "0";
                            }
                            if (inputText.substring(0, 1).equals(".")) {
                                inputText = "0" + inputText;
                            }
                        }

                        double inputValue;
                        // Confirming an empty field gives 0, which sets every row's price or stock
                        // to zero.
                        if (inputText.equals("")) {
                            inputValue = 0;
                        } else {
                            inputValue = Double.parseDouble(inputText);
                        }
                        // Type 1 overwrites the activity price of every row. The stock branch
                        // truncates with an int cast, so 12.9 would become 12.
                        if (type == 1) {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityPrice(inputValue);
                            }
                        } else {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityStorage((int) inputValue);
                            }
                        }
                        // Redraws all rows, since every row may have changed.
                        skuAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                    }
                });
        editDialog.build().show();
    }

    /**
     * 升级店铺弹框
     *
     * @param msg 信息内容
     */
    private void showUpgradeDialog(String msg) {
        // The dialog is created only on the first call. Each call then rebinds the message text
        // and the button listener on the same instance.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_dialog_content);
        // A null or empty message is shown as blank text.
        content.setText(TextUtils.isEmpty(msg) ? "" : msg);
        QMUIRoundButton roundButton = dialog.findViewById(R.id.btn_sure);
        roundButton.setChangeAlphaWhenPress(true);
        roundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store-upgrade screen and then closes this dialog.
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    /**
     * 干掉这个Item,并检查列表是否为空
     */
    private void removeItemAndCheckEmpty() {
        // Removes the row at clickedPosition. The empty view is attached only when that was the
        // last row.
        adapter.remove(clickedPosition);
        if (adapter.getData().size() == 0) {
            //没有数据时显示的页面
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 此方法用于接收通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // refresh_common_regist_list stores the new keyword and reloads page 1 in either mode.
        // refresh_regist_list reloads only a mode 0 fragment, and refresh_unregist_list only a
        // mode 1 fragment, both with the keyword already held.
        if (messageEvent.getType().equals("refresh_common_regist_list")) {
            keyWord = messageEvent.getKeyWord();
            pageNo = 1;
            requestData();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            if (listType == 0) {
                pageNo = 1;
                presenter.loadGroupBooking("" + UserPreferences.getShopId(), keyWord, "" + pageNo, pageSize);
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            if (listType == 1) {
                pageNo = 1;
                presenter.updateGroupBooking("" + UserPreferences.getShopId(), keyWord, "" + pageNo, pageSize);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event subscription that initViews started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGroupBooking(BaseResponse<GroupBookingBean> response) {
        // A first page replaces the rows and a later page appends them. An empty first page clears
        // the list and shows the empty view, while an empty later page ends load-more.
        if (response.getCode() == 0) {
            GroupBookingBean bean = response.getData();
            // A successful response with null data returns without touching the list; on a later
            // page it fails the load-more and steps pageNo back.
            if (bean == null) {
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                return;
            }
            List<GroupBookingBean.ListBean> listBeans = bean.getList();
            if (listBeans != null && listBeans.size() > 0) {
                for (int i = 0; i < listBeans.size(); i++) {
                    // Marks each row with listType + 1, so mode 0 rows get item type 1 and mode 1
                    // rows get item type 2.
                    listBeans.get(i).setItemType(listType + 1);
                }
                if (pageNo == 1) {
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNo == 1) {
                    adapter.setNewData(null);//清除加载更多加载
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // For example, if the request for page 3 fails, pageNo drops back to 2 and the next
            // load-more asks for page 3 again.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGroupJoinResult(BaseResponse<GroupBookingBean> response) {
        // Handles its response exactly as showGroupBooking does, including the page rollback on
        // null data or an error code.
        if (response.getCode() == 0) {
            GroupBookingBean bean = response.getData();
            if (bean == null) {
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                return;
            }
            List<GroupBookingBean.ListBean> listBeans = bean.getList();
            if (listBeans != null && listBeans.size() > 0) {
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setItemType(listType + 1);
                }
                if (pageNo == 1) {
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNo == 1) {
                    adapter.setNewData(null);//清除加载更多加载
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The response is ignored.
     */
    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {

    }

    @Override
    public void showGroupResult(BaseResponse<BaseBean> response) {
        // Code 0 removes the tapped row, asks fragments in mode 1 to reload and closes the popup.
        // Code 2 opens the upgrade dialog with the server message, and any other code shows the
        // message as a toast.
        if (response.getCode() == 0) {
            removeItemAndCheckEmpty();
            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            // The refresh_unregist_list handler does not read this keyword; the receiving fragment
            // keeps using its own.
            messageEvent.setKeyWord("");
            // Every registered fragment receives this post, this one included, but only a fragment
            // whose listType is 1 reloads.
            EventBus.getDefault().post(messageEvent);
            if (popWindow != null) {
                popWindow.dismiss();
            }
        } else if (response.getCode() == 2) {
            showUpgradeDialog(response.getMsg());
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBargainResult(BaseResponse<BaseBean> response) {
        // On success it removes the tapped row, asks fragments in mode 0 to reload and closes the
        // popup. The server message is shown as a toast whatever the code.
        if (response.getCode() == 0) {
            removeItemAndCheckEmpty();
            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }
        ToastUtils.show(response.getMsg());
    }

    /**
     * This and the two callbacks after it have empty bodies, so those responses have no effect
     * here.
     */
    @Override
    public void showBargainInfo(BaseResponse<BafgainBean> response) {

    }

    @Override
    public void showBargainAction(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainRecords(BaseResponse<BargainRecordBean> response) {

    }
}
