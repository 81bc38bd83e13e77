/*
 * Lists the accounts saved in UserPreferences' user map, with the current one first, and lets the
 * user switch to, delete or add an account. On start it sends the saved user ids as one
 * comma-joined string to the unread presenter, and showUnreadList copies each returned message
 * count onto the matching account. Switching rewrites the stored login and shop fields and
 * reconnects the chat web socket for the new user id. It then posts two EventBus events and, after
 * one second, opens MainActivity and finishes. Deleting removes the entry from the adapter and
 * from the stored map, which is written back as JSON.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AccountAdapter;
import com.cn.nordenor.contract.UnreadView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.bean.UsersUnreadBean;
import com.cn.nordenor.presenter.UnreadMessagePresenter;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.WebSocketConfig;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchAccountActivity extends BaseActivity implements View.OnClickListener,UnreadView {
    private AccountAdapter accountAdapter;
    /**
     * The list given to the adapter. It is filled in initData, and showUnreadList updates its
     * unread counts.
     */
    private ArrayList<UserDataModel.DataBean> accounts = new ArrayList<>();
    private UnreadMessagePresenter accountPresenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, SwitchAccountActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "切换账号";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen with AppManager, whose finishAllActivity is called when the user
        // adds an account.
        AppManager.getInstance().addActivity(this);
        accountPresenter = new UnreadMessagePresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        HashMap<Integer, UserDataModel.DataBean> userMap = UserPreferences.getUserInfo();
        accounts.clear();
        if(userMap!=null) {
            // The current user is inserted at index 0 and the others are appended in map key
            // order. HashMap does not define that order.
            for(int userKey : userMap.keySet()){
                UserDataModel.DataBean bean = userMap.get(userKey);
                // Compares the stored id string with the key as text, so key 1024 matches "1024".
                if(UserPreferences.getUserId().equals(""+userKey)){
                    bean.setCurrentUser(true);
                    accounts.add(0, bean);
                } else {
                    bean.setCurrentUser(false);
                    accounts.add(bean);
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountAdapter(this);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setNewData(accounts);
        accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserDataModel.DataBean bean = accountAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_item:
                        // A quick second tap is ignored so a switch is not started twice.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        switchAccount(bean);
                        break;
                    case R.id.tv_delete:
                        // The logged-in account cannot be deleted; only a toast is shown.
                        int userId = bean.getUser().getUser_id();
                        if(UserPreferences.getUserId().equals(""+userId)){
                            ToastUtils.show("当前登录账号不可清空");
                            return;
                        }
                        // Removes the row first, then deletes the entry from the stored map.
                        accountAdapter.remove(position);
                        removeAccount(userId);
                        break;
                }
            }
        });
        accountAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final UserDataModel.DataBean item = accountAdapter.getData().get(position);
                // A long press on the current account opens no dialog. The method returns false on
                // both paths.
                if(UserPreferences.getUserId().equals(""+item.getUser().getUser_id())){
                 return false;
                }
                new AlertDialog.Builder(SwitchAccountActivity.this).setMessage("确定清空该账号记录？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only when the user confirms. It uses the position captured when the
                        // dialog was built.
                        removeAccount(item.getUser().getUser_id());
                        accountAdapter.remove(position);
                    }
                }).setNegativeButton("取消", null).show();
                return false;
            }
        });
        findViewById(R.id.rl_add_account).setOnClickListener(this);
        // Builds the id list, for example ids 5, 9 and 12 give "5,9,12". An account without a user
        // is skipped, so [5, missing] gives "5,".
        String userIds = "";
        for(int i=0;i<accounts.size();i++) {
            UserDataModel.DataBean.UserBean bean = accounts.get(i).getUser();
            if(bean!=null){
                int userId = bean.getUser_id();
                if(i!=accounts.size()-1) {
                    userIds+= userId+",";
                } else {
                    userIds+= userId;
                }
            }
        }
        accountPresenter.loadUnreadUsers(userIds);
    }

    /**
     * Reads the saved map, removes the Integer key and writes the whole map back as JSON. Nothing
     * happens when no map is stored.
     */
    private void removeAccount(int userId){
        HashMap<Integer, UserDataModel.DataBean> userMap = UserPreferences.getUserInfo();
        if(userMap== null)
            return;
        userMap.remove(userId);
        UserPreferences.setUserInfo(new Gson().toJson(userMap));
    }

    /**
     * Without a user bean, the previous user id stays stored and the socket reconnects for it.
     * getShop() must return a shop, because its id and number are read unconditionally.
     */
    private void switchAccount(UserDataModel.DataBean bean){
        loadingDialog.show();
        UserDataModel.DataBean.UserBean userBean = bean.getUser();
        if (userBean != null) {
            UserPreferences.setUserId(""+userBean.getUser_id());
            UserPreferences.setCanUpdateUsername(userBean.isIscanupdateusername());
            MobclickAgent.onProfileSignIn(""+userBean.getUser_id());
            UserPreferences.setUserPassword(userBean.getPassword());
            UserPreferences.setUserName(userBean.getUser_name());
            UserPreferences.setNickName(userBean.getNickname());
            UserPreferences.setMobilePhone(userBean.getMobile_phone());
            UserPreferences.setUserRank(""+userBean.getUser_rank());
            UserPreferences.setUserHeadUrl(""+userBean.getHead_Url());
            UserPreferences.setToken(userBean.getAndroid_token());
        }
        UserPreferences.setShopId(bean.getShop().getShopId());
        UserPreferences.setShopNo(bean.getShop().getShopNo());
        // Reads back the id just stored above, so the socket user follows the switch.
        connectSocket(UserPreferences.getUserId());
        EventBus.getDefault().post(new MessageEvent("refresh_msg_list"));
        EventBus.getDefault().post(new MessageEvent("skip_2_me"));
        // Keeps the loading dialog up for 1000 ms, then opens MainActivity with "type" 4 and
        // closes this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                Intent intent = new Intent(SwitchAccountActivity.this, MainActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
            }
        },1000);
    }

    /**
     * Reuses a four-digit random value kept in preferences and creates and stores one only when
     * none exists. For user 1024 and random 3817, the query is user=1024_3817&noncestr=3817.
     */
    private void connectSocket(String userId) {
        String random = UserPreferences.getRandom();
        if(TextUtils.isEmpty(random)){
            int suiji = AppUtils.randomFourDigits();
            UserPreferences.setRandom(""+suiji);
            random = ""+suiji;
        }
        String url = "wss://socket.chat.example/ChatHub.ashx?user=" + userId+"_"+random + "&noncestr=" + random;
        startSocket(url);
    }

    private void startSocket(String url) {
        // Nothing connects while no user id is stored.
        if(TextUtils.isEmpty(UserPreferences.getUserId())){
            return;
        }
        WebSocketConfig config = new WebSocketConfig();
        config.setUrl(url);
        // 15*1000 gives a timeout of 15000. The reconnect and ping intervals are both 60, in
        // whatever unit WebSocketConfig uses.
        config.setConnectTimeout(15*1000);
        config.setReconnectInterval(60);
        config.setPingInterval(60);
        // The first call creates and starts the manager; later calls reconnect the existing one
        // with the new URL.
        if (WebSocketManager.getDefault() == null) {
            WebSocketManager.init(config).start();
        } else {
            WebSocketManager.getDefault().reconnect(config);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_account:
                // Opens the login screen, then has AppManager finish the registered activities,
                // this one included.
                startActivity(LoginActivity.createIntent(this,3,false));
                AppManager.getInstance().finishAllActivity();
                break;
        }
    }

    @Override
    public void showUnreadList(BaseResponse<List<UsersUnreadBean>> response) {
        // Each returned count is matched to accounts by user id. Accounts with no entry keep their
        // current count.
        if(response.getCode() == 0) {
            List<UsersUnreadBean> list = response.getData();
            if(list == null || list.size() == 0)
               return;
            for (int i = 0;i<list.size();i++){
                UsersUnreadBean bean = list.get(i);
                int userId = bean.getUserid();
                for (int j=0;j<accounts.size();j++) {
                    UserDataModel.DataBean dataBean = accounts.get(j);
                    UserDataModel.DataBean.UserBean userBean = dataBean.getUser();
                    if(userBean!=null&&userBean.getUser_id()==userId){
                        dataBean.setUnReadCount(bean.getMsgcount());
                    }
                }
            }
            // Hands the same list back to the adapter so the new counts are drawn.
            accountAdapter.setNewData(accounts);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's disposables so replies arriving after the screen is gone are
        // dropped.
        super.onDestroy();
        if (accountPresenter != null) {
            accountPresenter.clearDisposables();
        }
    }
}
