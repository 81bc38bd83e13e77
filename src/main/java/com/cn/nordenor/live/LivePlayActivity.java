/*
 * Shows live rooms as a vertical pager: each page is one room, and swiping to a page loads that
 * room's details, chat and video stream. The starting list, page number and position come from
 * intent extras, and the adapter asks for more pages as the user nears the end. loadPlayer binds
 * the page's views and requests room info. onLiveInfoLoaded then fills those views, connects the
 * chat socket and restarts the player, in that order. The follow, warn, close-room and product
 * actions reuse fields that onLiveInfoLoaded set. On back, the list, page number and current
 * position go back to the caller as the result.
 */
package com.cn.nordenor.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.adapter.LivePlayerAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.live.view.ViewPageScrollView;
import com.cn.nordenor.live.view.ViewPagerLayoutManager;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放器
 */
public class LivePlayActivity extends BaseRoomActivity implements View.OnClickListener {
    /**
     * Vertical pager whose children are full-screen room pages, laid out by a
     * ViewPagerLayoutManager.
     */
    private RecyclerView recyclerView;
    /**
     * Page size for loadLiveList, which takes all its paging arguments as strings.
     */
    private String pageSize = "20";
    /**
     * Last list page requested. It is raised before each load-more request and lowered again when
     * the request fails, so a retry asks for the same page. onLiveListLoaded compares it with 1 to
     * decide between replacing and appending.
     */
    private int pageIndex;

    private LivePlayerAdapter playerAdapter;
    /**
     * Start index from the intent. onInitComplete plays this entry, while currentPosition follows
     * each later page change and goes back to the caller.
     */
    private int position;

    /**
     * Horizontal panel scroller of the page last bound by loadPlayer; it is rebound on every page
     * change.
     */
    private ViewPageScrollView scrollView;
    private View controlLayer;

    private ImageView thumbView;
    private TXCloudVideoView videoView;

    private TextView shopNameView;
    private ImageView avatarView;
    private TextView introductView;
    private QMUILinearLayout introductLayout;
    /**
     * Category id sent as the first loadLiveList argument when more rooms are fetched.
     */
    private int categoryId;
    private int currentPosition;

    private FrameLayout attentLayout;
    /**
     * Shop number from the room's shop info; tapping the avatar does nothing while it is empty.
     */
    private String shopNo;
    private ImageView toTopView;
    private ImageView moreView;

    /**
     * Popup for report, warning and close-room; showMorePopup replaces it on every call.
     */
    private CommonPopWindow morePopWindow;
    private DialogBuilder closeRoomDialog;
    private TextView idView;

    /**
     * Shop id sent with the follow request from the ly_attent button.
     */
    private int shopId;
    /**
     * Room id handed to showSendDialog by the share button; onLiveInfoLoaded sets it to the same
     * value as roomId.
     */
    private int shareLiveId;

    /**
     * Raw prid string of the room, parsed as a JSON array of strings to count goods; the goods
     * list will not open while it is empty.
     */
    private String productId;


    /**
     * Taken from LiveInfoBean.isOpt(). It decides which buttons the more-popup shows and whether
     * tapping a chat line offers to mute its sender.
     */
    private boolean isOwner;

    /**
     * Chat entry chosen for muting; its messagetype is set to 12 before the confirm dialog opens.
     */
    private LiveChatBean.ChatBean selectedChat;
    private String warningText = "请主播珍惜自己的直播间，切勿违反平台协议及相关法规！！！";
    /**
     * Message input dialog, built on first use and reused after that.
     */
    private CustomDialog msgInputDialog;


