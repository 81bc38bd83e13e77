/*
 * Runs a one-to-one chat screen on top of the shared client from WebSocketManager. History pages
 * arrive through ChatHistoryPresenter and are appended to `messages`. Live frames, send echoes and
 * send errors arrive through `socketListener` and are inserted at index 0, which a reversed layout
 * draws at the bottom. Text, coupon, order and product messages are only sent as JSON and get a
 * row when the socket echoes them or fails. Image and voice rows are added first, uploaded, then
 * sent. Live and history paths share `lastTimestamp` to decide where time-divider rows (type 9999)
 * go.
 */
package com.cn.nordenor.activity.IM;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.activity.FeedbackActivity;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.activity.InformationMaterialActivity;
import com.cn.nordenor.activity.OrderDetailsActivity;
import com.cn.nordenor.activity.PicturePreviewActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.ChatNeedAdapter;
import com.cn.nordenor.adapter.ChatTextAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.ChatCouponHttpModel;
import com.cn.nordenor.bean.ChatHelpBean;
import com.cn.nordenor.bean.ChatShopNewBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.bean.HistoryMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.MsgModel;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.contract.ChatView2;
import com.cn.nordenor.contract.HistoryMsgView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.keyboard.util.KeyboardPanelUtils;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;
import com.cn.nordenor.presenter.ChatHistoryPresenter;
import com.cn.nordenor.presenter.ChatPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.ChangeAddressPopupWindow;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.LoaddingDialog;
import com.cn.nordenor.view.UserOrderPopupWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.loadmore.ChatUpFetLoadMoreView;
import com.cn.nordenor.websocket.WebSocketClient;
import com.cn.nordenor.websocket.WebSocketListener;
import com.cn.nordenor.websocket.WebSocketListenerAdapter;
import com.cn.nordenor.websocket.WebSocketManager;
import com.cn.nordenor.websocket.model.SendDataError;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters (history pages and service replies) and as the emoji
 * grid's click and backspace listener, so those components call back into the methods below.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener, HistoryMsgView, ChatView2,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    public static final String logTag = "ChatActivity";

    private SmartRefreshLayout refreshLayout;
    private ImageView voiceToggleIcon; //语音切换
    private LinearLayout selectLayout; //照片、拍照等
    private RecyclerView messageList; //消息列表
    private LinearLayout removeUserLayout; //举报
    private ImageView emojiToggleIcon; //表情切换
    private ImageView addIcon; //添加按钮
    private AudioRecorderButton audioRecordButton; //语音按钮
    private FrameLayout emojiconContainer; //表情容器
    EmojiconEditText inputEditText; //输入框
    private TextView shopHomeText; //进入店铺文字
    private LinearLayout shopEntryLayout;
    private TextView shopNameView;
    private LinearLayout inputLayout;
    private LinearLayout guessLayout;
    private TextView sendButton;
    private ChatNeedAdapter needAdapter;
    private ChatTextAdapter messageAdapter;
    /**
     * Backing list handed to the adapter. Index 0 is the newest row and is drawn at the bottom.
     * Divider rows of type 9999 live in the same list as real messages.
     */
    private List<ChatTextModel.ChatBean> messages = new ArrayList<>();
    private LoaddingDialog loadingDialog;
    private float screenDensity;
    private boolean morePanelShown = false;  //更多docker
    private ChatHistoryPresenter chatPresenter;
    private ChatPresenter servicePresenter;
    /**
     * Picture URLs for the preview screen, newest first. Uploads insert at index 0 and history
     * pages append older pictures at the end; onNewIntent clears it.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>(); //保存照片
    private String toUserId = "", type = "", name = "", headImg = "", shopId = "";
    /**
     * One entry per image upload started. Each upload adds true and flips the first true entry it
     * finds back to false when it ends, so any true entry means some upload is still running and
     * blocks the resend dialogs.
     */
    private List<Boolean> uploadingFlags = new ArrayList<>();
    /**
     * pageNum is the next history page to request, starting at 1 and raised after each non-null
     * page; loadedCount is the list size before a page is appended, used as the start of the
     * range-insert notification.
     */
    private int pageNum = 1, loadedCount;
    /**
     * Sent as the page size and also parsed in showHistoryMsg: a first page with fewer rows than
     * this disables load-more.
     */
    private String pageSize = "30";
    private String price = "", productTitle = "", productPicUrl = "", productId = "";
    private String shopNo = "", shopName = "";
    /**
     * Recorded voice files are stored under this prefix, so a voice row whose content contains it
     * is played from the device instead of the media host.
     */
    String sdcardRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"; //录音
    private boolean voiceMode;
    private boolean emojiPanelShown;
    /**
     * Speaker icons of the user's own voice rows that were animated; every stop or completion
     * resets them to the idle frame.
     */
    private List<ImageView> meAudioIcons = new ArrayList<>();
    private List<ImageView> toAudioIcons = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Scratch copy used by uploadImageAndSend to rebuild `messages` before a full refresh.
     */
    private List<ChatTextModel.ChatBean> tempMessages = new ArrayList<>();
    /**
     * Keeps the product card for intent type "2" from being sent more than once per intent; reset
     * in onNewIntent.
     */
    private boolean helpSent = false;
    private KPSwitchPanelLinearLayout panelRoot;
    /**
     * Time of the newest message that got a divider in the live direction. showHistoryMsg borrows
     * it while building dividers for a page and then restores the newest known time.
     */
    private long lastTimestamp = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms: messages closer together than this share one divider.
     */
    private long timeDividerGap = 5 * 60 * 1000;
    /**
     * Time of the most recent history message seen by historyTimeDivider; its formatted value is
     * the text of the next history divider.
     */
    private long lastDividerTime = 0;
    private int selectedIndex = -1;
    private boolean isService = false;
    private int serviceType = 0;
    private ImageView shopPageIcon;
    private BottomPopup actionPopup;
    /**
     * These three hold the address card that opened the change-address popup, because the popup's
     * callback runs later.
     */
    private int pendingOrderId;
    private String pendingMsgNo;
    private int pendingPosition;
    private ChangeAddressPopupWindow addressPopup;
    /**
     * canRequestHuman blocks repeat human-service requests for 60 s; countDownTimer drives the
     * unblock and is cancelled in onDestroy.
     */
    private boolean canRequestHuman = true;
    private long countdownSeconds;
    private CountDownTimer countDownTimer;
    /**
     * Used as the picture content of the local image row that sendServiceWechat adds.
     */
    private String serviceAvatarUrl = "https://img.example/product/2d67900a275347b5b97da867840b4a8c.png";
    private String serviceWechatText = "客服微信号：support0000";
    private List<ChatTextModel.ChatNeedBean> needItems = new ArrayList<>();
    private List<LocalMedia> previewMedia = new ArrayList<>();
    private TextView guessMoreText;
    /**
     * Makes showHistoryMsg post "update_msg_count" only for the first page received.
     */
    private boolean firstLoad = true;
    /**
     * Set after the first onConnected so later reconnects do not send another read receipt.
     */
    private boolean socketConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenters are created before initKeyboardPanel because refreshQuickNeeds inside it may
        // call servicePresenter, and the history request comes after it because initIntentData
        // inside it fills toUserId.
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_chat);
        setRootFitsSystemWindows(true);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_f2).statusBarDarkFont(true).init();
        // chatPresenter fetches history pages into showHistoryMsg; servicePresenter fetches help
        // topics, guess-you-like items and new shop products into showChatHelp, showGuessLike and
        // showChatShops.
        chatPresenter = new ChatHistoryPresenter(this);
        servicePresenter = new ChatPresenter(this);
        initKeyboardPanel();
        // First page request; the response lands in showHistoryMsg, which raises pageNum for the
        // next load-more.
        chatPresenter.loadChatHistory(UserPreferences.getUserId(), toUserId, pageNum + "", pageSize);
        loadingDialog = new LoaddingDialog(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat, so older systems keep the normal status bar.
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setRootFitsSystemWindows(boolean on) {
        // Lets the root layout pad itself for the system bars, matching the translucent status bar
        // set just before.
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            findViewById(R.id.ly_parent).setFitsSystemWindows(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initKeyboardPanel() {
        // Marks the chat page as open; onDestroy sets it back to false.
        UserPreferences.setInChatPage(true);

        // The listener is added before the forced reconnect so the onConnected that follows
        // reaches this screen and can send the read receipt.
        if (WebSocketManager.getDefault() != null) {
            WebSocketManager.getDefault().addListener(socketListener);
            resetSocket();
        }
        UserPreferences.setInChatPage(true);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Screen density is handed to ChatTextAdapter in initViews, so it must be read before the
        // views are built.
        screenDensity = dm.density;
        // Intent data must be read before initViews, which reads name, headImg, shopNo, shopName
        // and isService to set up the header and adapter.
        initIntentData();
        initViews();
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        // Needs needAdapter, guessLayout and the other views created by initViews.
        refreshQuickNeeds();
        panelRoot = findViewById(R.id.panel_root);
        // When the soft keyboard appears, the emoji and more panels are marked closed and the list
        // jumps to index 0, the newest message at the bottom.
        KeyboardUtils.attach(this, panelRoot, new KeyboardUtils.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    hidePanels();
                    messageList.scrollToPosition(0);
                }
            }
        });
        // KeyboardPanelUtils switches between the keyboard, the emoji container and the photo
        // picker row; the input loses focus while a panel is open and regains it when the panel
        // closes.
        KeyboardPanelUtils.attach(panelRoot, inputEditText, new KeyboardPanelUtils.OnPanelChangeListener() {
            @Override
            public void onPanelSwitched(View panel, boolean visible) {
                if (visible) {
                    inputEditText.clearFocus();
                } else {
                    inputEditText.requestFocus();
                }
                messageList.scrollToPosition(0);
            }
        }, new KeyboardPanelUtils.ToggleViews(emojiconContainer, emojiToggleIcon),
                new KeyboardPanelUtils.ToggleViews(selectLayout, addIcon));
        // A tap released on the list closes panels and keyboard. Returning false leaves the touch
        // to the RecyclerView, so scrolling still works.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 关闭所有面板
                    KeyboardPanelUtils.hidePanelAndKeyboard(panelRoot);
                    hidePanels();
                }
                return false;
            }
        });

        // Only flips the icon and flag on ACTION_UP; returning false lets the panel switching set
        // up above handle the same touch. If the more panel was open, its plus icon is rotated
        // back because only one panel shows at a time.
        emojiToggleIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    emojiPanelShown = !emojiPanelShown;
                    if (morePanelShown) {
                        //收起加号
                        rotateView(45, 0, addIcon);
                        morePanelShown = false;
                    }
                    emojiToggleIcon.setImageResource(emojiPanelShown ? R.drawable.img_jianpan : R.drawable.img_chat_em);
                }
                return false;
            }
        });

        // Opening the more panel also leaves voice mode and resets the emoji flag, so the toggles
        // stay consistent with what KeyboardPanelUtils shows.
        addIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    morePanelShown = !morePanelShown;
                    if (audioRecordButton.getVisibility() == View.VISIBLE) {
                        //切换为语音按钮
                        voiceToggleIcon.setImageResource(R.drawable.img_yuyin);
                        hideVoiceInput();
                    }
                    if (morePanelShown) {
                        //展开加号
                        rotateView(0, 45, addIcon);
                    } else {
                        //收起加号
                        rotateView(45, 0, addIcon);
                    }
                    if (emojiPanelShown) {
                        emojiToggleIcon.setImageResource(R.drawable.img_chat_em);
                        emojiPanelShown = false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 刷新快捷需求列表
     */
    private void refreshQuickNeeds() {
        // Rebuilds the chip row from scratch on each call, so onNewIntent can call it again
        // without duplicates. Each chip's number is the needType handled in the click switch in
        // initViews.
        needItems.clear();
        // In service mode the help topics are requested and the chips depend on the account: a
        // shop id of 0 gets the eight buyer chips, any other id gets three seller chips (2, 14,
        // 3).
        if (isService) {
            shopPageIcon.setVisibility(View.GONE);
            servicePresenter.loadChatHelp(serviceType + "");
            guessLayout.setVisibility(View.VISIBLE);
            guessMoreText.setVisibility(View.GONE);

            if (UserPreferences.getShopId() == 0) {
                //客户身份
                needItems.add(new ChatTextModel.ChatNeedBean(7, "联系卖家"));
                needItems.add(new ChatTextModel.ChatNeedBean(8, "物流查询"));
                needItems.add(new ChatTextModel.ChatNeedBean(9, "未收到货"));
                needItems.add(new ChatTextModel.ChatNeedBean(10, "我要退货"));
                needItems.add(new ChatTextModel.ChatNeedBean(11, "卖家不发货"));
                needItems.add(new ChatTextModel.ChatNeedBean(12, " 联系不到卖家"));
                needItems.add(new ChatTextModel.ChatNeedBean(13, "投诉卖家 "));
                needItems.add(new ChatTextModel.ChatNeedBean(2, "人工客服"));
                inputEditText.setHint("有问题找小蜜");
            } else {
                //2人工客服  3官方微信    14如何运营
                needItems.add(new ChatTextModel.ChatNeedBean(2, "人工客服"));
                needItems.add(new ChatTextModel.ChatNeedBean(14, "如何运营"));
                needItems.add(new ChatTextModel.ChatNeedBean(3, "官方微信"));
                inputEditText.setHint("有问题找人工客服");
            }
            needAdapter.setBackgroundRes(R.drawable.shape_bai_50);

        } else {
            // In a normal chat the chips only appear when the partner has a shop number; with an
            // empty or null shopNo the whole row and the shop-products icon are hidden and the
            // list stays empty.
            if (TextUtils.isEmpty(shopNo)) {
                guessLayout.setVisibility(View.GONE);
                shopPageIcon.setVisibility(View.GONE);
            } else {
                shopPageIcon.setVisibility(View.VISIBLE);
                guessMoreText.setVisibility(View.VISIBLE);
                guessLayout.setVisibility(View.VISIBLE);
                needItems.add(new ChatTextModel.ChatNeedBean(1, "优惠券"));
                needItems.add(new ChatTextModel.ChatNeedBean(4, "猜你喜欢"));
                needItems.add(new ChatTextModel.ChatNeedBean(5, "店铺上新"));
                needItems.add(new ChatTextModel.ChatNeedBean(6, "订单查询"));

            }

            inputEditText.setHint("");
            needAdapter.setBackgroundRes(R.drawable.shape_im_youhuiquan);
        }
        // Hands the rebuilt list to the adapter, which replaces whatever chips were shown before.
        needAdapter.setNewData(needItems);
    }

    /**
     * 关闭键盘面板
     */
    private void hidePanels() {
        // Resets both panel flags and rotates the plus icon from 45 back to 0 degrees; it does not
        // hide the panel views themselves.
        if (emojiPanelShown) {
            emojiToggleIcon.setImageResource(R.drawable.img_chat_em);
            emojiPanelShown = false;
        }
        if (morePanelShown) {
            rotateView(45, 0, addIcon);
            morePanelShown = false;
        }

    }
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // Forwards the window mode change to KeyboardPanelUtils so its keyboard height handling
        // can account for split-screen.
        KeyboardPanelUtils.onMultiWindowModeChanged(isInMultiWindowMode);
    }
    /*=======================================websocket相关=========================================*/
    private WebSocketListener socketListener = new WebSocketListenerAdapter() {
        @Override
        public void onConnected() {
            LogUtils.errorLong("chatActivity", "onConnected");
            //连接成功后只发送一次已读回执
            if (!socketConnected) {
                sendReadReceipt("");
                socketConnected = true;
            }
        }

        @Override
        public void onConnectFailed(Throwable throwable) {
            LogUtils.errorLong("chatActivity", "onConnectFailed");
            //连接失败
        }

        @Override
        public void onDisconnect() {
            LogUtils.errorLong("chatActivity", "onDisconnect");
            //断开连接
        }

        @Override
        public void onSendDataError(SendDataError error) {
            LogUtils.errorLong("chatActivity", "onSendDataError");
            // The failed request still holds the JSON that was sent, which is parsed back into a
            // message so a failed row can be shown.
            String jsonString = (String) error.getErrorRequest().getRequestData();
            if (TextUtils.isEmpty(jsonString)) {
                return;
            }
            ChatTextModel chatTextModel = JSON.parseObject(jsonString, ChatTextModel.class);
            // Only chat frames (socketType 1) of type 0 or 3 are turned into failed rows; other
            // frames only get the toast and the reconnect.
            if (chatTextModel.getSocketType() == 1) {
                int messagetype = chatTextModel.getChat().getMessagetype();
                if (messagetype == 0 || messagetype == 3) {
                    ChatTextModel.ChatBean bean = chatTextModel.getChat();
                    // sendType true marks the row as failed, which makes the adapter show the
                    // resend control handled by the my_img_risk_text case.
                    bean.setSendType(true); //消息发送失败
                    long timestamp = 0;
                    String timestampString = bean.getTimeStamp();
                    if (!TextUtils.isEmpty(timestampString)) {
                        timestamp = Long.parseLong(timestampString);
                    }
                    // A missing timestamp counts as 0, so it is never 300000 ms past lastTimestamp
                    // once that is set and gets no divider.
                    String timeDivider = getTimeDivider(timestamp);
                    if (timeDivider != null && !"".equals(timeDivider)) {
                        // The divider goes in at index 0 first and the message after it, so the
                        // message ends at 0 and the divider at 1, drawn just above it.
                        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(timeDivider, 9999);
                        messages.add(0, chatBean);
                    }
                    messageAdapter.addData(0, bean);
                    messageAdapter.notifyDataSetChanged();
                    messageList.scrollToPosition(0);
                }
            }
            ToastUtils.show("消息发送失败");
            // Any send failure drops and reopens the socket; the failed row stays in the list
            // until the user resends it.
            resetSocket();
            error.release();
        }

        @Override
        public void onSendDataSuccess(String message) {
            LogUtils.errorLong("ChatActivity-websocket", "onSendDataSuccess:" + message);
            //消息发送成功
            if (TextUtils.isEmpty(message)) {
                return;
            }
            ChatTextModel chatTextModel = JSON.parseObject(message, ChatTextModel.class);
            if (chatTextModel.getSocketType() == 1) {
                int messagetype = chatTextModel.getChat().getMessagetype();
                ChatTextModel.ChatBean chatBean = chatTextModel.getChat();
                if (messagetype == 0 || messagetype == 3 || messagetype == 7
                        || messagetype == 10 || messagetype == 12 || messagetype == 13) {
                    ChatTextModel.ChatBean bean = chatBean;
                    //发送成功后再决定是否显示时间
                    long timestamp = 0;
                    String timestampString = bean.getTimeStamp();
                    if (!TextUtils.isEmpty(timestampString)) {
                        timestamp = Long.parseLong(timestampString);
                    }
                    // Example: with lastTimestamp at 10:00:00, a message at 10:04:59 is 299000 ms
                    // later and gets no divider; one at 10:05:00 is exactly 300000 ms later, gets
                    // a divider and becomes the new lastTimestamp.
                    String timeDivider = getTimeDivider(timestamp);
                    if (!TextUtils.isEmpty(timeDivider)) {
                        ChatTextModel.ChatBean dividerBean = new ChatTextModel.ChatBean(timeDivider, 9999);
                        messages.add(0, dividerBean);
                    }
                    messages.add(0, bean);
                    messageAdapter.notifyDataSetChanged();
                    // The scroll is delayed 100 ms so it runs after the adapter has laid out the
                    // rows added just before.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageList.scrollToPosition(0);
                        }
                    }, 100);
                }
            }
        }

        @Override
        public <T> void onMessage(String response, T data) {
            // Frames from other conversations are dropped by comparing the sender with toUserId;
            // type 9 shows a dialog and adds no row.
            LogUtils.errorLong(logTag, "接收到的消息-chatactivity:" + response);
            ChatTextModel chatTextModel = JSON.parseObject(response, ChatTextModel.class);
            if (chatTextModel.getSocketType() == 1) {
                ChatTextModel.ChatBean bean = chatTextModel.getChat();
                if (!bean.getFromuserid().equals(toUserId)) {
                    return;
                }

                if (bean.getMessagetype() == 9) {
                    //弹窗提示
                    String content = bean.getMsgcontent();
                    showNoticeDialog(content);
                    return;
                }
                // Type 14 rows open a web page from picurl in the ly_QA click case, and live
                // frames carry that URL in name, so it is copied over.
                if (bean.getMessagetype() == 14) {
                    //如何运营
                    bean.setPicurl(bean.getName());
                }

                // A read receipt with a msgNo marks only the first row carrying that number and
                // stops. Without a msgNo, every row of type 0, 1 or 8888 is marked read and the
                // whole list is refreshed. No row or divider is added in either case.
                if (bean.getMessagetype() == 6) {
                    //已读消息回执
                    String msgNo = bean.getMsgNo();
                    if (!TextUtils.isEmpty(msgNo)) {
                        for (int i = 0; i < messages.size(); i++) {
                            String messageMsgNo = messages.get(i).getMsgNo();
                            if (!TextUtils.isEmpty(messageMsgNo) && msgNo.equals(messageMsgNo)) {
                                messages.get(i).setReadstatus(1);
                                messageAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < messages.size(); i++) {
                        //刷新全部已经读信息状态
                        ChatTextModel.ChatBean chatBean = messages.get(i);
                        int messagetype = chatBean.getMessagetype();
                        if (messagetype == 0 || messagetype == 1 || messagetype == 8888) {
                            chatBean.setReadstatus(1);
                        }
                    }
                    List<ChatTextModel.ChatBean> list = new ArrayList<>();
                    list.addAll(messages);
                    messages.clear();
                    messages.addAll(list);
                    messageAdapter.notifyDataSetChanged();
                    return;
                }
                int messagetype = bean.getMessagetype();
                // Every other incoming message except a revoke answers with a read receipt for the
                // whole conversation, because the chat is open on screen.
                if (messagetype != 5 && messagetype != 6) {
                    sendReadReceipt("");
                }

                long timestamp = 0;
                String timestampString = bean.getTimeStamp();
                if (!TextUtils.isEmpty(timestampString)) {
                    timestamp = Long.parseLong(timestampString);
                }
                // A revoke changes an existing row, so it never produces a divider.
                String timeDivider = bean.getMessagetype() == 5 ? "" : getTimeDivider(timestamp);
                if (!TextUtils.isEmpty(timeDivider)) {
                    ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(timeDivider, 9999);
                    messages.add(0, chatBean);
                    messageAdapter.notifyItemInserted(0);
                }
                String msgNo = bean.getMsgNo();
                // A revoke finds the row with the same msgNo and switches it to type 5 so the
                // adapter draws it as revoked; if no row carries that number, nothing changes.
                if (bean.getMessagetype() == 5) {
                    //撤回
                    for (int i = 0; i < messages.size(); i++) {
                        String messageMsgNo = messages.get(i).getMsgNo();
                        if (!TextUtils.isEmpty(messageMsgNo) && messageMsgNo.equals(msgNo)) {
                            messages.get(i).setMessagetype(5);
                            messageAdapter.notifyItemChanged(i);
                            messageList.scrollToPosition(0);
                            return;
                        }
                    }
                } else if (messagetype != 6) {
                    // Plain incoming messages go in at index 0, after any divider, so the divider
                    // ends up just above the new message.
                    messageAdapter.addData(0, bean);
                    messageAdapter.notifyItemChanged(0);
                    messageList.scrollToPosition(0);
                }
            }

        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {

        }
    };

    /**
     * 重新初始化socket长连接
     */
    private void resetSocket() {
        if (WebSocketManager.getDefault() != null) {
            WebSocketManager.getDefault().disconnect();
            WebSocketManager.getDefault().reconnect();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because initIntentData reads getIntent(); without it the old
        // partner's extras would be read again.
        setIntent(intent);

        // The activity is reused for a different partner, so the send guard, paging, divider
        // state, messages and preview pictures all go back to their starting values before page 1
        // of the new history is requested.
        helpSent = false;
        initIntentData();  //重新赋值
        pageNum = 1;
        messages.clear();
        messageAdapter.notifyDataSetChanged();
        localMediaList.clear();
        lastTimestamp = 0;
        lastDividerTime = 0;
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        chatPresenter.loadChatHistory(UserPreferences.getUserId(), toUserId, pageNum + "", pageSize);
        refreshQuickNeeds();
    }

    private void initIntentData() {
        // Missing string extras come back null, and several checks below (shopNo, shopId) treat
        // null like empty; isService defaults to false and serviceType to 0.
        toUserId = getIntent().getStringExtra("toUserId");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        headImg = getIntent().getStringExtra("head_img");
        shopId = getIntent().getStringExtra("shopid");

        price = getIntent().getStringExtra("prcie");
        productTitle = getIntent().getStringExtra("title");
        productPicUrl = getIntent().getStringExtra("picurl");
        productId = getIntent().getStringExtra("productid");
        shopNo = getIntent().getStringExtra("shopNo");
        shopName = getIntent().getStringExtra("shopName");

        ChatActivity.this.isService = getIntent().getBooleanExtra("isService", false);
        ChatActivity.this.serviceType = getIntent().getIntExtra("serviceType", 0);
    }

    //修改订单地址
    private void changeOrderAddress(String orderId, final String msgNo, final String realname, final String mobile, final String address, final int addressid) {
        // On code 0, updates the address card that carries msgNo, if it is still in the list,
        // and sets its status to 1. errmsg is shown whatever the code.
        OkHttpUtils.post().url(ApiUrls.updateConsigneeUrl).
                addParams("userid", UserPreferences.getUserId()).
                addParams("orderid", orderId).
                addParams("addressid", addressid + "").
                addParams("msgno", msgNo).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.show(ChatActivity.this, jsonObject.getString("errmsg"));
                            if (jsonObject.getInt("code") == 0){
                                // The card is looked up again by msgNo because rows added at index
                                // 0 since the popup opened shift its position.
                                int index = findMessageIndex(msgNo);
                                if (index != -1 && messages.get(index).getMsg() != null) {
                                    messages.get(index).getMsg().setStatus(1);
                                    messages.get(index).getMsg().setRealname(realname);
                                    messages.get(index).getMsg().setMobile(mobile);
                                    messages.get(index).getMsg().setAddress(address);
                                    messageAdapter.notifyItemChanged(index);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(ChatActivity.this, "服务器异常");
                    }
                });
    }

    private void revokeMessage(final String msgNo, final int position) {
        // The server deletes the message by number first; the local row and the partner are only
        // told once the server answers with code 0.
        OkHttpUtils.post()
                .url(ApiUrls.delMsgByNoUrl)
                .addParams("no", msgNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,
                                        int id) {
                        ToastUtils.show(ChatActivity.this, "服务器异常");
                        actionPopup.dismiss();
                    }

                    @Override
                    public void onResponse(String response,
                                           int id) {
                        Log.e("response", ":response撤回:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("errmsg");
                            // Looks the row up by msgNo again, since position may be stale after
                            // new rows were inserted at index 0.
                            int index = findMessageIndex(msgNo);
                            if (code == 0 && index != -1) {
                                //通知自己消息页面
                                messages.get(index).setMessagetype(5);
                                messageAdapter.notifyItemChanged(index);
                                //通知服务器撤回消息
                                String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                                        messages.get(index)));
                                WebSocketClient client = WebSocketManager.getDefault();
                                if (client != null) {
                                    client.send(sendMessage);
                                }
                            }
                            if ("数据不存在".equals(msg)) {
                                ToastUtils.show(ChatActivity.this, "请稍后再试");
                            }
                            // The popup closes after any parsed answer, whether or not the revoke
                            // succeeded.
                            actionPopup.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void sendReadReceipt(String msgNo) {
        // A type-6 frame addressed to the partner; onMessage's type-6 branch treats an empty msgNo
        // as "everything read" and a set one as that single message.
        ChatTextModel.ChatBean orderBean = new ChatTextModel.ChatBean(toUserId,
                UserPreferences.getUserId(), 6, msgNo);

        String sendMessage = JSON.toJSONString(new ChatTextModel(1, orderBean));
        WebSocketClient client = WebSocketManager.getDefault();
        if (client != null) {
            client.send(sendMessage);
        }
    }


    private void markMessageRead(String msgNo) {
        // Stores the read state on the server; any response, success or not, posts
        // "update_msg_count" so unread counters elsewhere refresh. Errors are ignored.
        OkHttpUtils.post().url(ApiUrls.updateMsgReadStatusByNoUrl).
                addParams("no", msgNo).
                addParams("status", "1").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /*=======================================控件相关=========================================*/

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    private void initViews() {
        shopPageIcon = (ImageView) findViewById(R.id.iv_shoppag);
        shopPageIcon.setOnClickListener(this);
        guessLayout = (LinearLayout) findViewById(R.id.ly_guess);
        guessMoreText = (TextView) findViewById(R.id.tv_iguess);
        // The chip row scrolls horizontally; its contents come from refreshQuickNeeds.
        RecyclerView needRecyclerView = (RecyclerView) findViewById(R.id.rv_need);
        needRecyclerView.setHasFixedSize(true);
        needRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        needAdapter = new ChatNeedAdapter();
        needRecyclerView.setAdapter(needAdapter);
        needAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // needType selects the action; chips 9, 11, 12 and 13 pass their own title as the
                // text sent before the order card.
                ChatTextModel.ChatNeedBean needBean = (ChatTextModel.ChatNeedBean) needAdapter.getData().get(position);
                int needType = needBean.getNeedType();
                String title = needBean.getTitle();
                switch (needType) {
                    case 1:
                        //优惠券
                        requestCoupons();
                        break;
                    case 2:
                        //人工客服
                        requestHumanService();
                        break;
                    case 3:
                        //官方微信
                        sendServiceWechat();
                        break;
                    case 4:
                        //猜你喜欢
                        requestShopDetail();
                        break;
                    case 5:
                        //店铺上新
                        requestChatShops();
                        break;
                    case 6:
                        //订单查询---下单店铺
                        showOrderPicker(shopId);
                        break;
                    // Types 7, 8 and 10 open the same order list as chip 6 but pass an empty shop
                    // id instead of the partner's shopId.
                    case 7:
                    case 8:
                    case 10:
                        //联系商家等价于订单查询
                        showOrderPicker("");
                        break;
                    case 9:
                        //未收到货
                        showSendOrderPopup(title);
                        break;
                    case 11:
                        showSendOrderPopup(title);
                        break;
                    case 12:
                        showSendOrderPopup(title);
                        break;
                    case 13:
                        showSendOrderPopup(title);
                        break;
                    case 14:
                        //如何运营（跳转web）
                        String url = UserPreferences.getStoreMoreUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class)
                                .putExtra("url", url));
                        break;

                    default:
                        break;
                }
            }
        });

        removeUserLayout = (LinearLayout) findViewById(R.id.lin_remove_user);
        removeUserLayout.setOnClickListener(this);
        View youhuiquanLayout = findViewById(R.id.lin_youhuiquan);
        youhuiquanLayout.setOnClickListener(this);
        findViewById(R.id.lin_tuijianbaobei).setOnClickListener(this);
        // A shop id of 0 hides the coupon and recommend-products entries; INVISIBLE keeps their
        // space in the layout so the rest of the row does not shift.
        if (UserPreferences.getShopId() == 0) {
            youhuiquanLayout.setVisibility(View.INVISIBLE);
            findViewById(R.id.lin_tuijianbaobei).setVisibility(View.INVISIBLE);

        } else {
            youhuiquanLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.lin_tuijianbaobei).setVisibility(View.VISIBLE);

        }

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh only supplies the header; older history is loaded through the adapter's
        // load-more instead.
        refreshLayout.setEnableAutoLoadMore(false);
        audioRecordButton = (AudioRecorderButton) findViewById(R.id.btn_audio_record);
        audioRecordButton.setAudioFinishRecorderListener(new AudioRecorderButton.OnAudioFinishListener() {
            @Override
            public void onRecordStart() {
                // Starting a recording stops any voice playback and resets all speaker icons, so
                // playback and recording do not overlap.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    for (int i = 0; i < meAudioIcons.size(); i++) {
                        meAudioIcons.get(i).setImageResource(R.drawable.me_play_3);
                    }
                    for (int i = 0; i < toAudioIcons.size(); i++) {
                        toAudioIcons.get(i).setImageResource(R.drawable.to_play_3);
                    }
                }
            }

            @Override
            public void onRecordFinish(int audioLength, String audioFilePath) {
                // The finished recording's length and file path go to sendAudioMessage, which
                // shows the row and uploads the file.
                sendAudioMessage(audioLength, audioFilePath);
            }
        });

        inputLayout = (LinearLayout) findViewById(R.id.ly_input);
        voiceToggleIcon = (ImageView) findViewById(R.id.img_type_lift_yuying);
        findViewById(R.id.ly_voice).setOnClickListener(this);
        shopHomeText = (TextView) findViewById(R.id.tvJinDian);
        shopHomeText.setOnClickListener(this);
        shopEntryLayout = (LinearLayout) findViewById(R.id.lin_jindian);
        shopEntryLayout.setOnClickListener(this);

        findViewById(R.id.img_back).setOnClickListener(this);
        shopNameView = (TextView) findViewById(R.id.tvShopName);
        TextView tv_name = findViewById(R.id.tv_tag_guan);
        // The official tag and the system notice at the top only show in service mode.
        tv_name.setVisibility(isService ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_top_sys_msg)).setVisibility(isService ? View.VISIBLE : View.GONE);
        if (shopNo != null && !shopNo.equals("")) {
            shopNameView.setText("" + shopName);
            shopHomeText.setVisibility(View.VISIBLE);
            shopNameView.setVisibility(View.VISIBLE);
        } else {
            shopHomeText.setVisibility(View.GONE);
            shopNameView.setVisibility(View.GONE);
        }

        findViewById(R.id.img_xiangche).setOnClickListener(this);
        findViewById(R.id.img_paizhao).setOnClickListener(this);

        addIcon = (ImageView) findViewById(R.id.img_chat_jia);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(name);
        selectLayout = (LinearLayout) findViewById(R.id.lin_sele);
        messageList = (RecyclerView) findViewById(R.id.mRecyclerView);
        emojiToggleIcon = (ImageView) findViewById(R.id.img_add_emojicon);

        findViewById(R.id.img_xinxiziliao).setOnClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        // With reverse layout plus stack-from-end, index 0 is drawn at the bottom. That is why new
        // messages go in at 0, scrolling to 0 shows the newest one, and history appended at the
        // end appears above.
        mLinearLayoutManager.setStackFromEnd(true);
        mLinearLayoutManager.setReverseLayout(true); //设置下拉列表的顺序---底部开始加载、底部开始显示
        messageList.setLayoutManager(mLinearLayoutManager);
        messageAdapter = new ChatTextAdapter(R.layout.layout_chat_txt_recy_item, messages, this, headImg, screenDensity);
        messageAdapter.setLoadMoreView(new ChatUpFetLoadMoreView());
        messageList.setAdapter(messageAdapter);
        // Load-more fires when the oldest row comes into view at the top; the size is noted and
        // the next page, pageNum, is requested.
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadedCount = messageAdapter.getData().size();
                chatPresenter.loadChatHistory(UserPreferences.getUserId(), toUserId, pageNum + "", pageSize);
            }
        }, messageList);
        inputEditText = (EmojiconEditText) findViewById(R.id.editEmojicon);
        int strtype = getIntent().getIntExtra("strtype", 0);

        emojiconContainer = (FrameLayout) findViewById(R.id.emojicons);
        sendButton = (TextView) findViewById(R.id.tvSend);
        sendButton.setOnClickListener(this);

        // strtype 1 prefills a fixed string and 2 prefills the "msg" extra. The send button is set
        // by hand because the text watcher that normally switches it is only added further down.
        switch (strtype) {
            case 1:
                inputEditText.setText(getResources().getString(R.string.Ask_For_PayMent));
                addIcon.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                String msg = getIntent().getStringExtra("msg");
                inputEditText.setText(msg);
                addIcon.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        messageAdapter.setHelpClickListener(new ChatTextAdapter.ChatHelpClickListener() {
            @Override
            public void onHelpClick(List<ChatHelpBean> data, int position) {
                ChatHelpBean chatHelpBean = data.get(position);
                String colTitle = chatHelpBean.getColTitle();
                List<ChatHelpBean.ListBean> list = chatHelpBean.getList();
                String helpJson = new Gson().toJson(list);
                ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(),
                        toUserId, helpJson, 100, UserPreferences.getNickName());
                chatBean.setTimeStamp(new Date().getTime() + "");
                chatBean.setMsgNo(generateMsgNo());
                chatBean.setHelpListTitle(TextUtils.isEmpty(colTitle) ? "" : "--- " + colTitle + " ---");
                messages.add(0, chatBean);
                messageAdapter.notifyItemInserted(0);
                messageList.scrollToPosition(0);
            }

            @Override
            public void onHelpListClick(List<ChatHelpBean.ListBean> listBeans, int position) {
                ChatHelpBean.ListBean listBean = listBeans.get(position);
                String shortContent = listBean.getInfoShortContent();
                if (!TextUtils.isEmpty(shortContent)) {
                    ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(),
                            toUserId, shortContent, 0, UserPreferences.getNickName());
                    chatBean.setTimeStamp(new Date().getTime() + "");
                    chatBean.setMsgNo(generateMsgNo());
                    messages.add(0, chatBean);
                    messageAdapter.notifyItemInserted(0);
                    messageList.scrollToPosition(0);
                } else {
                    //说明是链接跳转
                    String newUrl = listBean.getNewUrl();
                    if (!TextUtils.isEmpty(newUrl)) {
                        startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class)
                                .putExtra("url", newUrl));
                    }
                }
            }
        });

        //消息长按处理事件
        messageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.from_text:
                    case R.id.rel_changdu:
                    case R.id.from_price:
                        // A missing timestamp stays 0, so the age is far over 120000 ms and no
                        // popup appears; otherwise a row younger than 2 minutes can be revoked or
                        // copied.
                        long timestamp = 0;
                        String timestampString = messages.get(position).getTimeStamp();
                        if (!TextUtils.isEmpty(timestampString)) {
                            timestamp = Long.parseLong(timestampString);
                        }
                        if ((new Date().getTime() - timestamp) <= 120000) {
                            //仅限2分钟之内能撤回
                            showRevokePopup(view, position);
                        }
                        break;
                    case R.id.tv_complaint:
                        //消息投诉
                        startActivity(new Intent(ChatActivity.this, FeedbackActivity.class));
                    default:
                        break;

                }
                return false;
            }
        });

        //消息点击处理事件
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final ChatTextModel.ChatBean bean = messageAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.at_from_ll:
                    case R.id.at_to_ll:
                    case R.id.video_from_ll:
                    case R.id.video_to_ll:
                        //视频消息
                        ArrayList videoList = new ArrayList<>();
                        videoList.add(GsonUtils.fromJson2(bean.getMsgcontent(), ChatTextModel.ChatBean.Msg.class).getVideo());
                        startActivity(VideoListActivity2.newIntent(ChatActivity.this, 0, videoList, "0", 0, 2, false));
                        break;
                    case R.id.rel_changdu:
                        // A tap while any voice is playing only stops it and resets all icons; a
                        // second tap is needed to play this row.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            for (int i = 0; i < meAudioIcons.size(); i++) {
                                meAudioIcons.get(i).setImageResource(R.drawable.me_play_3);
                            }
                            for (int i = 0; i < toAudioIcons.size(); i++) {
                                toAudioIcons.get(i).setImageResource(R.drawable.to_play_3);
                            }
                            return;
                        }
                        //绘制
                        final ImageView fromImageView = (ImageView) adapter.getViewByPosition(messageList, position, R.id.yy_from_text);
                        fromImageView.setImageResource(R.drawable.laba_1);
                        meAudioIcons.add(fromImageView);
                        final AnimationDrawable fromDrawable = (AnimationDrawable) fromImageView.getDrawable(); //逐帧播放
                        // The previous player is released before a new one is made so only one
                        // MediaPlayer is held at a time.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        String netPath = bean.getMsgcontent();
                        // A just-recorded row still holds its local file path (see
                        // sendAudioMessage), so it plays from disk; any other content is a server
                        // key and gets the media host prefix.
                        if (netPath.indexOf(sdcardRootPath) != -1) {
                            mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse(netPath));
                        } else {
                            String audioUrl = "https://media.example/" + netPath;
                            mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse(audioUrl));
                        }
                        // MediaPlayer.create returns null when the source cannot be opened, so
                        // nothing plays; the icon animation below still starts.
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    fromImageView.setImageResource(R.drawable.me_play_3);
                                    // On completion all animated icons go back to idle and both
                                    // icon lists are emptied, so they only track the current
                                    // playback.
                                    for (int i = 0; i < meAudioIcons.size(); i++) {
                                        meAudioIcons.get(i).setImageResource(R.drawable.me_play_3);
                                    }
                                    for (int i = 0; i < toAudioIcons.size(); i++) {
                                        toAudioIcons.get(i).setImageResource(R.drawable.to_play_3);
                                    }
                                    meAudioIcons.clear();
                                    toAudioIcons.clear();
                                }
                            });
                            mediaPlayer.start();
                        }
                        fromDrawable.start();
                        break;
                    case R.id.rel_changdu_to:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            for (int i = 0; i < toAudioIcons.size(); i++) {
                                toAudioIcons.get(i).setImageResource(R.drawable.to_play_3);
                            }
                            for (int i = 0; i < meAudioIcons.size(); i++) {
                                meAudioIcons.get(i).setImageResource(R.drawable.me_play_3);
                            }
                            return;
                        }
                        //绘制
                        final ImageView finalThisIcon = (ImageView) adapter.getViewByPosition(messageList, position, R.id.yy_from_text_to);
                        finalThisIcon.setImageResource(R.drawable.laba_2);
                        toAudioIcons.add(finalThisIcon);
                        final AnimationDrawable toDrawable = (AnimationDrawable) finalThisIcon.getDrawable(); //逐帧播放

                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        mediaPlayer = MediaPlayer.create(ChatActivity.this, Uri.parse("https://media.example/" + bean.getMsgcontent()));
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    finalThisIcon.setImageResource(R.drawable.to_play_3);
                                    for (int i = 0; i < toAudioIcons.size(); i++) {
                                        toAudioIcons.get(i).setImageResource(R.drawable.to_play_3);
                                    }
                                    for (int i = 0; i < meAudioIcons.size(); i++) {
                                        meAudioIcons.get(i).setImageResource(R.drawable.me_play_3);
                                    }
                                    meAudioIcons.clear();
                                    toAudioIcons.clear();
                                }
                            });
                            mediaPlayer.start();
                            //未读状态下点击播放后才会消失小红点
                            String voiceMsgNo = bean.getMsgNo();
                            // Only an unread partner voice message is marked read on the server
                            // and through the socket for its own msgNo. The row becomes type 2
                            // with readstatus 1 and its red dot is hidden. The loop returns after
                            // starting the animation, so it starts once on either path.
                            if (bean.getReadstatus() == 0) {
                                markMessageRead(voiceMsgNo); //标记已读
                                sendReadReceipt(voiceMsgNo);
                                for (int i = 0; i < messages.size(); i++) {
                                    String messageMsgNo = messages.get(i).getMsgNo();
                                    if (!TextUtils.isEmpty(messageMsgNo) && voiceMsgNo.equals(messageMsgNo)) {
                                        messages.get(i).setMessagetype(2);
                                        messages.get(i).setReadstatus(1);
                                        //消失小红点
                                        View unreadView = adapter.getViewByPosition(messageList, position, R.id.view_red);
                                        unreadView.setVisibility(View.GONE);
                                        toDrawable.start();
                                        return;
                                    }
                                }
                            }
                        }
                        toDrawable.start();
                        break;
                    case R.id.yy_toimg_1:
                    case R.id.toimg_1:
                    case R.id.toimg_2:
                    case R.id.img_to_Confirm_Address:
                    case R.id.lin_to_coupon_img_head:
                    case R.id.meimg_4_to: //去查看对方资料
                        // Tapping the partner's avatar or card head opens the partner's profile
                        // with the partner's shop fields.
                        Intent intent = new Intent(ChatActivity.this, InformationMaterialActivity.class);
                        intent.putExtra("shopNo", shopNo);
                        intent.putExtra("shopid", shopId);
                        intent.putExtra("UserId", toUserId);
                        startActivity(intent);
                        break;
                    case R.id.img_me_Confirm_Address:
                    case R.id.meimg_1:
                    case R.id.meimg_2:
                    case R.id.meimg_4:
                    case R.id.yy_meimg_1: //去查看自己资料
                        // Tapping the user's own avatar opens the user's profile, taking shop id
                        // and number from preferences instead of the intent.
                        Intent mineIntent = new Intent(ChatActivity.this, InformationMaterialActivity.class);
                        int myShopId = UserPreferences.getShopId();
                        mineIntent.putExtra("shopNo", UserPreferences.getShopNo());
                        mineIntent.putExtra("shopid", "" + myShopId);
                        mineIntent.putExtra("UserId", UserPreferences.getUserId());
                        startActivity(mineIntent);
                        break;
                    case R.id.linke_2:
                    case R.id.linke_1:
                        ChatTextModel.ChatBean.ProlinkBean linkBean = bean.getProlink();
                        //商品详情页
                        if (linkBean == null) {
                            return;
                        }
                        Intent productIntent = new Intent(ChatActivity.this, ProductdetailsActivity.class);
                        productIntent.putExtra("id", linkBean.getPrid());
                        productIntent.putExtra("adordersn", "");
                        startActivity(productIntent);
                        break;
                    case R.id.from_price:
                    case R.id.to_price:
                        String picPath = bean.getMsgcontent();
                        // The preview gets a reversed copy of localMediaList, oldest picture
                        // first. With localMediaList [C, B, A] (C newest) the preview list is [A,
                        // B, C] and tapping B opens index 1.
                        previewMedia.clear();
                        previewMedia.addAll(localMediaList);
                        //倒序集合
                        Collections.reverse(previewMedia);
                        openPicturePreview(findPreviewIndex(ImageUrlUtils.getImageUrl(picPath)));
                        break;
                    case R.id.my_img_risk_img:
                        // Resending is refused while any image upload is still running, as shown
                        // by a true entry in uploadingFlags.
                        for (int i1 = 0; i1 < uploadingFlags.size(); i1++) {
                            //有图片上传中的暂时不能点击
                            if (uploadingFlags.get(i1)) {
                                ToastUtils.show(ChatActivity.this, "请等待图片上传完成");
                                return;
                            }
                        }
                        new AlertDialog.Builder(ChatActivity.this).setMessage("重新发送？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        messageAdapter.getData();
                                        String picUrl = bean.getMsgcontent();
                                        // 重发
                                        messageAdapter.remove(position);
                                        bean.setSendType(false); //消息发送中
                                        long timestamp = new Date().getTime();
                                        bean.setTimeStamp(timestamp + "");
                                        String msgNo = bean.getMsgNo();
                                        messageAdapter.addData(0, bean);
                                        messageAdapter.notifyDataSetChanged();
                                        uploadImageAndSend(picUrl, messages.size() - 1, bean, bean.getHeight(), bean.getWidth(), msgNo);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.my_img_risk_text:
                        for (int i1 = 0; i1 < uploadingFlags.size(); i1++) {
                            //有图片上传中的暂时不能点击
                            if (uploadingFlags.get(i1)) {
                                ToastUtils.show(ChatActivity.this, "请等待图片上传完成");
                                return;
                            }
                        }
                        new AlertDialog.Builder(ChatActivity.this).setMessage("重新发送？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 重发
                                        messageAdapter.remove(position);
                                        bean.setSendType(false); //消息发送中
                                        long timestamp = new Date().getTime();
                                        bean.setTimeStamp(timestamp + "");
                                        String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                                                bean));
                                        WebSocketClient client = WebSocketManager.getDefault();
                                        if (client != null) {
                                            if (!WebSocketManager.getDefault().isConnected()) {
                                                //断开链接
                                                bean.setSendType(true);
                                                messages.add(0, bean);
                                                messageAdapter.notifyDataSetChanged();
                                                messageList.scrollToPosition(0);
                                                resetSocket();
                                            } else {
                                                client.send(sendMessage);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.lin_me_Confirm_Address:
                        // The user's own address card opens the shop-side order page; the
                        // partner's card opens the buyer-side order details.
                        Intent shopOrderIntent = new Intent(ChatActivity.this, GetShopOrderDetailActivity.class);
                        shopOrderIntent.putExtra("orderid", bean.getMsg().getOrderid());
                        startActivity(shopOrderIntent);
                        break;
                    case R.id.lin_to_Confirm_Address:
                        Intent orderDetailIntent;
                        orderDetailIntent = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                        orderDetailIntent.putExtra("orderid", bean.getMsg().getOrderid());
                        startActivity(orderDetailIntent);
                        break;
                    case R.id.tv_queren_to_2:
                        // Stored in fields because the popup callback reads them later.
                        pendingPosition = position;
                        pendingOrderId = bean.getMsg().getOrderid();
                        pendingMsgNo = bean.getMsgNo();
                        // The chosen address is sent as one string, area name followed by street
                        // address, along with the consignee, mobile and address id.
                        addressPopup = new ChangeAddressPopupWindow(ChatActivity.this);
                        addressPopup.setOnSureClickListener(new ChangeAddressPopupWindow.onSureClickListener() {
                            @Override
                            public void onSureClick(AddRessListModel.DataBean infoBean) {
                                changeOrderAddress(pendingOrderId+"", pendingMsgNo, infoBean.getConsignee(),
                                        infoBean.getMobile(), infoBean.getAreaname() + infoBean.getAddress(),
                                        infoBean.getAddress_id());
                            }
                        });
                        addressPopup.show(view);
                        break;
                    case R.id.tvShopLink:
                        //需要将消息先移除，然后再发送
                        messageAdapter.remove(position);
                        messageAdapter.notifyDataSetChanged();

                        sendForwardedMessage(bean);
                        break;
                    case R.id.ly_store_order:
                        // Store order cards without order data ignore the tap.
                        ChatTextModel.OrdersBean orders = bean.getOrders();
                        if (orders != null) {
                            int orderId = orders.getOrderid();
                            Intent storeOrderIntent = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                            storeOrderIntent.putExtra("orderid", orderId);
                            startActivity(storeOrderIntent);
                        }
                        break;

                    case R.id.ly_QA:
                        // picurl holds a page URL for these rows (copied from name live, or from
                        // the history's picurl); an empty one ignores the tap.
                        String urlAddress = bean.getPicurl();
                        if (TextUtils.isEmpty(urlAddress)) {
                            return;
                        }
                        startActivity(new Intent(ChatActivity.this, AboutUsWebViewActivity.class)
                                .putExtra("url", urlAddress));
                        break;
                    default:
                        break;
                }
            }
        });
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the input shows the plus icon and closes the more panel; typing shows
                // the send button, and later keystrokes return early once it is visible.
                if (s.toString().length() == 0) {
                    if (morePanelShown) {
                        //收起加号
                        rotateView(45, 0, addIcon);
                        morePanelShown = false;
                    }
                    sendButton.setVisibility(View.GONE);
                    addIcon.setVisibility(View.VISIBLE);
                } else {
                    if (sendButton.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    sendButton.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.GONE);

                }
                messageList.scrollToPosition(0);
            }
        });
        messageList.scrollToPosition(0);

        // Puts the emoji grid into its container once the views exist.
        showEmojiFragment(false);
    }

    private void showOrderPicker(final String shopId) {
        // Lists the user's orders for the given shop id with a "详情" action; picking one opens the
        // details of its first order entry, and an order with no entries does nothing.
        final UserOrderPopupWindow orderPopupWindow = new UserOrderPopupWindow(this, shopId);
        orderPopupWindow.setData("详情");
        orderPopupWindow.show(findViewById(R.id.ly_parent));
        orderPopupWindow.setOnItemClickListener(new UserOrderPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(UserOrderBean.ListBean bean, int position, CommonPopWindow popWindow) {
                List<UserOrderBean.ListBean.InfoBean> infoBeans = bean.getInfo();
                if (infoBeans != null && infoBeans.size() > 0) {
                    int orderId = infoBeans.get(0).getOrderid();
                    Intent intent = new Intent(ChatActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                }
            }
        });
    }

    private void showSendOrderPopup(final String content) {
        // Picking an order sends the chip's title as text and then the order card, in that order,
        // and closes the popup if it is still showing.
        final UserOrderPopupWindow orderPopupWindow = new UserOrderPopupWindow(this, "");
        orderPopupWindow.setData("发送");
        orderPopupWindow.show(findViewById(R.id.ly_parent));
        orderPopupWindow.setOnItemClickListener(new UserOrderPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(UserOrderBean.ListBean bean, int position, CommonPopWindow popWindow) {
                //先发送文字
                sendTextMessage(content);
                sendOrderCard(bean);
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    CommonPopWindow.dismiss();
                }
            }
        });
    }


    /**
     * 请求智能客服店铺上新
     */
    private void requestChatShops() {
        // Both requests need a shop id; the loading dialog they open is closed in showChatShops or
        // showGuessLike.
        if (servicePresenter != null && !TextUtils.isEmpty(shopId)) {
            loadingDialog.show();
            servicePresenter.loadChatShops(shopId);
        }
    }

    /**
     * 请求智能客服猜你喜欢
     */
    private void requestShopDetail() {
        if (servicePresenter != null && !TextUtils.isEmpty(shopId)) {
            loadingDialog.show();
            servicePresenter.loadGuessLikes(shopId);
        }
    }

    private void sendAudioMessage(final int audioLength, final String audioFilePath) {
        // The row is added at once with the local file path so it can be played from disk, then
        // the file is uploaded. Only a second message holding the uploaded URL and the same msgNo
        // is sent.
        final ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(), audioFilePath,
                2, UserPreferences.getNickName(), audioLength);
        chatBean.setTimeStamp(new Date().getTime() + "");
        final String msgNo = generateMsgNo();
        chatBean.setMsgNo(msgNo);
        messageAdapter.addData(0, chatBean);
        messageList.scrollToPosition(0);

        final OssUploader uploader = new OssUploader(MyApplication.getInstance());
        final String fileName = new File(audioFilePath).getName();
        // The remote URL is worked out before the upload from the folder key and file name, so the
        // send step does not need an answer from the uploader.
        final String fileUrl = uploader.getObjectUrl(uploader.getKeyPart(uploader.folder), fileName);

        uploader.upload(uploader.folder, audioFilePath);

        uploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double progress) {
                // Progress reports are handled on the main thread. Only a value of exactly 100
                // triggers the send, and its echo adds no second row because type 2 is not echoed
                // into the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == 100) {
                            //上传成功后才发送
                            Log.e("上次成功", "上传成功：" + fileUrl);
                            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId,
                                    UserPreferences.getUserId(), fileUrl, 2, UserPreferences.getNickName(), audioLength);
                            chatBean.setTimeStamp(new Date().getTime() + "");
                            chatBean.setMsgNo(msgNo);
                            String sendMessage = JSON.toJSONString(new ChatTextModel(1, chatBean));
                            WebSocketClient client = WebSocketManager.getDefault();
                            if (client != null) {
                                client.send(sendMessage);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 转发消息
     */
    private void sendForwardedMessage(ChatTextModel.ChatBean bean) {
        // Changes the given row in place to a new product-link message with a fresh time and
        // msgNo. Nothing is added locally, so the row appears when onSendDataSuccess sees type 3.
        bean.setTimeStamp(new Date().getTime() + "");
        bean.setMessagetype(3);
        bean.setMsgNo(generateMsgNo());
        String sendMessage = JSON.toJSONString(new ChatTextModel(1, bean));
        WebSocketClient client = WebSocketManager.getDefault();
        if (client != null) {
            client.send(sendMessage);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageList.scrollToPosition(0);
            }
        }, 100);
    }

    /**
     * Returns 0 when the URL is not in the preview list, so the preview then opens on the first
     * picture.
     */
    private int findPreviewIndex(String path) {
        for (int i = 0; i < previewMedia.size(); i++) {
            if (path.equals(previewMedia.get(i).getPath())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 打开图片预览
     */
    private void openPicturePreview(int position) {
        // Repeated taps within the library's fast-click window are ignored, so only one preview
        // screen opens.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) previewMedia);
            intent.putExtra("position", position);
            intent.putExtra("isShowButton", true);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, 0);
        }
    }

//=======================================相关弹窗=========================================

    /**
     * 显示撤回弹窗
     */
    public void showRevokePopup(View view, final int position) {
        // Both actions read messages.get(position) at tap time, so they act on whatever row sits
        // at that index then.
        actionPopup = new BottomPopup.FilterPopupWindowBuilder(ChatActivity.this)
                //layout
                .setView(R.layout.layout_chat_chehui_show)
                //style
                .setAnimationStyle(R.style.WindowStyle)
                //width
                .setSize(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                // 设置popwindow的背景 透明度
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(new BottomPopup.PopupViewListener() {
                    @Override
                    public void getChildView(View inflaterView, int layoutResId) {
                        inflaterView.findViewById(R.id.tv_chehui).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //撤回
                                String msgNo = messages.get(position).getMsgNo();
                                revokeMessage(msgNo, position);
                            }
                        });

                        inflaterView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //复制粘贴
                                ChatTextModel.ChatBean bean = messages.get(position);
                                ClipboardUtils.copyText(ChatActivity.this, bean.getMsgcontent());
                                actionPopup.dismiss();
                                ToastUtils.show("复制成功");
                            }
                        });
                    }
                }).setOutsideTouchable(true)
                .create();

        // Centers the popup over the pressed view and raises it by half its height. With view x
        // 100, width 200 and popup width 120, the left edge is 100 + 100 - 60 = 140.
        int popupWidth = actionPopup.getWidth();
        int popupHeight = actionPopup.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        actionPopup.showAtLocation(view, 0,
                location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight / 2);
    }

    /**
     * 添加emoji
     */
    private void showEmojiFragment(boolean isService) {
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, where a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(isService))
                .commitAllowingStateLoss();
    }

    //新消息与上次显示的时间相隔足够久才返回时间文字
    private String getTimeDivider(long messageTimestamp) {
        // Live direction. Returns a divider only when the new message is at least 300000 ms after
        // lastTimestamp, and moves lastTimestamp only then, so the gap is measured from the last
        // message that got a divider.
        if (messageTimestamp - lastTimestamp >= timeDividerGap) {
            String timeStr = DateUtils2.formatRelativeTime(messageTimestamp);
            lastTimestamp = messageTimestamp;
            return timeStr;
        }
        return "";
    }

    private String historyTimeDivider(long timestamp) {
        // History direction, newest to oldest. A message within 300000 ms of lastTimestamp only
        // becomes lastDividerTime. A larger gap returns the time of the newer message seen before
        // it, which goes in the list just before this older message, above the newer group on
        // screen. Example: newest at 12:00, then 11:59 (no divider), then 11:40 returns the time
        // 11:59.
        if (lastTimestamp - timestamp <= timeDividerGap) {
            lastDividerTime = timestamp;
            return "";
        }
        lastTimestamp = timestamp;
        String timeStr = DateUtils2.formatRelativeTime(lastDividerTime);
        lastDividerTime = timestamp;
        return timeStr;
    }

    /**
     * Built as "a" + current milliseconds + AppUtils.randomEightDigits(). Several calls in the same
     * millisecond, as when sending several products at once, differ only in the random part.
     */
    public String generateMsgNo() {
        long timestamp = new Date().getTime();
        String random = String.valueOf(AppUtils.randomEightDigits());
        // The number is the key that read receipts, revokes, address updates and upload resends
        // use to find a row again.
        return "a" + timestamp + random;
    }

    private int findMessageIndex(String msgNo) {
        for (int i = 0; i < messages.size(); i++) {
            ChatTextModel.ChatBean bean = messages.get(i);
            // Divider rows are skipped because showHistoryMsg copies a neighbour's msgNo onto
            // them; an empty msgNo never matches and gives -1.
            if (bean.getMessagetype() != 9999 && !TextUtils.isEmpty(msgNo) && msgNo.equals(bean.getMsgNo())) {
                return i;
            }
        }
        return -1;
    }

    private void reportUser() {
        loadingDialog.show();
        // Adds the partner to the user's blacklist on the server; code 0 shows the confirmation,
        // any other code shows the server's errmsg, and a network error only closes the loading
        // dialog.
        OkHttpUtils.post().url(ApiUrls.addBlacklistUrl).
                addParams("userid", UserPreferences.getUserId()).
                addParams("friendid", toUserId).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        DataModel dataModel = JSON.parseObject(response, DataModel.class);
                        try {
                            if (new JSONObject(response).getInt("code") == 0) {
                                ToastUtils.show(ChatActivity.this, "举报成功，平台将尽快核实处理该用户违规行为");
                            } else {
                                ToastUtils.show(ChatActivity.this, dataModel.getErrmsg());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }
                });
    }

