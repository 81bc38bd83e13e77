/*
 * A bottom popup that lists a shop's user orders, with search and paged loading. The constructor
 * builds a CommonPopWindow whose inflated layout is wired in initView, which creates the adapter,
 * loading dialog and UserOrderPresenter and requests the first page. The presenter answers through
 * userorderlist, which replaces or appends rows depending on the shared page counter. Searching
 * resets page to 1 and reloads with the keyword, while scrolling to the end increments page.
 * Tapping a row opens order details; the adapter's other click is passed to the caller's
 * OnItemClickListener together with the popup.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.adapter.UserOrderAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.contract.UserOrderView;
import com.cn.nordenor.presenter.UserOrderPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

public class UserOrderPopupWindow implements View.OnClickListener,UserOrderView {
    private EditText editOrderSearch;
    private OnItemClickListener onItemClickListener;
    private UserOrderAdapter userOrderAdapter;
    private Context context;
    private CommonPopWindow orderPop;
    private String shopid = "";
    private String text = "";
    /**
     * One-based page number, sent to the presenter as a string; userorderlist reads it to choose
     * between replacing and appending, so it must be set before each request.
     */
    private int page = 1;
    /**
     * The last search term, reused by load-more requests so that later pages stay within the same
     * search.
     */
    private String keyword = "";
    private UserOrderPresenter userOrderPre;
    private LoaddingDialog loaddingDialog;

    public UserOrderPopupWindow(Context con,String shopid){
        context = con;
        this.shopid = shopid;
        orderPop = CommonPopWindow.newBuilder().setView(R.layout.layout_pop_user_order)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f) //调整屏幕透明度
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // initView runs only when the callback reports this layout, and everything
                        // it creates (adapter, presenter, dialog, search box) stays null until
                        // then.
                        if (layoutResId == R.layout.layout_pop_user_order) {
                            initView(view);
                        }
                    }
                }).build(con);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private void initView(View view){
        RecyclerView rv_order = view.findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new LinearLayoutManager(context));
        rv_order.setHasFixedSize(true);
        userOrderAdapter = new UserOrderAdapter(context);
        rv_order.setAdapter(userOrderAdapter);
        userOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserOrderBean.ListBean listBean = (UserOrderBean.ListBean) userOrderAdapter.getData().get(position);
                // The order id is taken from the first entry of the row's info list.
                int orderid = listBean.getInfo().get(0).getOrderid();
                Intent intent = new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("orderid",orderid);
                context.startActivity(intent);
            }
        });
        // This second click path defined by UserOrderAdapter hands the row, its position and the
        // popup to the caller instead of opening details, and it is dropped when no listener is
        // set.
        userOrderAdapter.setItemClickListener(new UserOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserOrderBean.ListBean listBean = (UserOrderBean.ListBean) userOrderAdapter.getData().get(position);
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(listBean,position,orderPop);
                }
            }
        });
        userOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request so that userorderlist appends the result; on
                // an error it is stepped back.
                page++;
                userOrderPre.loadUserOrders(UserPreferences.getUserId(),shopid,"0",keyword,""+page);
            }
        },rv_order);
        editOrderSearch = view.findViewById(R.id.edit_order);
        editOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // Only an emptied search box triggers a reload: it clears the keyword and reloads
                // page 1, so deleting the text brings back the unfiltered list without pressing
                // search.
                if (s != null && s.length() == 0){
                    loaddingDialog.show();
                    keyword = "";
                    page = 1;
                    userOrderPre.loadUserOrders(UserPreferences.getUserId(),shopid,"0",keyword,""+page);
                }
            }
        });
        editOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loaddingDialog.show();
                    // The keyword is the raw box text, not trimmed.
                    keyword = editOrderSearch.getText().toString();
                    page = 1;
                    userOrderPre.loadUserOrders(UserPreferences.getUserId(),shopid,"0",keyword,""+page);
                    // Returning true consumes the search action, while other actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // The listeners above use loaddingDialog and userOrderPre only on later user events, so
        // creating them after wiring is enough; the first load uses page 1 and an empty keyword.
        loaddingDialog = new LoaddingDialog(context);
        loaddingDialog.show();
        userOrderPre = new UserOrderPresenter(this);
        userOrderPre.loadUserOrders(UserPreferences.getUserId(),shopid,"0",keyword,""+page);
    }

    /**
     * The text reaches the list only once initView has created the adapter; before that it is just
     * stored in the field.
     */
    public void setData(String text){
        this.text = text;
        if (userOrderAdapter != null){
            userOrderAdapter.setButtonText(text);
            userOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                // Closing goes through CommonPopWindow's static dismiss, not through this
                // instance's popup.
                CommonPopWindow.dismiss();
                break;
            case R.id.iv_search:
                loaddingDialog.show();
                page = 1;
                keyword = editOrderSearch.getText().toString();
                userOrderPre.loadUserOrders(UserPreferences.getUserId(),shopid,"0",keyword,""+page);
                break;
        }
    }

    public void show(View view){
        if (orderPop != null){
            orderPop.showAsBottom(view);
        }
    }

    public void dismiss(){
        // Dismissal happens only while the popup is showing.
        if (orderPop != null && orderPop.getPopupWindow().isShowing()){
            CommonPopWindow.dismiss();
        }
    }

    @Override
    public void userorderlist(BaseResponse<UserOrderBean> response) {
        // The dialog is hidden first so that it closes on both success and error codes.
        loaddingDialog.dismiss();
        if (response.getCode() == 0){
            UserOrderBean userOrderBean = response.getData();
            if (userOrderBean == null){
                return;
            }
            List<UserOrderBean.ListBean> list = userOrderBean.getList();
            if (list != null && list.size() > 0){
                // Page 1 means an initial load or a fresh search, so its rows replace the list;
                // later pages are appended, and load-more is marked complete. Example: a search
                // sets page 1 and replaces the rows, then a scroll sets page 2 and its rows are
                // added below.
                if (page == 1){
                    userOrderAdapter.setNewData(list);
                }else {
                    userOrderAdapter.addData(list);
                }
                userOrderAdapter.loadMoreComplete();
            }else {
                // An empty first page clears the list, while an empty later page tells the adapter
                // there is nothing more to load.
                if (page == 1){
                    userOrderAdapter.setNewData(null);
                }else {
                    userOrderAdapter.loadMoreEnd();
                }
            }
        }else {
            ToastUtils.show(response.getMsg());
            // A failed load-more rolls page back so the next scroll asks for the same page again.
            // For example, if page 3 fails, page becomes 2 and the next scroll requests 3. A
            // failed first page only shows the message.
            if (page > 1){
                page--;
                userOrderAdapter.loadMoreFail();
            }
        }
    }

    /**
     * These UserOrderView callbacks are empty, so those presenter events change nothing here; the
     * loading dialog is hidden only in userorderlist.
     */
    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showNetworkException() {

    }

    /**
     * The caller receives the popup along with the row, so it can act on the popup, for example to
     * close it.
     */
    public interface OnItemClickListener{
        void onItemClick(UserOrderBean.ListBean listBean, int position, CommonPopWindow orderPop);
    }
}
