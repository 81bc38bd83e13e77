package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.HeadLineActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.LogisticsMsgActivity;
import com.cn.nordenor.activity.OrderMsgActivity;
import com.cn.nordenor.activity.SystemMsgActivity;
import com.cn.nordenor.activity.TuiKuangMsgActivity;
import com.cn.nordenor.adapter.MsgAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.GetMsgMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MsgCustomerInfoBean;
import com.cn.nordenor.contract.ChatView;
import com.cn.nordenor.contract.ExchangeView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.GoodsOperatePresenter;
import com.cn.nordenor.presenter.MessagePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CartManager;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.SwipeMenu.SwipeMenuLayout;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.websocket.WebSocketClient;
import com.cn.nordenor.websocket.WebSocketListener;
import com.cn.nordenor.websocket.WebSocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.model.SendDataError;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.nio.ByteBuffer;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment2 extends BaseFragment implements View.OnClickListener, ChatView,
        ExchangeView {
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    private CustomDialog confirmDialog;
    private MessagePresenter listPresenter;
    private MsgAdapter msgAdapter;
    private RecyclerView recyclerView;
    private int topCount = 0;
    private int selectedPosition;
    private TextView timeView;
    private ImageView headImageView;
    private TextView contentView;
    private String newsName;
    private String newsUrl;
    private TextView headTitleView;
    private LinearLayout serviceLayout;
    private LinearLayout orderLayout;
    private RelativeLayout orderBadgeLayout;
    private RelativeLayout shipLayout;
    private RelativeLayout sysLayout;
    private RelativeLayout afsaleLayout;
    private Badge orderBadge;
    private Badge shipBadge;
    private Badge sysBadge;
    private Badge afsaleBadge;
    private LinearLayout newsLayout;
    private TextView commodityView;
    private CustomDialog clearDialog;
    private int scrollY;
    private LinearLayout titleBar;
    private int scrollThreshold = 500;
    private int msgCount;
    private TextView titleView;
    private CustomDialog topDialog;
    private int fragmentType;
    private ImageView backButton;
    private ImageView headerBackButton;
    private TextView unreadView;
    private GoodsOperatePresenter readPresenter;
    private TextView userCustomerView;
    private TextView topCustomerView;
    private int customerId;
    private String customerPic;
    private String customerName;

    private WebSocketListener webSocketListener = new WebSocketListenerAdapter() {
        @Override
        public void onConnected() {
            LogUtils.errorLong("MessageFragment2_WebSocket", "MessageFragment - onConnected");
        }

        @Override
        public void onConnectFailed(Throwable throwable) {
            LogUtils.errorLong("MessageFragment2_WebSocket", "MessageFragment - onConnectFailed:" + throwable.toString());
        }

        @Override
        public void onDisconnect() {
            LogUtils.errorLong("MessageFragment2_WebSocket", "MessageFragment - onDisconnect");
        }

        @Override
        public void onSendDataError(SendDataError error) {
            error.release();
            LogUtils.errorLong("MessageFragment2_WebSocket", "MessageFragment - onSendDataError:" + error.toString());
        }

        @Override
        public <T> void onMessage(String text, T data) {
            LogUtils.errorLong("MessageFragment2_WebSocket", "MessageFragment - onMessage:" + text);
            handleIncomingMessage(text);
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {

        }
    };


    public static MessageFragment2 newInstance(int type) {
        MessageFragment2 fragment = new MessageFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showCount(Integer integer) {
        CartManager.getInstance().setMsgCount(integer);
        updateMessageCount(integer);
    }

    public interface OnMessageArrivedListener {
        void onMessageArrived();
    }

    private OnMessageArrivedListener listener;

    public void setListener(OnMessageArrivedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        fragmentType = getArguments().getInt("type");
        listPresenter = new MessagePresenter(this);
        readPresenter = new GoodsOperatePresenter(this);
        titleBar = (LinearLayout) view.findViewById(R.id.ly_title_bar);
        titleBar.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        topCustomerView = (TextView) view.findViewById(R.id.tv_top_customer);
        topCustomerView.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                listPresenter.loadCustomerInfo();
                listPresenter.loadMessages(UserPreferences.getUserId());
                listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_msg_list_head, null);
        userCustomerView = (TextView) headerView.findViewById(R.id.tv_user_customer);
        userCustomerView.setOnClickListener(this);
        commodityView = (TextView) headerView.findViewById(R.id.tv_commodity);
        headerView.findViewById(R.id.tv_set_read).setOnClickListener(this);
        newsLayout = (LinearLayout) headerView.findViewById(R.id.ly_news);
        newsLayout.setOnClickListener(this);
        newsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showClearDialog();
                return false;
            }
        });
        headTitleView = (TextView) headerView.findViewById(R.id.tv_head_title);
        headImageView = (ImageView) headerView.findViewById(R.id.mNiceImageView);
        unreadView = (TextView) headerView.findViewById(R.id.view_unread);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        headerBackButton = (ImageView) headerView.findViewById(R.id.img_back_1);
        headerBackButton.setOnClickListener(this);
        if (fragmentType == 1) {
            backButton.setVisibility(View.VISIBLE);
            headerBackButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
            headerBackButton.setVisibility(View.GONE);
        }
        QMUILinearLayout msgLayout = (QMUILinearLayout) headerView.findViewById(R.id.ly_msg);
        msgLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), 0.5f);
        headerView.findViewById(R.id.img_wuliu).setOnClickListener(this);
        headerView.findViewById(R.id.img_sysmsg).setOnClickListener(this);
        serviceLayout = (LinearLayout) headerView.findViewById(R.id.lin_msg_kefu);
        orderLayout = (LinearLayout) headerView.findViewById(R.id.lin_dingdan_msg);
        orderBadgeLayout = (RelativeLayout) headerView.findViewById(R.id.rel_1);
        sysLayout = (RelativeLayout) headerView.findViewById(R.id.rel_2);
        shipLayout = (RelativeLayout) headerView.findViewById(R.id.rel_3);
        afsaleLayout = (RelativeLayout) headerView.findViewById(R.id.rel_4);
        initBadges();
        orderLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        msgAdapter = new MsgAdapter(R.layout.layout_chat_msg_fragment, getContext());
        msgAdapter.addHeaderView(headerView);
        msgAdapter.setHeaderAndEmpty(true);
        msgAdapter.setHasStableIds(true);
        recyclerView.setAdapter(msgAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    closeSwipeMenu();
                return false;
            }
        });
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                ChatMsgListBean.ListBean bean = (ChatMsgListBean.ListBean) msgAdapter.getData().get(position);
                int fid = bean.getFid();
                int unReadCount = bean.getUnreadcount();
                switch (view.getId()) {
                    case R.id.tv_delete:
                        listPresenter.deleteMessage(UserPreferences.getUserId(), "" + fid);
                        break;
                    case R.id.tv_top:
                        if (bean.isIsTop()) {
                            listPresenter.recallMessage(UserPreferences.getUserId(), "" + fid);
                        } else {
                            listPresenter.updateMessage(UserPreferences.getUserId(), "" + fid);
                        }
                        closeSwipeMenu();
                        break;
                    case R.id.ly_parent:
                        openChatFromItem(bean, unReadCount);
                        break;
                }
            }
        });
        msgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                ChatMsgListBean.ListBean bean = (ChatMsgListBean.ListBean) msgAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ly_parent:
                        showChatDialog(bean);
                        break;
                }
                return false;
            }
        });
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page += 1;
                listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                if (scrollY <= 200) {
                    titleBar.setAlpha(0);
                    titleBar.setVisibility(View.GONE);
                } else if (scrollY > 200 && scrollY < scrollThreshold) {
                    float alpha = (float) scrollY / scrollThreshold;
                    titleBar.setVisibility(View.VISIBLE);
                    titleBar.setAlpha(alpha);
                } else {
                    titleBar.setAlpha(1);
                }
            }
        });
    }

    private void showClearDialog() {
        if (clearDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_delete)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(ViewGroup.LayoutParams.MATCH_PARENT).cancelTouchout(true);
            clearDialog = new CustomDialog(builder, R.style.Dialog);
        }
        clearDialog.show();
        TextView topView = (TextView) clearDialog.findViewById(R.id.tv_dialog_top);
        topView.setVisibility(View.GONE);
        View deleteView = clearDialog.findViewById(R.id.tv_dialog_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPresenter.clearMessages(UserPreferences.getUserId());
                clearDialog.dismiss();
            }
        });
    }

    private void showChatDialog(final ChatMsgListBean.ListBean item) {
        if (topDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_delete)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(ViewGroup.LayoutParams.MATCH_PARENT).cancelTouchout(true);
            topDialog = new CustomDialog(builder, R.style.Dialog);
        }
        topDialog.show();

        //置顶
        TextView topView = (TextView) topDialog.findViewById(R.id.tv_dialog_top);
        if (item.isIsTop()) {
            topView.setText("取消置顶");
        } else {
            topView.setText("置顶会话");
        }
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isIsTop()) {
                    listPresenter.recallMessage(UserPreferences.getUserId(), "" + item.getFid());
                } else {
                    listPresenter.updateMessage(UserPreferences.getUserId(), "" + item.getFid());
                }
                topDialog.dismiss();
            }
        });

        //删除
        View deleteView = topDialog.findViewById(R.id.tv_dialog_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPresenter.deleteMessage(UserPreferences.getUserId(), "" + item.getFid());
                topDialog.dismiss();
            }
        });
    }

    private void openChatFromItem(ChatMsgListBean.ListBean bean, int finalUnReadCount) {
        startChat(bean);
    }

    private void startChat(ChatMsgListBean.ListBean bean) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("shopid", "" + bean.getShopId());
        intent.putExtra("toUserId", "" + bean.getUser_id());
        intent.putExtra("type", "1");
        intent.putExtra("name", bean.getNickname());
        intent.putExtra("head_img", bean.getHead_url());
        intent.putExtra("shopNo", bean.getShopNo());
        intent.putExtra("shopName", bean.getShopName());
        intent.putExtra("isService", bean.getIsservice()==1);
        intent.putExtra("serviceType", UserPreferences.getShopId() != 0 ? 2 : 1);
        startActivity(intent);
        msgAdapter.notifyDataSetChanged();

    }

    private void closeSwipeMenu() {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (null != viewCache) {
            viewCache.smoothClose();
        }
    }

    public void updateMessageCount(int count) {
        msgCount = count;
        if (count == 0) {
            if (commodityView != null)
                commodityView.setText("没有未读消息");
            if (titleView != null)
                titleView.setText("消息");
        } else {
            if (commodityView != null)
                commodityView.setText(count + "条消息");
            if (titleView != null)
                titleView.setText("消息(" + count + ")");
        }
        MessageEvent event = new MessageEvent("update_main_msg_count");
        event.setCount(count);
        EventBus.getDefault().post(event);
        CartManager.getInstance().setMsgCount(count);
    }

    private void initBadges() {
        orderBadge = new QBadgeView(getActivity()).setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(10, true)
                .bindTarget(orderBadgeLayout);
        sysBadge = new QBadgeView(getActivity()).setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(10, true)
                .bindTarget(sysLayout);
        shipBadge = new QBadgeView(getActivity()).setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(10, true)
                .bindTarget(shipLayout);
        afsaleBadge = new QBadgeView(getActivity()).setGravityOffset(4, 4, true)
                .setBadgePadding(6, true)
                .setBadgeBackgroundColor(0xfff02b2b)
                .setBadgeTextSize(10, true)
                .bindTarget(afsaleLayout);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        listPresenter.loadCustomerInfo();
        listPresenter.loadMessages(UserPreferences.getUserId());
        readPresenter.loadGoodsCount(UserPreferences.getUserId());
        loadingDialog.show();
        listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
        connectWebSocket();
        updateServiceViews();
    }

    private void connectWebSocket() {
        WebSocketClient client = WebSocketManager.getDefault();
        if (null != client) {
            client.start();
            client.addListener(webSocketListener);
            if (!client.isConnected()) {
                disconnectWebSocket();
            }
        }
    }

    private void disconnectWebSocket() {
        if (WebSocketManager.getDefault() != null) {
            WebSocketManager.getDefault().disconnect();
            WebSocketManager.getDefault().start();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateServiceViews();
        }
    }

    private void updateServiceViews() {

        if (UserPreferences.getShopId() == 0) {
            if (serviceLayout != null && orderLayout != null) {
                serviceLayout.setVisibility(View.GONE);
                orderLayout.setVisibility(View.GONE);
            }
        } else {
            if (serviceLayout != null && orderLayout != null) {
                serviceLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void handleIncomingMessage(String message) {
        final String myUserId = UserPreferences.getUserId();
        if (TextUtils.isEmpty(myUserId)) {
            return;
        }
        LogUtils.errorLong("接收到消息main", "接收到消息main:" + message);
        if (null == message || message.equals("")) {
            return;
        }
        ChatTextModel chatTextModel = null;
        chatTextModel = JSON.parseObject(message, ChatTextModel.class);
        ChatTextModel.ChatBean chatEntity = chatTextModel.getChat();
        String hisUid = chatTextModel.getChat().getFromuserid();
        if (chatEntity.getMessagetype() == 6) {
            return;
        }
        List<ChatMsgListBean.ListBean> data = msgAdapter.getData();
        page = 1;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ChatMsgListBean.ListBean bean = data.get(i);
                int user_id = bean.getFromUserId();
                if (("" + user_id).equals(hisUid)) {
                    String nickName = bean.getNickname();
                    String head_url = bean.getHead_url();
                    String messagecontent = chatEntity.getMsgcontent();
                    String timeStampStr = chatEntity.getTimeStamp();
                    long timeStampLong = 0;
                    if (!TextUtils.isEmpty(timeStampStr))
                        timeStampLong = Long.parseLong(timeStampStr);
                    int messageType = chatEntity.getMessagetype();

                    ChatMsgListBean.ListBean entity = new ChatMsgListBean.ListBean(nickName, head_url, messagecontent, 0,
                            timeStampLong, messageType);
                    int unReadCountLast = bean.getUnreadcount() + 1;
                    entity.setUnreadcount(unReadCountLast);
                    if (listener != null) {
                        listener.onMessageArrived();
                    }
                    entity.setUser_id(user_id);
                    entity.setToUserID(Integer.parseInt(myUserId));
                    entity.setFromUserId(user_id);
                    entity.setShopName(bean.getShopName());
                    entity.setShopNo(bean.getShopNo());
                    entity.setIsTop(bean.isIsTop());
                    entity.setFid(bean.getFid());
                    if (bean.isIsTop()) {
                        bean.setMsg(messagecontent);
                        bean.setMessageType(messageType);
                        bean.setUnreadcount(unReadCountLast);
                        bean.setCreateTime(DateUtils2.formatTime(timeStampLong));
                        if (bean.getUnreadcount() > 0) {
                            data.remove(i);
                            data.add(0, entity);
                        }
                    } else {
                        data.remove(i);
                        data.add(topCount, entity);
                    }
                    msgAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                    return;
                }
                listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
            }
        } else {
            listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
        }
    }

    @Override
    public void onChatMsgLoaded(GetMsgMsgBean data) {
        if (data != null) {
            int ordermsgcount = data.getOrdermsgcount();
            int shipmsgcount = data.getShipmsgcount();
            int sysmsgcount = data.getSysmsgcount();
            int afsalecount = data.getAfsalecount();
            if (orderBadge != null)
                orderBadge.setBadgeNumber(ordermsgcount);
            if (sysBadge != null)
                sysBadge.setBadgeNumber(sysmsgcount);
            if (shipBadge != null)
                shipBadge.setBadgeNumber(shipmsgcount);
            if (afsaleBadge != null)
                afsaleBadge.setBadgeNumber(afsalecount);
        }
    }

    public void reloadData() {
        listPresenter.loadMessages(UserPreferences.getUserId());
        readPresenter.loadGoodsCount(UserPreferences.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        switch (type) {
            case "refresh_msg_list":
                page = 1;
                listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
                break;
            case "update_msg_count":
                reloadData();
                break;
        }
    }

    @Override
    public void onChatListLoaded(BaseResponse<ChatMsgListBean> response) {
        refreshLayout.finishRefresh();
        if (response.getCode() == 0) {
            ChatMsgListBean data = response.getData();
            if (response != null) {
                List<ChatMsgListBean.ListBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    topCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isIsTop()) {
                            topCount++;
                        }
                    }
                    if (page == 1) {
                        msgAdapter.setNewData(list);
                    } else {
                        msgAdapter.addData(list);
                    }
                    msgAdapter.loadMoreComplete();
                } else {
                    if (page == 1) {
                        msgAdapter.setNewData(null);
                    } else {
                        msgAdapter.loadMoreEnd();
                    }
                }
                EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                ChatMsgListBean.DataBean dataNews = response.getData().getData();
                if (dataNews == null) {
                    newsLayout.setVisibility(View.GONE);
                    return;
                }
                String addtime = dataNews.getAddtime();
                String logo = dataNews.getLogo();
                String name = dataNews.getName();
                String readstatus = dataNews.getReadstatus();
                String title = dataNews.getTitle();
                String url = dataNews.getUrl();
                newsName = name;
                newsUrl = url;
                headTitleView.setText(TextUtils.isEmpty(name) ? "" : name);
                contentView.setText(TextUtils.isEmpty(title) ? "" : title);
                if (!TextUtils.isEmpty(addtime)) {
                    long dateLong = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", addtime);
                    String dateStr = DateUtils2.formatTime(dateLong);
                    timeView.setText(dateStr);
                }
                GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(logo), headImageView);
                //控制显示隐藏未读红点
                if (!TextUtils.isEmpty(readstatus)) {
                    if (AppUtils.isIntegerString(readstatus)) {
                        if (Integer.valueOf(readstatus) == 0) {//0未读,1已读
                            unreadView.setVisibility(View.VISIBLE);
                        } else {
                            unreadView.setVisibility(View.GONE);
                        }
                    } else {
                        unreadView.setVisibility(View.GONE);
                    }
                } else {
                    unreadView.setVisibility(View.GONE);
                }
                if (dataNews.isIsshow()) {
                    newsLayout.setVisibility(View.VISIBLE);
                } else {
                    newsLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (page > 1) {
                page--;
                msgAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            updateMessageItemTop(topCount, true);
            topCount++;
        } else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void onSendResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            topCount--;
            updateMessageItemTop(topCount, false);
        } else {
            ToastUtils.show(data.getMsg());
        }
    }

    private void updateMessageItemTop(int index, boolean top) {
        ChatMsgListBean.ListBean bean = (ChatMsgListBean.ListBean) msgAdapter.getData().get(selectedPosition);
        bean.setIsTop(top);
        msgAdapter.getData().remove(selectedPosition);
        msgAdapter.getData().add(index, bean);
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReadResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            msgAdapter.getData().remove(selectedPosition);
            msgAdapter.notifyItemRemoved(selectedPosition + msgAdapter.getHeaderLayoutCount());
        } else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            if (newsLayout.getVisibility() == View.VISIBLE) {
                newsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCustomerInfoLoaded(BaseResponse<MsgCustomerInfoBean> data) {
        if (data.getCode() == 0) {
            MsgCustomerInfoBean bean = data.getData();
            if (bean == null) {
                return;
            }
            customerName = bean.getNickname();
            customerPic = bean.getPicurl();
            customerId = bean.getUserid();
            topCustomerView.setVisibility(View.VISIBLE);
            userCustomerView.setVisibility(View.VISIBLE);
            userCustomerView.setText(customerName);
            topCustomerView.setText(customerName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null)
            listPresenter.clearDisposables();
        if (readPresenter != null) {
            readPresenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sysmsg:
                startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                break;
            case R.id.img_wuliu:
                startActivity(new Intent(getActivity(), LogisticsMsgActivity.class));
                break;
            case R.id.tv_set_read:
                if (msgCount == 0) {
                    ToastUtils.show("没有可清除消息");
                } else
                    showConfirmDialog();
                break;
            case R.id.btn_cancel:
                if (confirmDialog != null)
                    confirmDialog.dismiss();
                break;
            case R.id.img_back:
            case R.id.img_back_1:
                getActivity().finish();
                break;
            case R.id.ly_title_bar:
                // a double tap on the title bar scrolls back to the top
                if (DoubleUtils.isFastDoubleClick() && titleBar.getVisibility() == View.VISIBLE) {
                    titleBar.setVisibility(View.GONE);
                    scrollY = 0;
                    recyclerView.scrollToPosition(0);
                }
                break;
            case R.id.ly_news:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(HeadLineActivity.newIntent(getContext(), newsName));
                readPresenter.loadGoodsDetail(UserPreferences.getUserId());
                break;
            case R.id.lin_dingdan_msg:
                startActivity(new Intent(getActivity(), OrderMsgActivity.class));
                break;
            case R.id.lin_msg_kefu:
                startActivity(new Intent(getActivity(), TuiKuangMsgActivity.class));
                break;
            case R.id.btn_sure:
                readPresenter.loadGoodsDetail(UserPreferences.getUserId());
                break;
            case R.id.tv_top_customer:
            case R.id.tv_user_customer:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("shopid", "" + 0);
                intent.putExtra("toUserId", "" + customerId);
                intent.putExtra("type", "" + 1);
                intent.putExtra("name", customerName);
                intent.putExtra("head_img", customerPic);
                intent.putExtra("shopNo", "");
                intent.putExtra("shopName", "");
                intent.putExtra("isService", true);
                intent.putExtra("serviceType", UserPreferences.getShopId() != 0 ? 2 : 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showExchangeResult(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            if (confirmDialog != null)
                confirmDialog.dismiss();
            listPresenter.loadMessages(UserPreferences.getUserId());
            page = 1;
            listPresenter.loadChatMessages(UserPreferences.getUserId(), "" + page);
        }
    }

    @Override
    public void showExchangeAction(BaseResponse<BaseBean> data) {
        if (data.getCode() == 0) {
            if (unreadView.getVisibility() == View.VISIBLE) {
                unreadView.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            }
        }
    }

    private void showConfirmDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.getContext())
                .view(R.layout.dialog_notify)// 格式化布局
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)// 高度
                .widthdp(260)// 宽度
                .cancelTouchout(true);
        confirmDialog = new CustomDialog(builder, R.style.Dialog);
        confirmDialog.show();
        confirmDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        confirmDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_message_fragment2;
    }

    @Override
    public void showCompletion() {

    }
}