//=======================================相关点击事件=========================================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_xiangche:
            // Both the album and camera entries open the same image picker; the chosen pictures
            // return to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            case R.id.img_paizhao: //照片、拍照
                ImagePicker.openGallery(ChatActivity.this,
                        PictureMimeType.ofImage(), //图片
                        3,
                        2,
                        false,
                        1,
                        1,
                        null,
                        PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_xinxiziliao: //信息资料
                Intent intent = new Intent(ChatActivity.this, InformationMaterialActivity.class);
                intent.putExtra("shopNo", shopNo);
                intent.putExtra("shopid", shopId);
                intent.putExtra("UserId", toUserId);
                startActivity(intent);
                break;
            case R.id.iv_shoppag: //店铺宝贝
                Intent sendBabyIntent = new Intent(this, SendTheBabyActivity.class);
                sendBabyIntent.putExtra("title", "店铺宝贝");
                // An empty shopId sends 0. The product picker returns under request code 1 with
                // result 3, handled in onActivityResult.
                sendBabyIntent.putExtra("shopid", !TextUtils.isEmpty(shopId) ? Integer.valueOf(shopId) : 0);
                startActivityForResult(sendBabyIntent, 1);
                break;
            case R.id.lin_jindian:
            case R.id.tvJinDian: //进入店铺
                if (shopNo != null && !shopNo.equals("")) {
                    Intent shopIntent = new Intent(ChatActivity.this, ShopHomeActivity.class);
                    shopIntent.putExtra("shopNo", shopNo);
                    startActivity(shopIntent);
                }
                break;
            case R.id.lin_remove_user:
                reportUser();
                break;
            case R.id.lin_tuijianbaobei:
                Intent baobeiIntent = new Intent(ChatActivity.this, SendTheBabyActivity.class);
                baobeiIntent.putExtra("title", "推荐宝贝");
                // Recommend-products uses the user's own shop id, unlike the shop-products icon
                // above, which uses the partner's.
                baobeiIntent.putExtra("shopid", UserPreferences.getShopId());
                startActivityForResult(baobeiIntent, 1);
                break;
            case R.id.lin_youhuiquan:
                startActivityForResult(new Intent(this, ChatCouPonActivity.class), 1);
                break;
            case R.id.ly_voice: //语音开关
                // Voice mode swaps the input row for the record button and closes keyboard and
                // panels, keeping both panel flags in step with the screen.
                voiceMode = !voiceMode;
                voiceToggleIcon.setImageResource(voiceMode ? R.drawable.img_jianpan : R.drawable.img_yuyin);
                if (voiceMode) {
                    audioRecordButton.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    KeyboardPanelUtils.hidePanelAndKeyboard(panelRoot);
                    if (emojiPanelShown) {
                        emojiPanelShown = false;
                        emojiToggleIcon.setImageResource(R.drawable.img_chat_em);
                    }
                    if (morePanelShown) {
                        rotateView(45, 0, addIcon);
                        morePanelShown = false;
                    }
                } else {
                    hideVoiceInput();
                }
                break;
            case R.id.tvSend: //发送
                sendTextMessage(inputEditText.getText().toString());
                break;
            default:
                break;
        }
    }

    private void requestHumanService() {
        // Sends the request text, adds a local prompt 1 s later and blocks repeats for 60 s. A tap
        // at 0 s is sent, a tap at 30 s only shows the toast, and after onFinish at 60 s a new
        // request is accepted.
        if (canRequestHuman) {
            sendTextMessage("人工客服");
            canRequestHuman = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addLocalTextMessage("请简述您的问题方便我为您查询");
                }
            }, 1000);
            countDownTimer = new CountDownTimer(60_000, 1_000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps the remaining whole seconds, for example 59 one tick after start.
                    countdownSeconds = millisUntilFinished / 1000;
                }

                @Override
                public void onFinish() {
                    canRequestHuman = true;
                }
            }.start();
        } else {
            ToastUtils.show("正在受理中，请耐心等候");
        }
    }

    private void sendServiceWechat() {
        // Both rows are only added locally: the text from serviceWechatText and then an image row
        // showing serviceAvatarUrl; nothing goes over the socket.
        addLocalTextMessage(serviceWechatText);
        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(), toUserId, serviceAvatarUrl,
                1, UserPreferences.getNickName(), 1, false);
        chatBean.setMsgNo(generateMsgNo());
        chatBean.setTimeStamp(new Date().getTime() + "");

        messages.add(0, chatBean);
        messageAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageList.scrollToPosition(0);
            }
        }, 100);
    }

    private void addLocalTextMessage(String text) {
        // Local-only text row labelled with the partner's display name, not the user's nickname;
        // it is never sent.
        ChatTextModel.ChatBean textBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(), toUserId, text,
                0, name);
        textBean.setTimeStamp(new Date().getTime() + "");
        textBean.setMsgNo(generateMsgNo());

        messages.add(0, textBean);
        messageAdapter.notifyDataSetChanged();
        messageList.scrollToPosition(0);
    }

    private void hideVoiceInput() {
        audioRecordButton.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        inputEditText.clearFocus();
    }

    /**
     * When connected the text is only sent, and its row appears through onSendDataSuccess. When
     * disconnected it is shown at once as failed and a reconnect starts. The input is cleared
     * whenever a client exists; with no client nothing is shown and the text stays.
     */
    private void sendTextMessage(String text) {
        ChatTextModel.ChatBean textBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(), text,
                0, UserPreferences.getNickName());
        textBean.setTimeStamp(new Date().getTime() + "");
        textBean.setMsgNo(generateMsgNo());
        String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                textBean));
        WebSocketClient client = WebSocketManager.getDefault();
        if (client != null) {
            if (!WebSocketManager.getDefault().isConnected()) {
                //断开链接
                textBean.setSendType(true);
                messages.add(0, textBean);
                messageAdapter.notifyDataSetChanged();
                resetSocket();
            } else {
                client.send(sendMessage);
            }
            if (inputEditText.getText().length() != 0) {
                inputEditText.setText("");
            }
        }
        messageList.scrollToPosition(0);
    }

    private void sendOrderCard(UserOrderBean.ListBean orderBean) {
        // Only the first info entry and the first order item are used; with no order items no card
        // is built or sent.
        UserOrderBean.ListBean.InfoBean infoBean = orderBean.getInfo().get(0);
        if (infoBean == null) {
            return;
        }
        String addtime = infoBean.getAddtime();
        int orderId = infoBean.getOrderid();
        String payStatus = infoBean.getPay_status();
        int tradeStatus = infoBean.getTrade_status();
        String shippStatus = infoBean.getShipping_status();
        boolean ispintuan = infoBean.isIspintuan();
        int pintuan_status = infoBean.getPintuan_status();


        List<UserOrderBean.ListBean.OrderItemsBean> orderItemsBeans = orderBean.getOrder_items();
        if (orderItemsBeans != null && orderItemsBeans.size() > 0) {
            UserOrderBean.ListBean.OrderItemsBean.ItemBean itemBean = orderItemsBeans.get(0).getItem();
            String orderNo = infoBean.getOrdersn();
            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(),
                    "", 10, UserPreferences.getNickName());
            chatBean.setTimeStamp(new Date().getTime() + "");
            chatBean.setMsgNo(generateMsgNo());

            ChatTextModel.OrdersBean ordersBean = new ChatTextModel.OrdersBean();
            ordersBean.setShopName(infoBean.getShopName());
            // The card's status text comes from the same helper the adapter uses, so a sent card
            // and a displayed order show identical wording.
            ordersBean.setStatus(ChatTextAdapter.getOrderStatusText(tradeStatus, payStatus, shippStatus, ispintuan, pintuan_status));
            ordersBean.setPrice(itemBean.getShop_price());
            ordersBean.setOrdernum(itemBean.getOrdernum());
            ordersBean.setProduct_attr(itemBean.getProduct_attr());
            ordersBean.setProductname(itemBean.getProductname());
            ordersBean.setProduct_img(itemBean.getProduct_img());
            ordersBean.setAddtime(addtime);
            ordersBean.setOrderid(orderId);
            ordersBean.setOrdersn(orderNo);
            chatBean.setOrders(ordersBean);
            String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                    chatBean));
            WebSocketClient client = WebSocketManager.getDefault();
            if (client != null) {
                if (!WebSocketManager.getDefault().isConnected()) {
                    //断开链接
                    chatBean.setSendType(true);
                    messages.add(0, chatBean);
                    messageAdapter.notifyDataSetChanged();
                    resetSocket();
                } else {
                    client.send(sendMessage);
                }
            }
            messageList.scrollToPosition(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Posts "refresh_msg_list" before finishing so the conversation list elsewhere reloads.
        EventBus.getDefault().post(new MessageEvent("refresh_msg_list")); //退出
        super.onBackPressed();
    }

    /**
     * 获取店铺优惠券
     */
    private void requestCoupons() {
        // On code 0 with coupons, the whole raw response becomes the content of a local type-7777
        // row that the adapter can render; an empty list only shows a toast. This row is not sent.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.getCouponsFromShopUrl).
                addParams("userid", UserPreferences.getUserId()).
                addParams("shopid", shopId + "").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("Coupon", "Coupon:" + response);
                        ProductCoponModel model = JSON.parseObject(response, ProductCoponModel.class);
                        if (model.getCode() == 0) {
                            List<ProductCoponModel.DataBean> dataBeans = model.getData();
                            if (dataBeans != null && dataBeans.size() != 0) {
                                ChatTextModel.ChatBean textBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(),
                                        "", 7777, UserPreferences.getNickName());
                                textBean.setTimeStamp(new Date().getTime() + "");
                                textBean.setMsgNo(generateMsgNo());
                                textBean.setMsgcontent(response); //优惠券

                                messages.add(0, textBean);
                                messageAdapter.notifyItemInserted(0);
                                messageList.scrollToPosition(0);
                            } else {
                                ToastUtils.show("暂无优惠券");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 点击表情
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The emoji fragment reports clicks here, and these two forward them to the input field as
        // insertion and deletion.
        EmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEditText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by coupon and product pickers; result 2 carries a coupon and
        // result 3 a list of products. The amount and price arrive as strings and are parsed to
        // double for the coupon.
        if (requestCode == 1 && resultCode == 2) { //优惠券
            int couponId = data.getIntExtra("couponId", 0);
            String endtime = data.getStringExtra("endtime");
            String orderamount = data.getStringExtra("orderamount");
            String couponPrice = data.getStringExtra("price");
            ChatTextModel.ChatBean couponBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(),
                    "", 7, UserPreferences.getNickName());
            couponBean.setTimeStamp(new Date().getTime() + "");
            couponBean.setMsgNo(generateMsgNo());

            ChatTextModel.ChatBean.CouponBean bean = new ChatTextModel.ChatBean.CouponBean();
            bean.setCouponid(couponId);
            bean.setEndtime(endtime);
            bean.setIsused(false);
            bean.setOrderamount(Double.parseDouble(orderamount));
            bean.setPrice(Double.parseDouble(couponPrice));
            couponBean.setCoupon(bean);

            String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                    couponBean));
            WebSocketClient client = WebSocketManager.getDefault();
            if (client != null) {
                // Coupon messages are not inserted locally; type 7 is among the types
                // onSendDataSuccess adds once the frame goes out.
                client.send(sendMessage);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.scrollToPosition(0);
                }
            }, 100);
        } else if (requestCode == 1 && resultCode == 3) {//发送宝贝
            List<ShopProductBean.ListBean> lists = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            // Each selected product is sent as its own product-link message with its own msgNo,
            // and each gets a delayed scroll.
            for (int i = 0; i < lists.size(); i++) {
                ChatTextModel.ChatBean productMessage = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(),
                        "", 3, UserPreferences.getNickName());
                productMessage.setTimeStamp(new Date().getTime() + "");
                productMessage.setMessagetype(3);
                productMessage.setMsgNo(generateMsgNo());

                final ChatTextModel.ChatBean.ProlinkBean bean = new ChatTextModel.ChatBean.ProlinkBean();
                bean.setPrid(lists.get(i).getId());
                bean.setPrice(lists.get(i).getMemberprice());
                bean.setProductname(lists.get(i).getProductname());
                bean.setPicurl(lists.get(i).getPicurl());
                productMessage.setProlink(bean);

                String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                        productMessage));
                WebSocketClient client = WebSocketManager.getDefault();
                if (client != null) {
                    client.send(sendMessage);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageList.scrollToPosition(0);
                    }
                }, 100);
            }
        } else if (requestCode == 5 && resultCode == 2) {
            // Result 2 under request code 5 refreshes the address popup's list after the address
            // screen returns.
            addressPopup.refreshData();
        }

        // Each picked picture gets a row at once with its compressed path and size, then its own
        // upload; width and height travel with the message so the bubble can be sized.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> picSelects = PictureSelector.obtainMultipleResult(data);
            if (picSelects.size() != 0) {
                for (int i = 0; i < picSelects.size(); i++) {
                    final LocalMedia localMedia = picSelects.get(i);
                    final int height = localMedia.getHeight();
                    final int width = localMedia.getWidth();
                    //设置压缩之后的图片路径
                    final String path = localMedia.getCompressPath();
                    ChatTextModel.ChatBean textBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(), path,
                            1, UserPreferences.getNickName(), 1, true);
                    textBean.setWidth(width);
                    textBean.setHeight(height);
                    String msgNo = generateMsgNo();
                    textBean.setMsgNo(msgNo);
                    textBean.setTimeStamp(new Date().getTime() + "");
                    messages.add(0, textBean);
                    messageAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageList.scrollToPosition(0);
                        }
                    }, 100);
                    //开始上传
                    uploadImageAndSend(path, messages.size(), textBean, height, width, msgNo);
                }
            }
        }
    }

    public void uploadImageAndSend(final String localPath, final int insertPosition, final ChatTextModel.ChatBean oldBean,
                                   final int height, final int width, final String msgNo) {
        // Marks one more upload as running; this entry is flipped back when the upload reaches 100
        // or fails.
        uploadingFlags.add(true);
        final OssUploader uploader = new OssUploader(MyApplication.getInstance());
        long timestamp = uploader.getTimestamp();
        int randomInt = uploader.getRandomNumber();
        final String endPoint = uploader.getKeyPart(uploader.folder);
        final String fileName = uploader.getKeyPart(localPath);
        // The object key is built from the same timestamp, random number and file name passed to
        // upload, so nameAfterChange matches the stored file.
        final String nameAfterChange = uploader.buildObjectKey(endPoint, timestamp, randomInt, fileName);
        uploader.upload(uploader.folder, localPath, timestamp, randomInt, fileName);
        uploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At 100 the row's uploading state is cleared and a type-1 message with
                        // the stored key, size and same msgNo is sent. The echo adds no second row
                        // because type 1 is not echoed into the list, and the full URL goes to the
                        // front of localMediaList.
                        if (progress == 100) {
                            oldBean.setUpImg(false);
                            //上传成功后发送
                            ChatTextModel.ChatBean textBean = new ChatTextModel.ChatBean(toUserId, UserPreferences.getUserId(), nameAfterChange,
                                    1, UserPreferences.getNickName());
                            textBean.setHeight(height);
                            textBean.setWidth(width);
                            textBean.setMsgNo(msgNo);
                            textBean.setTimeStamp(new Date().getTime() + "");
                            String sendMessage = JSON.toJSONString(new ChatTextModel(1,
                                    textBean));
                            WebSocketClient client = WebSocketManager.getDefault();
                            if (client != null) {
                                client.send(sendMessage);
                            }

                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(ImageUrlUtils.getImageUrl(nameAfterChange));
                            localMediaList.add(0, localMedia);
                            // Flips the first true entry, not one owned by this upload; the count
                            // of running uploads still drops by one. Example: [true, true] becomes
                            // [false, true] after the first finish.
                            for (int i = 0; i < uploadingFlags.size(); i++) {
                                if (uploadingFlags.get(i)) {
                                    uploadingFlags.set(i, false);
                                    return;
                                }
                            }
                        } else if (progress == -1) {
                            // A progress of -1 marks the row as failed with its msgNo kept, so the
                            // resend dialog can upload it again under the same number.
                            oldBean.setSendType(true);
                            oldBean.setUpImg(false);
                            oldBean.setMsgNo(msgNo);
                            int index = messages.indexOf(oldBean);
                            messages.set(index, oldBean);
                            List<ChatTextModel.ChatBean> messages2 = new ArrayList<>();
                            messages2.addAll(messages);
                            messages.clear();
                            messages.addAll(messages2);
                            messageAdapter.notifyDataSetChanged();
                            messageList.scrollToPosition(0);
                            for (int i = 0; i < uploadingFlags.size(); i++) {
                                if (uploadingFlags.get(i)) {
                                    uploadingFlags.set(i, false);
                                    return;
                                }
                            }
                        } else {
                            //同时刷新列表
                            int index = messages.indexOf(oldBean);
                            messages.set(index, oldBean);
                            tempMessages.clear();
                            tempMessages.addAll(messages);
                            messages.clear();
                            messages.addAll(tempMessages);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示历史消息
     */
    @Override
    public void showHistoryMsg(HistoryMsgBean historyMsgBean) {
        if (historyMsgBean == null) {
            // A null page on load-more reports a failed load; a null first page shows nothing.
            if (pageNum > 1) {
                messageAdapter.loadMoreFail();
            }
            return;
        }
        if (firstLoad) {
            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
            firstLoad = false;
        }
        List<HistoryMsgBean.ListBean> list = historyMsgBean.getList();
        if (list == null) list = new ArrayList<>();
        // Rows of this page are appended after this size, and the same value starts the
        // range-insert notification below.
        loadedCount = messages.size();
        // liveTimestamp keeps the newest time known for live dividers. lastTimestamp is borrowed
        // for this page and set back after the loop. Example: after page 1 ended at 12:00, page 2
        // starting at 11:00 keeps max(12:00, 11:00) = 12:00.
        long liveTimestamp = list.size() != 0 ? Math.max(lastTimestamp, list.get(0).getTimestamp()) : lastTimestamp;
        if (list.size() != 0) {
            // The loop treats list entry 0 as the newest message, so the page must come newest
            // first for the dividers to land between groups.
            lastTimestamp = list.get(0).getTimestamp();
        }

        for (int i = 0; i < list.size(); i++) {
            HistoryMsgBean.ListBean listBean = list.get(i);
            // These locals hide the fields toUserId and type only inside the loop; after it, type
            // again means the intent field.
            int toUserId = listBean.getToUserID();
            int fromUserId = listBean.getFromUserId();
            int type = listBean.getMessageType();
            long timestamp = listBean.getTimestamp();
            int readStatus = listBean.getReadStatus();
            String messageNo = listBean.getMsgNo();
            String content = listBean.getMsg();
            String picUrl = listBean.getPicurl();
            String timeDivider = historyTimeDivider(timestamp);

            if (!TextUtils.isEmpty(timeDivider)) {
                ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(timeDivider, 9999);
                // The divider carries the message's msgNo, which is why findMessageIndex skips
                // type 9999 rows.
                chatBean.setMsgNo(messageNo);
                messages.add(chatBean);
            }
            ChatTextModel.ChatBean.ProlinkBean prolinkBean = new ChatTextModel.ChatBean.ProlinkBean();

            if (type == 0 || type == 11 || type == 12 || type == 13) {
                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                        fromUserId + "", content, type, prolinkBean);
                bean.setMsgNo(messageNo);
                bean.setTimeStamp(timestamp + "");
                bean.setReadstatus(readStatus);
                messages.add(bean);
            } else if (type == 1) {
                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                        fromUserId + "", content, type, prolinkBean);
                bean.setTimeStamp(timestamp + "");
                bean.setReadstatus(readStatus);
                bean.setMsgNo(messageNo);
                messages.add(bean);
                // History pictures are older than anything already in localMediaList, so they go
                // at its end.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(ImageUrlUtils.getImageUrl(content));
                localMediaList.add(localMedia);
            } else if (type == 2) {
                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                        fromUserId + "", content, type, prolinkBean);
                bean.setShichang(listBean.getShichang());
                bean.setReadstatus(readStatus);
                bean.setTimeStamp(timestamp + "");
                bean.setMsgNo(messageNo);
                messages.add(bean);

            } else if (type == 3) {
                String productThumb = listBean.getPicurl();
                double price = listBean.getPrice();
                int productId = listBean.getPrid();
                String productName = listBean.getProductname();

                prolinkBean.setPicurl(productThumb);
                prolinkBean.setPrice(price);
                prolinkBean.setPrid(productId);
                prolinkBean.setProductname(productName);

                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "", fromUserId + "",
                        content, type, prolinkBean);
                bean.setTimeStamp(timestamp + "");
                bean.setReadstatus(readStatus);
                bean.setMsgNo(messageNo);
                messages.add(bean);
            } else if (type == 5) {
                //已撤回
                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                        fromUserId + "", content, type, prolinkBean);
                messages.add(bean);
            } else if (type == 7) { //优惠券
                // Coupon rows need the coupon JSON; a row with none is left out of the list.
                String couponJson = listBean.getCoupon();
                if (couponJson != null) {
                    couponJson.replaceAll("\r", "");
                    couponJson.replaceAll("\n", "");
                    ChatCouponHttpModel decCouponBean = JSON.parseObject(couponJson, ChatCouponHttpModel.class);
                    ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "", fromUserId + "", content,
                            type, prolinkBean);
                    int couponid = decCouponBean.getCouponid();
                    ChatTextModel.ChatBean.CouponBean couponBean = new ChatTextModel.ChatBean.CouponBean();
                    couponBean.setIsused(decCouponBean.isIsused());
                    couponBean.setPrice(decCouponBean.getPrice());
                    couponBean.setOrderamount(decCouponBean.getOrderamount());
                    couponBean.setCouponid(decCouponBean.getCouponid());
                    couponBean.setEndtime(decCouponBean.getEndtime());
                    bean.setCoupon(couponBean);
                    bean.setTimeStamp(timestamp + "");
                    bean.setReadstatus(readStatus);
                    bean.setMsgNo(messageNo);
                    messages.add(bean);
                }
            } else if (type == 8) {//收货地址
                // Address cards read their fields from the msg JSON into a Msg, which
                // changeOrderAddress later edits in place; without that JSON the row is left out.
                String addressJson = listBean.getMsg();

                if (addressJson != null) {
                    addressJson.replaceAll("\r", "");
                    addressJson.replaceAll("\n", "");
                    MsgModel msgModel = JSON.parseObject(addressJson, MsgModel.class);
                    ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "", fromUserId + "", content,
                            type, prolinkBean);
                    ChatTextModel.ChatBean.Msg msg = new ChatTextModel.ChatBean.Msg();

                    msg.setAddress(msgModel.getAddress());
                    msg.setMobile(msgModel.getMobile());
                    msg.setOrderamount(msgModel.getOrderamount());
                    msg.setPicurl(msgModel.getPicurl());
                    msg.setProductname(msgModel.getProductname());
                    msg.setStatus(msgModel.getStatus());
                    msg.setRealname(msgModel.getRealname());
                    msg.setTotal(msgModel.getTotal());
                    msg.setOrderid(msgModel.getOrderid());
                    bean.setTimeStamp(timestamp + "");
                    bean.setReadstatus(readStatus);
                    bean.setMsgNo(messageNo);
                    bean.setMsg(msg);
                    messages.add(bean);
                }
            } else if (type == 10) {//订单卡片
                // Order cards come from the orders JSON; a parse error or a null result leaves the
                // row out instead of stopping the page.
                String json = listBean.getOrders();
                try {
                    ChatTextModel.OrdersBean ordersBean = GsonUtils.fromJson2(json, ChatTextModel.OrdersBean.class);
                    if (ordersBean != null) {
                        ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                                fromUserId + "", content, type, prolinkBean);
                        bean.setTimeStamp(timestamp + "");
                        bean.setReadstatus(readStatus);
                        bean.setMsgNo(messageNo);
                        bean.setOrders(ordersBean);
                        messages.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 14) {//如何运营
                ChatTextModel.ChatBean bean = new ChatTextModel.ChatBean(toUserId + "",
                        fromUserId + "", content, type, prolinkBean);
                bean.setMsgNo(messageNo);
                bean.setTimeStamp(timestamp + "");
                bean.setReadstatus(readStatus);
                bean.setPicurl(picUrl);

                messages.add(bean);
            }
            // After the oldest message of the page, a divider with its own time is added, drawn at
            // the top of the page; lastDividerTime starts from it for the next page.
            if (i == list.size() - 1) { //底部是时间
                lastTimestamp = timestamp;
                String timeStr = DateUtils2.formatRelativeTime(timestamp);
                lastDividerTime = timestamp;
                ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(timeStr, 9999);
                chatBean.setMsgNo(messageNo);
                messages.add(chatBean);
            }
        }
        // Restores the newest time, so a live message within 5 minutes of the latest known message
        // gets no divider.
        lastTimestamp = liveTimestamp;
        if (list != null && list.size() > 0) {
            messageAdapter.notifyItemRangeInserted(loadedCount, messages.size() - loadedCount);
            messageAdapter.loadMoreComplete();
            // Page 1 scrolls to the newest message; fewer rows than pageSize (30) means there are
            // no older pages, so load-more is turned off.
            if (pageNum == 1) {
                messageList.scrollToPosition(0);
                if (list.size() < Integer.valueOf(pageSize)) {
                    //不足一页
                    messageAdapter.disableLoadMoreIfNotFullPage(messageList);
                }
            }
        } else {
            //没有数据即当前为最后一页
            if (pageNum != 1) {
                messageAdapter.loadMoreEnd();
            }
        }

        // With intent type "2", once the first page is shown, a product card built from the
        // intent's product fields is sent. The price falls back to 0 when it cannot be parsed, and
        // sendForwardedMessage turns the 8888 row into type 3 before sending.
        if (type != null && type.equals("2") && !helpSent) {
            helpSent = true;
            ChatTextModel.ChatBean cb = new ChatTextModel.ChatBean();
            cb.setFromuserid(UserPreferences.getUserId());
            cb.setTouserid(toUserId);
            cb.setMessagetype(8888);
            ChatTextModel.ChatBean.ProlinkBean pb = new ChatTextModel.ChatBean.ProlinkBean();
            pb.setPicurl(productPicUrl);
            pb.setPrid(Integer.parseInt(productId));
            pb.setProductname(productTitle);
            double productPrice = 0;
            try {
                productPrice = Double.parseDouble(price);
            } catch (Exception e) {
            }
            pb.setPrice(productPrice);
            cb.setProlink(pb);
            sendForwardedMessage(cb);
        }
        // Raised for every non-null page, empty ones included, so the next load-more asks for the
        // following page.
        pageNum++;
    }

    /**
     * These status callbacks do nothing on this screen.
     */
    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void showDataException(String exception) {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void Relogin(String msg) {
    }

    @Override
    public void showChatHelp(List<ChatHelpBean> data) {
        if (data == null) {
            return;
        }
        // Adds a type-999 row with all help topics and then a type-100 row with the first topic's
        // entries, so the entries sit below the topic list. Both are local only.
        if (data.size() > 0) {
            addLocalMessage(999, new Gson().toJson(data));
            ChatHelpBean chatHelpBean = data.get(0);
            String colTitle = chatHelpBean.getColTitle();
            List<ChatHelpBean.ListBean> list = chatHelpBean.getList();
            String helpJson = new Gson().toJson(list);
            ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(),
                    toUserId, helpJson, 100, UserPreferences.getNickName());
            chatBean.setTimeStamp(new Date().getTime() + "");
            chatBean.setMsgNo(generateMsgNo());
            chatBean.setHelpListTitle(TextUtils.isEmpty(colTitle) ? "" : "--- " + colTitle + " ---");
            messages.add(0, chatBean);
            messageAdapter.notifyItemInserted(0);
        }
    }

    /**
     * 猜你喜欢显示到聊天列表
     */
    @Override
    public void showGuessLike(BaseResponse<List<GuessLikeListBean>> response) {
        // Code 0 adds a local type-998 row with the items as JSON; any other code shows the server
        // message. Either way the loading dialog from requestShopDetail closes.
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            List<GuessLikeListBean> shopBeans = response.getData();
            addLocalMessage(998, new Gson().toJson(shopBeans));
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    private void addLocalMessage(int type, String json) {
        // Local-only row with the user id first; types 997, 998 and 999 carry JSON that the
        // adapter turns into cards.
        ChatTextModel.ChatBean couponBean = new ChatTextModel.ChatBean(UserPreferences.getUserId(), toUserId,
                json, type, UserPreferences.getNickName());
        couponBean.setTimeStamp(new Date().getTime() + "");
        couponBean.setMsgNo(generateMsgNo());
        messages.add(0, couponBean);
        messageAdapter.notifyItemInserted(0);
        messageList.scrollToPosition(0);
    }

    /**
     * 店铺上新显示到聊天列表
     */
    @Override
    public void showChatShops(BaseResponse<List<ChatShopNewBean>> response) {
        // Code 0 adds a local type-997 row with the new products as JSON; the loading dialog from
        // requestChatShops closes either way.
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            List<ChatShopNewBean> newBeans = response.getData();
            addLocalMessage(997, new Gson().toJson(newBeans));
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    private void showNoticeDialog(String text) {
        // Touching outside does not close the dialog; only the button dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_text)
                .heightpx(-2)
                .widthdp(260)
                .cancelTouchout(false);
        final CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        View titleView = dialog.findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        TextView contentView = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        contentView.setText(text);

        QMUIRoundButton button = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        button.setText("确定");
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //顺时针旋转角度变大
    private void rotateView(int fromDegree, int toDegrees, View view) {
        //顺时针旋转
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegree, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the icon at the final angle: 0 to 45 shows the open state of the plus
        // icon and 45 to 0 restores it, each over 500 ms around the icon's center.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        view.startAnimation(rotateAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped if needed and released so the audio does not keep playing after
        // the screen is gone.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        WebSocketClient client = WebSocketManager.getDefault();
        if (client != null) {
            // The socket client outlives this activity, so the listener must be removed or it
            // would keep calling into a destroyed screen.
            client.removeListener(socketListener);
        }
        UserPreferences.setInChatPage(false);
        // Cancelling the timer keeps onFinish from running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
