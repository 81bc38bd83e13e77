/*
 * Bottom popup that lists the user's bank cards with single selection and reports the chosen card.
 * The constructor builds a CommonPopWindow whose content callback runs initView, which sets up the
 * list, an add-card footer and a BankCardPresenter that loads the cards; results arrive in
 * getUserBankList, which preselects a card from bankId. The constructor also registers with
 * EventBus and dismiss() unregisters, so each instance needs dismiss() to balance that
 * registration.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.AddCardActivity;
import com.cn.nordenor.adapter.BankCardListAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.BankView;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankListPopupWindow implements View.OnClickListener, BankView {
    /**
     * Card ID, as text, to preselect; empty or null means the first card is preselected.
     */
    private final String bankId;
    private CommonPopWindow bankListPop;
    private BankCardListAdapter bankCardListAdapter;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    private final Context context;
    private BankCardPresenter bankCardPre;
    public BankListPopupWindow(final Context context, String id) {
        this.context=context;
        bankId=id;
        bankListPop = CommonPopWindow.newBuilder() //自定义View:自己实例化PopupWindiw
                .setView(R.layout.layout_pop_bank_list)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置pop宽高
                .setBackgroundDarkEnable(true) //设置背景变暗
                .setBackgroundAlpha(0.8f)//背景透明度（0-1.0f）
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {//为pop 窗中的ID设置一个监听器
                    @Override
                    public void getChildView(PopupWindow view, View contentView, int layoutResId) {
                        // Only the layout_pop_bank_list content triggers initView, which builds
                        // the list and starts the first load.
                        switch (layoutResId){
                            case R.layout.layout_pop_bank_list://自定义布局
                                initView(contentView);
                                break;
                        }
                    }
                })
                .build(context);
        EventBus.getDefault().register(this);
    }
    private void initView(View contentView){
        // The footer is inflated without a parent and attached to the adapter, so it sits after
        // the last card; its add-card row opens AddCardActivity through onClick.
        View footview = LayoutInflater.from(context).inflate(R.layout.item_bank_footview, null);
        footview.findViewById(R.id.ly_add_card).setOnClickListener(this);
        RecyclerView rv_list = (RecyclerView) contentView.findViewById(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        bankCardListAdapter=new BankCardListAdapter(context);
        if(bankCardListAdapter.getFooterLayoutCount()==0){
            bankCardListAdapter.addFooterView(footview);
        }
        rv_list.setAdapter(bankCardListAdapter);
        // Clicking a row makes it the only checked card; notifyDataSetChanged rebinds every row so
        // the previous check mark clears.
        bankCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for(int i=0;i<bankCardListAdapter.getData().size();i++){
                    CardListBean cardListBean = bankCardListAdapter.getData().get(i);
                    if(i==position){
                        cardListBean.setCheck(true);
                    }else {
                        cardListBean.setCheck(false);
                    }
                }
                bankCardListAdapter.notifyDataSetChanged();
            }
        });
        contentView.findViewById(R.id.tv_finish).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        bankCardPre = new BankCardPresenter(this);
        bankCardPre.loadBankCards(UserPreferences.getUserId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent){
        // Only this event type triggers a reload; bankCardPre is assigned in initView, so the
        // reload relies on that having run.
        if(messageEvent.getType().equals("refresh_shop_bandcard")){
            bankCardPre.loadBankCards(UserPreferences.getUserId());
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                CommonPopWindow.dismiss();
                break;
            case R.id.ly_add_card:
                //添加银行卡
                context.startActivity(new Intent(context, AddCardActivity.class));
                break;
            case R.id.tv_finish:
                // Finish hands the first checked card to the listener and closes the popup; when
                // no card is checked, nothing happens and the popup stays open.
                for(int i=0;i<bankCardListAdapter.getData().size();i++){
                    CardListBean cardListBean = bankCardListAdapter.getData().get(i);
                    if(cardListBean.isCheck()){
                        if(onItemClickListener!=null){
                            onItemClickListener.onItemClick(cardListBean);
                        }
                        if (bankListPop != null&&bankListPop.getPopupWindow().isShowing()) {
                            CommonPopWindow.dismiss();
                        }
                        break;
                    }
                }
                break;
        }

    }
    public void show(View view){
        if (bankListPop != null) {
            bankListPop.showAsBottom(view);
        }
    }

    /**
     * Also unregisters from EventBus, balancing the registration made in the constructor.
     */
    public void dismiss() {
        if (bankListPop != null) {
            if (bankListPop.getPopupWindow().isShowing()) {
                CommonPopWindow.dismiss();
            }
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * The other BankView callbacks are empty, so errors, loading completion and other bank
     * operations get no reaction in this popup.
     */
    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showDataException(String text) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void getBandSMS(BaseResponse<String> response) {

    }

    @Override
    public void getUserBankList(List<CardListBean> cardList) {
        // When bankId is empty, only the first card is checked; otherwise the card whose ID text
        // equals bankId. Example: bankId "17" with IDs 5 and 17 checks the second card; with no
        // match none is checked, so Finish does nothing until a row is tapped.
        if(cardList!=null&&cardList.size()>0){
            for(int i=0;i<cardList.size();i++){
                CardListBean card = cardList.get(i);
                // Concatenating with an empty string turns the ID into text so equals can compare
                // it with bankId.
                String bankCardId="" + card.getID();
                if(TextUtils.isEmpty(bankId)){
                    if(i==0){
                        card.setCheck(true);
                    }else {
                        card.setCheck(false);
                    }
                }else {
                    if(bankId.equals(bankCardId)){
                        card.setCheck(true);
                    }else {
                        card.setCheck(false);
                    }
                }

            }
        }
        // The list is handed over even when null or empty, replacing whatever the adapter showed
        // before.
        bankCardListAdapter.setNewData(cardList);
    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void getchinabanks(BaseResponse<List<BankInfoBean>> response) {

    }

    @Override
    public void deluserBank(BaseResponse<BaseBean> baseResponse) {

    }

   /**
    * Receives the card confirmed with Finish.
    */
   public interface OnItemClickListener{
        void onItemClick(CardListBean cardListBean);
   }
}
