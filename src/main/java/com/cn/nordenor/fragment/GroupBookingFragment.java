/*
 * Shows one tab of a shop's group-buy product list and lets the shop sign a product up, edit its
 * group-buy SKUs or leave the activity. The position argument picks the tab, and requestList picks
 * the matching presenter query for it. initViews wires the refresh header, the list adapter and
 * the click handlers, and lazyLoad starts the first request. The presenter's callbacks then either
 * replace or extend the list, depending on pageIndex. A row action opens a bottom popup of SKU
 * rows built from that row. Bulk edits go through an input dialog, and submitting sends the rows
 * to the presenter as JSON. A successful operation removes the tapped row and posts an EventBus
 * message that makes the instance with the matching position reload.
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
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.GroupBuyPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBookingFragment extends BaseFragment implements GroupBookingView {

    /**
     * Tab index read from the arguments. With 0, requestList calls createGroupBooking, and with
     * any other value it calls joinGroupBooking. The value plus one is also stamped on every
     * loaded row as its item type.
     */
    private int position;
    private RecyclerView rv_list;
    private GroupBookIngAdapter adapter;
    private GroupBuyPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. Refresh and keyword search reset it to 1, and load-more raises it
     * before requesting. A failed later page steps it back, so the next load-more asks for the
     * same page again.
     */
    private int pageIndex = 1;
    /**
     * Sent to the presenter unchanged as the page size.
     */
    private String pageSize = "20";
    /**
     * Search keyword passed with every list request. It stays empty until a
     * refresh_common_regist_list event supplies one.
     */
    private String keyWord = "";

    /**
     * Rebuilt by initPopWindow each time showSkuPopup runs, so it holds the popup for the row
     * tapped most recently.
     */
    private CommonPopWindow popWindow;
    private NiceImageView popImage;
    private TextView popTitle, popMarketPrice, popPrice;
    private RecyclerView mRecyclerView;
    private ActivityProjectSkuAdapter skuAdapter;
    /**
     * Rows shown in the popup, and the same list instance that skuAdapter displays. showSkuPopup
     * clears and refills it, and the bulk edits change its elements in place.
     */
    private List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    private TextView submitButton;


    private CustomDialog dialog;
    /**
     * Adapter index of the row whose child view was tapped last. removeItem drops this index once
     * an operation reports success.
     */
    private int clickedPosition;

    /**
     * Inflated once in initViews and reused as the empty view whenever a first page comes back
     * empty or the last row is removed.
     */
    private View nullDataView;

    /**
     * Stores position in the arguments bundle so that it survives fragment recreation; initViews
     * reads it back.
     */
    public static GroupBookingFragment newInstance(int position) {
        GroupBookingFragment fragment = new GroupBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Paired with the unregister call in onDestroy. Without that pairing, renfreshData would
        // keep receiving events after the fragment is destroyed.
        EventBus.getDefault().register(this);

        // Relies on the fragment being created through newInstance, since only then are the
        // arguments set.
        position = getArguments().getInt("position");

        presenter = new GroupBuyPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response handler replace the list through
                // setNewData instead of appending to it.
                pageIndex = 1;
                requestList();
            }
        });

        nullDataView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        adapter = new GroupBookIngAdapter(getContext(), "拼团价");
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body opens the product detail screen, passing the row's id and
                // adordersn.
                GroupBookingBean.ListBean bean = (GroupBookingBean.ListBean) GroupBookingFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("adordersn", bean.getAdordersn());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean bean = (GroupBookingBean.ListBean) GroupBookingFragment.this.adapter.getData().get(position);

                // Recorded before the action starts so that the result callbacks know which row to
                // remove on success.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tvTuichuhuodong:
                        loadingDialog.show();
                        // Leaving the activity sends the row's activityProductsId and the shop id.
                        // The loading dialog stays up until the presenter calls back.
                        presenter.updateGroupStatus("" + bean.getActivityProductsId(), UserPreferences.getShopId() + "");
                        break;
                    case R.id.tvBianji:
                        // Type 1 (edit) builds the popup from the row's existing activity SKUs,
                        // while type 0 (sign-up) builds it from the plain SKUs.
                        showSkuPopup(bean, 1);
                        break;
                    case R.id.ly_baoming:
                        showSkuPopup(bean, 0);
                        break;

                }

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request goes out. The response handlers lower it
                // again if that page fails, so the count does not drift.
                pageIndex += 1;
                requestList();
            }
        }, rv_list);

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();

        // Also ends the pull-to-refresh animation that the refresh listener started.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Makes the first request of the tab, showing the loading dialog until the response
        // arrives.
        loadingDialog.show();
        requestList();
    }

    private void requestList() {
        if (position == 0) {
            presenter.createGroupBooking(UserPreferences.getShopId() + "", keyWord, pageIndex + "", pageSize);
        } else {
            presenter.joinGroupBooking(UserPreferences.getShopId() + "", keyWord, pageIndex + "", pageSize);
        }
    }

    /**
     * Fills skuList for the tapped row and shows the popup. For type 0, each plain SKU becomes a
     * row with id 0, and its activity price is the SKU's own activity price, or its price when
     * that is 0. For type 1, each activity SKU keeps its ID, activity price and stock, and takes
     * its spec values and price from the plain SKU with the same goods id. The popup's header
     * shows the row's picture, name, market price and member price.
     */
    public void showSkuPopup(GroupBookingBean.ListBean bean, int type) {
        // Must run first, because the popup builder's getChildView callback is what assigns
        // skuAdapter, popImage, popTitle and the other popup fields used below.
        initPopWindow(bean, type);
        skuList.clear();
        if (type == 0) {
            List<GroupBookingBean.ListBean.SkuBean> sku = bean.getSku();
            for (int i = 0; i < sku.size(); i++) {
                GroupBookingBean.ListBean.SkuBean skuBean = sku.get(i);

                ActivityprojectSKUPopModel.SkuBean skuRow = new ActivityprojectSKUPopModel.SkuBean();
                skuRow.setId(0);
                // Example: a SKU with activityprice 0 and price 25 gets an activity price of 25;
                // one with activityprice 18 keeps 18.
                skuRow.setActivityPrice(skuBean.getActivityprice() == 0 ? skuBean.getPrice() : skuBean.getActivityprice());
                skuRow.setActivityStorage(skuBean.getStorage());
                skuRow.setGoods_Id(skuBean.getGood_id());
                skuRow.setSpec_values(skuBean.getSpec_values());
                skuRow.setPrice(skuBean.getPrice());
                skuList.add(skuRow);
            }
        } else {
            List<GroupBookingBean.ListBean.ActivitySkuBean> activity_sku = bean.getActivity_sku();
            List<GroupBookingBean.ListBean.SkuBean> sku = bean.getSku();

            for (int i = 0; i < activity_sku.size(); i++) {
                GroupBookingBean.ListBean.ActivitySkuBean activitySkuBeans = activity_sku.get(i);

                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(activitySkuBeans.getID());
                skuBean.setActivityPrice(activitySkuBeans.getActivityPrice());
                skuBean.setActivityStorage(activitySkuBeans.getActivityStorage());
                skuBean.setGoods_Id(activitySkuBeans.getGoods_Id());
                // Scans every plain SKU, so if several share the goods id the last one wins. If
                // none match, this row's spec values and price stay unset.
                for (int i1 = 0; i1 < sku.size(); i1++) {
                    if (sku.get(i1).getGood_id() == activitySkuBeans.getGoods_Id()) {
                        skuBean.setSpec_values(sku.get(i1).getSpec_values());
                        skuBean.setPrice(sku.get(i1).getPrice());

                    }
                }


                skuList.add(skuBean);
            }
        }
        // Hands the adapter the same skuList instance, so later in-place edits to skuList are what
        // the adapter shows.
        skuAdapter.setNewData(skuList);
        GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE), popImage);
        popTitle.setText(bean.getProductname());
        popMarketPrice.setText("¥ " + AppUtils.formatPrice(bean.getMarketprice()));
        popPrice.setText("¥ " + AppUtils.formatPrice(bean.getMemberprice()));

        if (null == popWindow) {
            return;
        }

        if (type == 1) {
            submitButton.setText("保存修改");
        } else {
            submitButton.setText("报名");
        }
        // Anchored to refreshLayout and placed at the bottom centre of the window.
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds a new popup on every call: full width, 400 dp tall, dimmed background, closed by an
     * outside touch. The listener captures bean and type, so the submit button acts on the row
     * that opened this popup.
     */
    @SuppressLint("WrongConstant")
    private void initPopWindow(final GroupBookingBean.ListBean bean, final int type) {
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 400))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true).setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.layout_activity_project_sku_pop) {
                            popImage = view.findViewById(R.id.pop_img);
                            popTitle = view.findViewById(R.id.pop_tvTitle);
                            popMarketPrice = view.findViewById(R.id.poptvshichangPrice);
                            popPrice = view.findViewById(R.id.poptvPrice);
                            mRecyclerView = view.findViewById(R.id.mRecyclerView);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, getContext());
                            // Sets the adapter's price mode to 1 before the adapter is attached to
                            // the list.
                            skuAdapter.setPriceType(1);
                            submitButton = view.findViewById(R.id.tvWangcheng);
                            mRecyclerView.setAdapter(skuAdapter);
                            skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.rel_1:
                                            // Either tap opens a bulk dialog. The tapped row's
                                            // position is not used, because the confirmed value is
                                            // applied to every SKU row.
                                            showInputDialog("请输入拼团价", 1);
                                            break;
                                        case R.id.rel_2:
                                            showInputDialog("请输入库存", 2);
                                            break;
                                    }
                                }
                            });

                            if (type == 1) {
                                submitButton.setText("保存修改");
                            } else {
                                submitButton.setText("报名");
                            }
                            view.findViewById(R.id.tvWangcheng).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSignUp(bean, type);
                                }
                            });

                            view.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Hides the soft keyboard before closing, so it does not stay
                                    // open over the fragment.
                                    ClipboardUtils.hideKeyboard(getContext(), view);
                                    popWindow.dismiss();
                                }
                            });

                        }
                    }
                }).build(getContext());
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The later call sets the mode that stays in effect, adjust-resize, so the popup resizes
        // when the keyboard appears.
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    // 提交拼团
    private void submitSignUp(GroupBookingBean.ListBean bean, int type) {
        // Checks every row before anything is sent. A single row whose activity price is equal to
        // or above its price stops the submit with a toast. Example: price 30 with activity price
        // 30 is rejected, while 29.9 passes.
        List<ActivityprojectSKUPopModel.SkuBean> data = skuAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getActivityPrice() >= data.get(i).getPrice()) {
                ToastUtils.show("拼团价不能高于店铺价");
                return;
            }
        }
        ActivityprojectSKUPopModel skuPopModel = new ActivityprojectSKUPopModel();
        // Uses the adapter's own list, so the values sent are the ones the bulk dialogs wrote into
        // it.
        skuPopModel.setSku(data);
        // 编辑时传入原 ActivityProductsId，报名时为 0
        if (type == 1) {
            skuPopModel.setActivityProductsId(bean.getActivityProductsId());
        } else {
            skuPopModel.setActivityProductsId(0);
        }

        skuPopModel.setProductid(bean.getId());
        skuPopModel.setShopId(UserPreferences.getShopId());

        Gson gson = new Gson();
        // The request body is the whole model, with SKUs, activity product id, product id and shop
        // id, serialised by Gson. It is logged and then passed to the presenter.
        String jsonData = gson.toJson(skuPopModel);
        LogUtils.errorLong("报名", "req：" + jsonData);
        loadingDialog.show();

        presenter.cancelGroupBooking(jsonData);
    }

    // 拼团价、库存输入
    private void showInputDialog(String hintStr, int inputType) {
        // Stock (type 2) accepts digits only, up to 5 characters. Price (type 1) accepts digits
        // with a decimal point, up to 10 characters. Any other type keeps input type 0 with an
        // 8-character limit.
        InputFilter[] editFilters = new InputFilter[1];
        int iType = 0;
        if (inputType == 2) { // 库存
            iType = InputType.TYPE_CLASS_NUMBER;
            editFilters[0] = new InputFilter.LengthFilter(5);
        } else if (inputType == 1) {// 拼团价
            iType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            editFilters[0] = new InputFilter.LengthFilter(10);
        } else {
            editFilters[0] = new InputFilter.LengthFilter(8);
        }

        EditDialog editDialog = new EditDialog(getContext());
        editDialog.setTitle(hintStr)
                .setInputTypeAndFilters(iType, editFilters)
                .setCancelText("取消")
                .setOkText("确定")
                .setListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        editDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String inputText = editText.getText().toString();
                        // Normalises the text before parsing. "12." becomes "12.0" and ".5"
                        // becomes "0.5". A lone "." first becomes ".0" and then "0.0". Empty text
                        // is treated as 0 below.
                        if (inputText.length() != 0) {
                            if (inputText.substring(inputText.length() - 1).equals(".")) {
                                inputText += "0";
                            }

                            if (inputText.substring(0, 1).equals(".")) {
                                inputText = "0" + inputText;//小数点前加0
                            }
                        }
                        double inputValue = 0.0;
                        if (inputText.equals("")) {
                            inputValue = 0.0;//如果为空就输入0
                        } else {
                            inputValue = Double.parseDouble(inputText);
                        }
                        // The value goes to every SKU row. Stock is cast to int, so any fraction
                        // is dropped.
                        if (inputType == 1) {
                            // 批量设置拼团价
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityPrice(inputValue);
                            }

                        } else {
                            // 批量设置库存
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityStorage((int) inputValue);
                            }
                        }
                        // The rows were changed in place, so the adapter has to be told to redraw
                        // them.
                        skuAdapter.notifyDataSetChanged();
                        editDialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_group_booking;
    }

    /**
     * Returns 0 as the loading view id.
     */
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> baseResponse) {

    }

    @Override
    public void onGroupBookingLoaded(BaseResponse<GroupBookingBean> bean) {
        // Only code 0 touches the list; any other code shows the server message. On a later page,
        // another code or a null data body fails the load-more and steps pageIndex back.
        if (bean.getCode() == 0) {
            GroupBookingBean data = bean.getData();
            if (null == data) {
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                return;
            }

            List<GroupBookingBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    // Example: rows loaded on tab 0 get item type 1, and rows on tab 1 get item
                    // type 2.
                    list.get(i).setItemType(position + 1);
                }

                // Page 1 replaces the adapter's data, while later pages are appended after the
                // existing rows.
                if (pageIndex == 1) {
                    adapter.setNewData(data.getList());
                } else {
                    adapter.addData(data.getList());
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows nullDataView. An empty later page
                // tells the adapter there is nothing more to load.
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(nullDataView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(bean.getMsg());
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onGroupBookingUpdated(BaseResponse<GroupBookingBean> data) {
        if (data.getCode() == 0) {
            GroupBookingBean bean = data.getData();
            if (null == bean) {
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                return;
            }

            List<GroupBookingBean.ListBean> list = bean.getList();
            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(position + 1);
                }

                if (pageIndex == 1) {
                    adapter.setNewData(bean.getList());
                } else {
                    adapter.addData(bean.getList());
                }
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(nullDataView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(data.getMsg());
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {
        // Code 0 removes the tapped row, posts refresh_unregist_list so that the instance at
        // position 1 reloads its first page, and closes the popup. Code 2 offers a store upgrade
        // with the server message. Any other code just shows the message.
        if (data.getCode() == 0) {
            removeItem();

            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);//发送通知

            if (null != popWindow) {
                popWindow.dismiss();
            }
        } else if (data.getCode() == 2) {
            // 需要升级店铺
            showUpgradeDialog(data.getMsg());
        } else {
            ToastUtils.show(data.getMsg());
        }
    }

    /**
     * The dialog is built on first use and then reused. Its text and button listener are set again
     * on each show, so the latest message and click handler apply.
     */
    private void showUpgradeDialog(String msg) {
        if (null == dialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }

        dialog.show();
        TextView tv_dialog_content = dialog.findViewById(R.id.tv_dialog_content);
        // A null or empty message shows as blank text.
        tv_dialog_content.setText(TextUtils.isEmpty(msg) ? "" : msg);

        QMUIRoundButton btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens the store upgrade screen and then closes the dialog.
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the row at clickedPosition. When the last row goes, nullDataView is shown.
     */
    private void removeItem() {
        adapter.remove(clickedPosition);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(nullDataView);
        }
    }


    @Override
    public void onCancelResult(BaseResponse<BaseBean> data) {
        // On code 0, removes the tapped row, posts refresh_regist_list so that the instance at
        // position 0 reloads, and closes the popup. The server message is shown as a toast whether
        // the call succeeded or failed.
        if (data.getCode() == 0) {
            removeItem();

            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);//发送通知

            if (null != popWindow) {
                popWindow.dismiss();
            }
        }
        ToastUtils.show(data.getMsg());
    }

    @Override
    public void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> data) {

    }

    @Override
    public void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> data) {

    }

    @Override
    public void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> data) {

    }

    @Override
    public void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> data) {

    }

    // eventbus传值更新订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Search events reach every instance and reload each tab from page 1 with the new keyword.
        // The other two event types reload only the tab whose position matches and keep the
        // current keyword. None of these reloads shows the loading dialog.
        if (messageEvent.getType().equals("refresh_common_regist_list")) {
            keyWord = messageEvent.getKeyWord();
            pageIndex = 1;
            requestList();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                pageIndex = 1;
                presenter.createGroupBooking(UserPreferences.getShopId() + "", keyWord, pageIndex + "", pageSize);
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            if (position == 1) {
                pageIndex = 1;
                presenter.joinGroupBooking(UserPreferences.getShopId() + "", keyWord, pageIndex + "", pageSize);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

}