    /**
     * The extra keys here must match the ones read in initData and onNewIntent. The cast to
     * Serializable throws ClassCastException if the list's class does not implement it.
     */
    public static Intent createIntent(Context context, int type, int page, int position, int role, List<LiveListBean.ListBean> datas) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("cid", type);
        intent.putExtra("data", (Serializable) datas);
        intent.putExtra("mSelfRoleType", role);
        return intent;
    }


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        liveRole = getIntent().getIntExtra("mSelfRoleType", 0);
        List<LiveListBean.ListBean> data = (List<LiveListBean.ListBean>) getIntent().getSerializableExtra("data");
        pageIndex = getIntent().getIntExtra("page", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        position = getIntent().getIntExtra("position", 0);
        currentPosition = position;
        if (data == null) {
            ToastUtils.show("获取数据失败");
            onBackPressed();
            return;
        }
        recyclerView = findViewById(R.id.rv_play);
        ViewPagerLayoutManager pageLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(pageLayoutManager);
        recyclerView.setHasFixedSize(true);

        playerAdapter = new LivePlayerAdapter(this);
        // Stops load-more from firing while the first page does not fill the screen.
        playerAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(playerAdapter);

        playerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises pageIndex first; onLiveListLoaded lowers it again if the request fails.
                pageIndex++;
                livePresenter.loadLiveList(categoryId + "", pageIndex + "", pageSize);
            }
        }, recyclerView);
        playerAdapter.setNewData(data);
        // Jumps to the chosen room; the layout manager then reports onInitComplete, which starts
        // playback for this same position.
        recyclerView.scrollToPosition(position);

        pageLayoutManager.setPageChangeListener(new ViewPagerLayoutManager.PageChangeListener() {

            @Override
            public void onPageSelected(int position, boolean bottom) {
                currentPosition = position;
                LogUtils.errorLong("pageLayoutManager", "onPageSelected:" + position + " isBottom:" + bottom);
                LiveListBean.ListBean.InfoBean infoBean = playerAdapter.getData().get(position).getInfo();
                playUrl = infoBean.getPlayurl();
                loadPlayer(playUrl, position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.errorLong("pageLayoutManager", "释放位置:" + position + " 下一页:" + isNext);
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                if (position > playerAdapter.getData().size() - 1) {
                    return;
                }
                showThumb(index);
            }

            @Override
            public void onInitComplete() {
                LogUtils.errorLong("pageLayoutManager", "onInitComplete:" + position);
                LiveListBean.ListBean.InfoBean infoBean = playerAdapter.getData().get(position).getInfo();
                playUrl = infoBean.getPlayurl();
                loadPlayer(playUrl, position);
            }

        });

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        liveRole = getIntent().getIntExtra("mSelfRoleType", 0);
        List<LiveListBean.ListBean> data = (List<LiveListBean.ListBean>) getIntent().getSerializableExtra("data");
        pageIndex = getIntent().getIntExtra("page", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        position = getIntent().getIntExtra("position", 0);
        currentPosition = position;
        playerAdapter.setNewData(data);
        recyclerView.scrollToPosition(position);
        // goodsPanel exists only after the goods list has been opened, so it is refreshed only in
        // that case.
        if (goodsPanel != null) {
            goodsPanel.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the activity pauses and resumes the stream.
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    /**
     * Binds the page for the given data position to the first attached pager child, and returns at
     * once when the pager has no child yet. All page view fields are reassigned here, so they
     * always refer to the last bound page.
     */
    private void loadPlayer(String playUrl, int position) {
        View childAt = recyclerView.getChildAt(0);
        if (childAt == null) return;

        LiveListBean.ListBean.InfoBean item = playerAdapter.getData().get(position).getInfo();
        //清除消息记录
        if (chatMessages != null)
            chatMessages.clear();
        // Its result arrives in onLiveInfoLoaded, which writes into the views bound below.
        livePresenter.loadLiveInfo(item.getId() + "", UserPreferences.getUserId());

        scrollView = childAt.findViewById(R.id.my_scrollview);
        LinearLayout container = childAt.findViewById(R.id.container);
        int pageWith = QMUIDisplayHelper.getScreenWidth(this);
        // Emptying the container first keeps repeated loads of the same page from stacking extra
        // panels.
        container.removeAllViews();

        // Builds three screen-wide panels: the left layout, the user overlay and an empty centred
        // TextView. After the third is added, page 1 is selected, so the overlay shows first.
        for (int i = 0; i <= 2; i++) {
            switch (i) {
                case 0:
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageWith, ViewGroup.LayoutParams.MATCH_PARENT);
                    @SuppressLint("InflateParams")
                    View leftView = getLayoutInflater().inflate(R.layout.layout_live_left, null);
                    leftView.setLayoutParams(params);
                    container.addView(leftView);
                    break;
                case 1:
                    @SuppressLint("InflateParams")
                    View middleView = getLayoutInflater().inflate(R.layout.layout_live_user, null);
                    middleView.setLayoutParams(new LinearLayout.LayoutParams(pageWith, ViewGroup.LayoutParams.MATCH_PARENT));
                    container.addView(middleView);
                    break;
                case 2:
                    LinearLayout.LayoutParams rightP = new LinearLayout.LayoutParams(pageWith, ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView tv = new TextView(this);
                    tv.setLayoutParams(rightP);
                    tv.setGravity(Gravity.CENTER);
                    container.addView(tv);
                    break;
                default:
                    break;

            }
            if (i == 2)
                scrollView.selectPage(1);
        }

        // Tapping the control layer toggles its alpha (see onClick).
        controlLayer = childAt.findViewById(R.id.anchor_rl_controllLayer);
        controlLayer.setOnClickListener(this);
        View topBar = childAt.findViewById(R.id.tool_bar);
        topBar.setOnClickListener(this);

        loadingView = childAt.findViewById(R.id.loading);
        videoView = childAt.findViewById(R.id.video_view);
        thumbView = childAt.findViewById(R.id.iv_thumb);


        introductLayout = childAt.findViewById(R.id.ly_introduct);
        introductLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        introductView = childAt.findViewById(R.id.tv_introduct);

        avatarView = childAt.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        viewerLocationView = childAt.findViewById(R.id.tv_look);

        shopNameView = childAt.findViewById(R.id.tv_shop_name);
        likeCountView = childAt.findViewById(R.id.tv_like_count);

        heartLayout = childAt.findViewById(R.id.heart_layout);
        heartLayout.clearAnimation();

        // These views are looked up on the whole window, not on childAt, so they resolve to the
        // first matching view in the activity.
        attentLayout = findViewById(R.id.ly_attent);
        attentLayout.setOnClickListener(this);

        toTopView = findViewById(R.id.iv_to_top);
        chatList = findViewById(R.id.rv_msg);
        chatList.setHasFixedSize(true);
        chatList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Each load gets a new message adapter; onLiveInfoLoaded fills it with the notice message.
        msgAdapter = new LiveMsgAdapter(this);
        chatList.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offers a mute only to the owner, and only for messages not sent by the current
                // user or by id "0", the id given to the notice message in onLiveInfoLoaded.
                LiveChatBean.ChatBean chat = ((LiveChatBean) msgAdapter.getData().get(position)).getChat();
                String fromuserid = chat.getFromuserid();
                if (isOwner && !fromuserid.equals(UserPreferences.getUserId()) && !fromuserid.equals("0")) {
                    selectedChat = chat;
                    selectedChat.setMessagetype(12);
                    showConfirmDialog(selectedChat, "是否将 " + chat.getName() + " 禁言", "确定", "取消", true, true);
                }
            }
        });

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrollLocked = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    if (scrollLocked) {
                        int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        if (lastItemPosition < msgAdapter.getData().size() - 5)
                            toTopView.setVisibility(View.VISIBLE);
                        else {
                            toTopView.setVisibility(View.GONE);
                            scrollLocked = false;
                        }
                    }
                }
            }
        });
        toTopView.setOnClickListener(this);

        childAt.findViewById(R.id.tv_input).setOnClickListener(this);
        comeInContainer = childAt.findViewById(R.id.anim_container);


        idView = childAt.findViewById(R.id.tv_id);

        goodsCountView = childAt.findViewById(R.id.tv_goods_count);
        goodsCardLayout = childAt.findViewById(R.id.ly_live_product);

        QMUIRelativeLayout layout = childAt.findViewById(R.id.ly_product);
        layout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        layout.setBorderWidth(0);

        goodsImage = childAt.findViewById(R.id.iv_show_goods);
        goodsNameView = childAt.findViewById(R.id.tv_show_good_name);
        goodsPriceView = childAt.findViewById(R.id.tv_show_good_price);

        goodsCardLayout.setOnClickListener(this);
        childAt.findViewById(R.id.iv_live_share).setOnClickListener(this);

        moreView = childAt.findViewById(R.id.iv_live_more);

        moreView.setOnClickListener(this);

        childAt.findViewById(R.id.ly_goods_list).setOnClickListener(this);

        FrameLayout likeLayout = childAt.findViewById(R.id.ly_like);
        // On touch-down it adds a heart, sends a type 6 message and asks the parent scrollers not
        // to intercept the gesture. Returning true takes the down event; every other action
        // returns false.
        likeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (heartLayout != null)
                            heartLayout.addHeart();
                        sendChatMessage(6, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                        //请求父控件不要拦截自己的触摸事件
                        likeLayout.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * The socket host comes from the room's socketUrl, and the server name is always
     * "role_player". The old room is left before connecting, so a page switch does not keep the
     * earlier connection.
     */
    private void connectSocket(LiveInfoBean.LiveBean item) {
        chatHost = item.getSocketUrl();

        chatServerUrl = "role_player";

        leaveChatRoom(chatServerUrl);
        connectChat(chatServerUrl, chatHost);
    }

    /**
     * Any exception, such as a null view when the child lacks iv_thumb, is printed and ignored.
     */
    private void showThumb(int position) {
        View childAt = recyclerView.getChildAt(position);
        if (childAt == null) return;
        ImageView thumb = null;
        try {
            thumb = childAt.findViewById(R.id.iv_thumb);
            thumb.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击隐藏/显示 顶部和底部的状态栏
            case R.id.anchor_rl_controllLayer:
                // Only an alpha of exactly 1 switches to 0; any other value goes to 1.
                if (controlLayer.getAlpha() == 1f)
                    controlLayer.setAlpha(0f);
                else
                    controlLayer.setAlpha(1f);
                break;
            // The dialog's confirm sends the close request; the popup is dismissed right away.
            case R.id.btn_close_room:
                showCloseRoomDialog();
                if (morePopWindow != null) {
                    morePopWindow.dismiss();
                }
                break;
            case R.id.btn_report:
                startActivity(LiveReportActivity.newIntent(this, roomId));
                break;
            case R.id.btn_warning:
                // Sends the fixed warningText to the current room through setLiveCover.
                livePresenter.setLiveCover(UserPreferences.getUserId(), roomId + "", warningText);
                if (morePopWindow != null) {
                    morePopWindow.dismiss();
                }
                break;
            case R.id.iv_avatar:
                // Opens the shop home page, then hands the stream to the floating window through
                // disconnectChat, if one exists.
                if (TextUtils.isEmpty(shopNo)) return;
                Intent intent = new Intent(this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("isliving", true);
                startActivity(intent);
                disconnectChat();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_live_more:
                // showMorePopup swaps the icon back to ic_live_more on dismiss; here it switches
                // to the close icon unless the early-return condition holds.
                showMorePopup();
                if (morePopWindow == null && (CommonPopWindow.getmPopupWindow() == null || CommonPopWindow.getmPopupWindow().isShowing()))
                    return;
                moreView.setImageResource(R.drawable.ic_live_close);
                break;
            case R.id.iv_live_share:
                showSendDialog(v, shareLiveId);
                break;
            case R.id.iv_to_top:
                // Jumps to the newest message at the end of the list and clears the scroll lock,
                // so onScrolled stops showing the button.
                chatList.scrollToPosition(msgAdapter.getData().size() - 1);
                toTopView.setVisibility(View.GONE);
                scrollLocked = false;
                break;
            case R.id.ly_attent:
                // Fast double taps are dropped; onActionResult handles success.
                if (DoubleUtils.isFastDoubleClick()) return;
                livePresenter.setLiveTitle(UserPreferences.getUserId(), shopId + "");
                break;
            case R.id.ly_goods_list:
                // Needs a prid from the room info before the goods panel can open.
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.show("获取产品失败");
                    return;
                }
                showGoodsPanel(v, roomId, "马上抢");
                break;
            case R.id.ly_like:
                if (heartLayout != null)
                    heartLayout.addHeart();
                // 点击点赞按钮后，触发点赞消息发送
                sendChatMessage(6, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                break;
            case R.id.ly_live_product:
                // Opens the product shown on the card. It sends a type 4 message first, then hands
                // the stream to the floating window.
                if (currentGoods == null)
                    return;
                int productId = currentGoods.getId();
                Intent productIntent = new Intent(this, ProductdetailsActivity.class);
                productIntent.putExtra("id", productId);
                productIntent.putExtra("isLiving", true);
                startActivity(productIntent);
                sendChatMessage(4, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
                disconnectChat();
                break;
            case R.id.tv_input:
                // Opens the lazily built text input dialog.
                showMessageInput();
                break;
            default:
                break;
        }

    }

    /**
     * When a floating window exists, restarts global playback of playUrl in that window's
     * video_view; otherwise does nothing.
     */
    private void disconnectChat() {

        IFloatWindow floatWindow = FloatWindow.get();
        if (floatWindow != null) {
            TXCloudVideoView videoView = floatWindow.getView().findViewById(R.id.video_view);
            startGlobalPlay(playUrl, videoView);
        }
    }

    private void showCloseRoomDialog() {
        // A new dialog is built on each call. Confirm sends the close request, and onUpdateResult
        // dismisses the dialog when a response comes back with code 0.
        closeRoomDialog = new DialogBuilder(this);
        closeRoomDialog.setMessage("是否强制关闭当前直播间？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onCancel() {
                        closeRoomDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        livePresenter.setLiveNotice(UserPreferences.getUserId(), roomId + "");
                    }
                });
        closeRoomDialog.build().show();
    }

    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {
        // A code 0 result hides the follow button and sends a type 8 message into the room.
        if (response.getCode() == 0) {
            attentLayout.setVisibility(View.GONE);
            sendChatMessage(8, roomId, "", UserPreferences.getNickName(), UserPreferences.getUserId());
        }
    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> response) {
        // The server message is shown as a toast whatever the code.
        super.onUpdateResult(response);
        int code = response.getCode();
        if (code == 0) {
            if (closeRoomDialog != null)
                closeRoomDialog.dismiss();
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> response) {
        super.onDeleteResult(response);
        int code = response.getCode();
    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {
        // Fills the page views bound by loadPlayer, starts chat and playback, and then shows the
        // shop header. Nothing happens unless the code is 0 and data is present.
        if (response.getCode() == 0) {
            LiveInfoBean data = response.getData();
            if (data == null)
                return;
            /**
             * 直播间其它信息
             */
            isOwner = data.isOpt();
            // The room's fields feed the later actions: shopId for follow, shareLiveId for share,
            // productId for the goods list and roomId for every chat message.
            LiveInfoBean.LiveBean item = data.getLive();
            if (item != null) {
                String no = item.getLiveno();
                likeCount = item.getLikes();
                shareLiveId = item.getId();
                shopId = item.getShopid();
                int onlines = item.getOnlines();
                productId = item.getPrid();
                roomId = item.getId();

                String location = item.getLocation();

                likeCountView.setText(likeCount + "");
                // For example, 120 onlines with an empty location shows "120 观看 | 在火星".
                viewerLocationView.setText(onlines + " 观看 | " + (TextUtils.isEmpty(location) ? "在火星" : location));

                if (TextUtils.isEmpty(item.getShortcontent())) {
                    introductLayout.setVisibility(View.GONE);
                } else {
                    introductLayout.setVisibility(View.VISIBLE);
                    introductView.setText(TextUtils.isEmpty(item.getShortcontent()) ? "" : item.getShortcontent());
                }
                idView.setText("ID:" + no);

                // prid is read as a JSON string array and only its size is shown. For example,
                // ["3","7"] sets the count to 2; a parse error leaves the count as it was.
                if (!TextUtils.isEmpty(productId)) {
                    List<String> arrays = null;
                    try {
                        arrays = GsonUtils.fromJsonType(productId, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        goodsCountView.setText(arrays.size() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String viewerNotice = item.getViewerNotice();
                // Chat restarts with the viewer notice as its only message, sent as "公告" from user
                // "0", so onItemClick never offers to mute it.
                chatMessages = new ArrayList<>();
                LiveChatBean noticeMessage = buildChatMessage(0, roomId, TextUtils.isEmpty(viewerNotice) ? "" : viewerNotice, "公告", "0");
                chatMessages.add(noticeMessage);
                msgAdapter.setNewData(chatMessages);

                String curproduct = item.getCurproduct();
                // When curproduct is empty or fails to parse, currentGoods keeps its earlier value
                // and no card is shown here.
                if (!TextUtils.isEmpty(curproduct)) {
                    try {
                        currentGoods = GsonUtils.fromJson2(curproduct, LiveGoodsBean.class);
                        showGoodsCard(currentGoods);
                    } catch (Exception e) {

                    }
                }
                // The order matters: the socket connects first, then the old player is released
                // and a new one created before the new URL starts.
                connectSocket(item);
                //重新加载播放器

                releasePlayer();

                initPlayer();
                // Lets the first successful start fade the thumbnail once; onAnimationEnd clears
                // the flag so later callbacks skip the fade.
                showCover = true;
                startPlay(item.getPlayurl(), videoView, new StreamCallback() {

                    @Override
                    public void onError(int code, String reason){
                        // Only code -2301 produces a toast; all other errors are ignored.
                        if (code == -2301) {
                            ToastUtils.show("亲，您的手机网络不太顺畅哦~");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (showCover) {
                            // Fades the thumbnail over 200 ms; it is visible while fading and
                            // hidden at the end.
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(200);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    thumbView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    thumbView.setVisibility(View.GONE);
                                    showCover = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            thumbView.setAnimation(animation);
                        }
                        // The panel scroller becomes fully opaque on every successful start.
                        scrollView.setAlpha(1);
                    }
                });

            }

            /**
             * 店铺信息
             */
            LiveInfoBean.ShopBean shop = data.getShop();
            // The follow button shows only when the shop is not already a favourite.
            if (shop != null) {
                String shopName = shop.getShopName();
                String picurl = shop.getPicurl();
                boolean isfav = shop.isIsfav();
                attentLayout.setVisibility(isfav ? View.GONE : View.VISIBLE);
                shopNameView.setText(TextUtils.isEmpty(shopName) ? "" : shopName);

                GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(picurl), avatarView);
                shopNo = shop.getShopno();
            }

        }
    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {
        if (response.getCode() == 0) {
            LiveListBean data = response.getData();
            if (data == null) {
                pageIndex--;
                playerAdapter.loadMoreFail();
                return;
            }
            List<LiveListBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                if (pageIndex == 1)
                    playerAdapter.setNewData(list);
                else
                    playerAdapter.addData(list);
                playerAdapter.loadMoreComplete();
            } else {
                if (pageIndex == 1)
                    playerAdapter.setNewData(null);
                else
                    playerAdapter.loadMoreEnd();
            }
        } else {
            pageIndex--;
            playerAdapter.loadMoreFail();
        }
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The player is released after the base teardown.
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Set before each startPlay and cleared when the cover fade ends.
     */
    boolean showCover;

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    private void showMorePopup() {
        // Builds a new popup each time. The owner sees the warning and close buttons, other users
        // see report, and all three route clicks to onClick.
        morePopWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.popup_live_more)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1f)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {

                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View contentView, int layoutResId) {
                        if (layoutResId == R.layout.popup_live_more) {

                            QMUIRoundButton btnReport = contentView.findViewById(R.id.btn_report);
                            btnReport.setOnClickListener(LivePlayActivity.this);

                            QMUIRoundButton btnWarning = contentView.findViewById(R.id.btn_warning);
                            btnWarning.setOnClickListener(LivePlayActivity.this);

                            QMUIRoundButton btnClose = contentView.findViewById(R.id.btn_close_room);
                            btnClose.setOnClickListener(LivePlayActivity.this);

                            if (isOwner) {
                                btnReport.setVisibility(View.GONE);
                                btnWarning.setVisibility(View.VISIBLE);
                                btnClose.setVisibility(View.VISIBLE);
                            } else {
                                btnReport.setVisibility(View.VISIBLE);
                                btnWarning.setVisibility(View.GONE);
                                btnClose.setVisibility(View.GONE);
                            }
                        }

                    }
                })
                .build(this)
                .showAsUp(moreView);
        // The shared popup's dismiss listener puts the more icon back.
        PopupWindow popupWindow = CommonPopWindow.getmPopupWindow();
        if (popupWindow != null)
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    moreView.setImageResource(R.drawable.ic_live_more);
                }
            });
        morePopWindow.showAsUp(moreView);
    }

    @Override
    public void onBackPressed() {
        // An open input dialog takes the first back press.
        if (msgInputDialog != null && msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
            return;
        }
        // playerAdapter is null only when initData left early for missing data.
        if (playerAdapter == null) {
            super.onBackPressed();
            return;
        }
        List<LiveListBean.ListBean> list = playerAdapter.getData();

        // Returns the possibly extended list, the page number and the current position as
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("page", pageIndex);
        intent.putExtra("currentPos", currentPosition);
        intent.putExtra("data", (Serializable) list);
        setResult(Activity.RESULT_OK, intent);

        super.onBackPressed();
    }


    /**
     * 获取焦点并显示软键盘
     */
    public void focusAndShowKeyboard(final EditText editText) {
        // Runs after 200 ms through a Handler on the calling thread's Looper. It focuses the
        // field, shows the keyboard through the application's input service and moves the caret to
        // the end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    /**
     * 显示消息输入
     */
    private void showMessageInput() {
        // Built once with -1 as both width and height; later calls just show it again.
        if (msgInputDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_msg_input)
                    .heightpx(-1)
                    .widthpx(-1)
                    .cancelTouchout(true);

            msgInputDialog = new CustomDialog(builder, R.style.transparent_dialog);
        }
        msgInputDialog.show();
        // The listeners below are set again on each show and replace the earlier ones on the same
        // views.
        final EmojiconEditText editText = msgInputDialog.findViewById(R.id.edit_msg);

        focusAndShowKeyboard(editText);
        View closeView = msgInputDialog.findViewById(R.id.view_click);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgInputDialog != null && msgInputDialog.isShowing())
                    msgInputDialog.dismiss();
            }
        });
        View sendView = msgInputDialog.findViewById(R.id.btn_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a message of only spaces gets the hint toast instead of
                // being sent.
                String editContent = editText.getText().toString().trim();
                if (TextUtils.isEmpty(editContent)) {
                    ToastUtils.show("说点什么吧...");
                    return;
                }
                // Text goes out as a type 0 message to the current room.
                sendChatMessage(0, roomId, editContent, UserPreferences.getNickName(), UserPreferences.getUserId());

                ClipboardUtils.hideKeyboard(LivePlayActivity.this, editText);
                if (msgInputDialog != null && msgInputDialog.isShowing()) {
                    // The field is cleared only when the dialog is still showing, just before it
                    // is dismissed.
                    editText.setText("");
                    msgInputDialog.dismiss();
                }
            }
        });
    }
}
