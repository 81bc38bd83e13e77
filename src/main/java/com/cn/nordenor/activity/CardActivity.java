/*
 * Lists the user's bank cards through BankCardPresenter, which returns them to this screen via the
 * BankView callback getUserBankList. The "type" extra decides what a card tap does. With 1 the
 * card's number and id go back as the activity result and the screen closes. Otherwise a bottom
 * popup slides in and the tapped card's fields are kept for an unbind screen that the popup's
 * tvJieChu button opens. A MessageEvent of type "refresh_shop_bandcard" reloads the list. The
 * EventBus registration made in initData is removed in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CardRecyAdapter;
import com.cn.nordenor.contract.BankView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BankInfoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CardListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.BankCardPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardActivity extends BaseActivity implements View.OnClickListener,BankView {
    private RecyclerView recyclerView;
    private CardRecyAdapter adapter;
    private LinearLayout popupLayout;
    private View popTopView;
    private BankCardPresenter presenter;
    /**
     * Holder name of the card last tapped in unbind mode; null until then.
     */
    public String accountName;
    private int type=0;//type=1 选中后返回银行卡号 type=0 解除银行卡
    private String accountNumber,cardAddress;//银行卡号,开户行地址
    private int bankId;//银行卡Id
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cardactivity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type=getIntent().getIntExtra("type",0);
        EventBus.getDefault().register(this);
        presenter=new BankCardPresenter(this);
        presenter.loadBankCards(UserPreferences.getUserId());
        initTopBar();
    }

    /**
     * Builds the bottom popup and the card list with its add-card footer; the footer is added
     * before the adapter is attached.
     */
    private void initTopBar() {
        popTopView=findViewById(R.id.popTopView);
        popTopView.setOnClickListener(this);
        findViewById(R.id.tvJieChu).setOnClickListener(this);
        findViewById(R.id.tvQuXiao).setOnClickListener(this);
        popupLayout=(LinearLayout) findViewById(R.id.linPop);
        recyclerView=(RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CardRecyAdapter(this);
        View foot=LayoutInflater.from(this).inflate(R.layout.layout_carda_recy_item_foot,null);
        foot.findViewById(R.id.tvAddCarda).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_bg:
                        if (type==1){
                            // Selection mode: the card number goes back under "data" with result
                            // code 2, so the caller must check for code 2.
                            String cardNumber=""+ CardActivity.this.adapter.getData().get(position).getAccountNumber();
                            Intent intent=new Intent();
                            intent.putExtra("data",cardNumber);
                            intent.putExtra("",""+CardActivity.this.adapter.getData().get(position).getID());
                            CardActivity.this.setResult(2,intent);
                            CardActivity.this.finish();

                        }else {
                            // Unbind mode: the popup slides in from the bottom over 200 ms, and
                            // the tapped card's name, address, number and id are kept for
                            // tvJieChu.
                            CardActivity.this.popupLayout.setVisibility(View.VISIBLE);
                            Animation animation= AnimationUtils.loadAnimation(CardActivity.this, R.anim.pickerview_slide_in_bottom);
                            animation.setDuration(200);
                            CardActivity.this.popupLayout.startAnimation(animation);
                            accountName=CardActivity.this.adapter.getData().get(position).getAccountName();
                            cardAddress=CardActivity.this.adapter.getData().get(position).getAddress();
                            accountNumber=CardActivity.this.adapter.getData().get(position).getAccountNumber();
                            bankId=CardActivity.this.adapter.getData().get(position).getID();
                        }

                        break;
                }
            }
        });
        adapter.addFooterView(foot);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.popTopView:
        // Taps on the area above the popup slide it out; fast repeat taps are ignored. The popup
        // is hidden only in onAnimationEnd, so it stays visible until the slide finishes.
        if (DoubleUtils.isFastDoubleClick())return;
        Animation animation= AnimationUtils.loadAnimation(CardActivity.this, R.anim.pickerview_slide_out_bottom);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popupLayout.startAnimation(animation);
        break;
            case R.id.tvQuXiao:
                // Cancel hides the popup at once, without the slide-out.
                popupLayout.setVisibility(View.GONE);
                break;
            case R.id.tvAddCarda:
                // The list is not reloaded on return here; it reloads only when a refresh event
                // arrives.
                startActivity(new Intent(CardActivity.this,AddCardActivity.class));
                break;
            case R.id.tvJieChu:
                popupLayout.setVisibility(View.GONE);
                // If no card has been tapped yet, a toast is shown and nothing opens. After a tap
                // the stored fields remain until another card is tapped.
                if (accountNumber==null||accountName==null){
                    ToastUtils.show(this,"");
                    return;
                }
                startActivity(new Intent(this,RelieveCardActivity.class)
                        .putExtra("accountName",accountName)
                        .putExtra("accountNumber",accountNumber)
                        .putExtra("bankId",bankId)
                        .putExtra("cardAddress",cardAddress));
                break;
        }
    }

    @Override
    public void getUserBankList(List<CardListBean> mList) {
        adapter.setNewData(mList);
    }

    @Override
    public void getchinabanks(BaseResponse<List<BankInfoBean>> bean) {

    }

    @Override
    public void getBandSMS(BaseResponse<String> bean) {

    }

    @Override
    public void addUserbank(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void deluserBank(BaseResponse<BaseBean> bean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event){
        if (event.getType().equals("refresh_shop_bandcard")){
          presenter.loadBankCards(UserPreferences.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen; the presenter null check
        // covers a destroy that happens before initData has run.
        EventBus.getDefault().unregister(this);
        if (presenter!=null)presenter.clearDisposables();
    }
}
