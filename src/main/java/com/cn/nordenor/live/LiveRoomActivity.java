/*
 * Runs the broadcaster's side of a live room: it reads the room settings from the launching
 * Intent, calls connectChat under the pusher role and starts the local preview in video_view, then
 * waits for the start button. Pressing start runs a five-step on-screen countdown through
 * CountdownHandler, and at its end startLive pushes the stream to pushUrl. On success it switches
 * the UI to the live state and reports state 1 through livePresenter. Leaving while live goes
 * through a confirmation dialog that stops the push, shows a summary dialog and reports state 2,
 * after which onOperationResult posts a chat message. The attached products are kept both as
 * productIdList and as its JSON form productIdsJson, and the product picker's result in
 * onActivityResult extends both.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveMsgAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.live.view.FinishDetailDialogFragment;
import com.cn.nordenor.live.view.ViewPageScrollView;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.BadgeView.DisplayUtil;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveRoomActivity extends BaseRoomActivity implements View.OnClickListener {

    private RelativeLayout lyParent;
    private Button btnBack;
    private Button btnStart;
    private TextView tvCountTime;
    private TextView tvTime;
    private View viewDot;
    private View lyLiveStatus;
    private TextView tvLiveStatus;

    private TextView tvNetWarning;
    /**
     * Stream address from the launching Intent; startLive refuses to start when it is empty.
     */
    private String pushUrl;

/**
 * Product ids as strings, parsed from productIdsJson in initData and appended to in
 * onActivityResult, which then rewrites productIdsJson from this list so the two match after each
 * pick.
 */
private List<String> productIdList;
private String productIdsJson;
    private ImageView ivToTop;

   /**
    * Set only when the push reports success; while true, back opens the exit dialog instead of
    * finishing at once.
    */
   private boolean isLiving;
   /**
    * Guards the start button so a second press during the countdown does not queue a second chain
    * of countdown messages; CountdownHandler clears it at the last tick.
    */
   private  boolean isCountingDown;
    /**
     * Created together with the activity, so it uses the main thread's looper and can touch views
     * directly; onDestroy drops its pending messages.
     */
    private Handler countdownHandler = new CountdownHandler();
    private boolean isPaused = false;
    /**
     * 0 before going live, 1 after the push succeeds, 2 once the host confirms leaving; sent as
     * text to submitLive and read by onOperationResult.
     */
    private int liveState = 0;
    /**
     * Packs the room settings under the keys initData reads back; liverole is stored as
     * mSelfRoleType and decides in onDestroy whether the push is stopped (1) or the player
     * released (2).
     */
    public static Intent createIntent(Context context, String url, int liveId, int liverole, String prid,String shost,String notice,String liveNo,String shortContent) {
        Intent i = new Intent(context, LiveRoomActivity.class);
        i.putExtra("mSelfRoleType", liverole);
        i.putExtra("pushUrl", url);
        i.putExtra("roomId", liveId);
        i.putExtra("prid", prid);
        i.putExtra("socketUrl", shost);
        i.putExtra("PlayerNotice", notice);
        i.putExtra("liveno", liveNo);
        i.putExtra("shortcontent", shortContent);

        return i;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Wakes the display and keeps it on, so the screen does not turn off during the preview
        // and broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        roomId = getIntent().getIntExtra("roomId", 0);
        pushUrl = getIntent().getStringExtra("pushUrl");
        liveRole = getIntent().getIntExtra("mSelfRoleType", 0);
        productIdsJson = getIntent().getStringExtra("prid");
        chatHost = getIntent().getStringExtra("socketUrl");
        String notice = getIntent().getStringExtra("PlayerNotice");
        String liveNo = getIntent().getStringExtra("liveno");
        String introduct = getIntent().getStringExtra("shortcontent");
        // The chat is joined under the pusher role before any view is set up, using the host
        // passed as socketUrl.
        chatServerUrl = "role_pusher";
        connectChat(chatServerUrl,chatHost);
        cameraView = findViewById(R.id.video_view);
        // playEnabled is the same flag the switch_cam button flips before calling switchCamera.
        startLocalPreview(playEnabled,cameraView);
        ViewPageScrollView view = findViewById(R.id.my_scrollview);

        LinearLayout container = findViewById(R.id.container);

        int width = QMUIDisplayHelper.getScreenWidth(this);

        DisplayUtil.getRealScreenHeight(this);
        // Clears the container and fills it with three pages, each exactly one screen wide: the
        // left panel, the host controls and an empty centred TextView.
        container.removeAllViews();
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                    View leftView = getLayoutInflater().inflate(R.layout.layout_live_left, null);
                    leftView.setLayoutParams(layoutParams);
                    container.addView(leftView);
                    break;
                case 1:
                    View anchorView = getLayoutInflater().inflate(R.layout.layout_live_anchor, null);
                    anchorView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                    container.addView(anchorView);

                    break;
                case 2:
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

                    TextView tvCenter = new TextView(this);

                    tvCenter.setLayoutParams(layoutParams1);
                    tvCenter.setGravity(Gravity.CENTER);
                    container.addView(tvCenter);
                    break;
            }
            // On the last pass all three pages exist, so the scroll view can jump to page 1, the
            // host controls, and be made fully opaque.
            if (i==2){
                view.selectPage(1);
                view.setAlpha(1f);

            }
        }

        QMUILinearLayout lyInfro = findViewById(R.id.ly_introduct);
        lyInfro.setRadius( QMUIDisplayHelper.dp2px(this, 5));
        // The introduction card is shown only when a non-empty short text was passed in.
        if (TextUtils.isEmpty(introduct)){
            lyInfro.setVisibility(View.GONE);
        }else {
            lyInfro.setVisibility(View.VISIBLE);
            TextView tvContent = findViewById(R.id.tv_introduct);
            tvContent.setText(introduct);
        }

        lyParent = findViewById(R.id.ly_parent);
        tvTime = findViewById(R.id.tv_time);
        viewDot = findViewById(R.id.view_dot);
        lyLiveStatus = findViewById(R.id.ly_live_status);
        tvLiveStatus = findViewById(R.id.tv_live_status);
        // Shows the current date and time until the first onTimerTick replaces it with the elapsed
        // live time.
        tvTime.setText(DateUtils.formatDate("MM月dd日 HH:mm",System.currentTimeMillis()));
        tvCountTime = findViewById(R.id.tv_count_time);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(this);
        findViewById(R.id.switch_cam).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);

        tvNetWarning = findViewById(R.id.tv_net_warning);
        findViewById(R.id.ly_goods_list).setOnClickListener(this);
      ivToTop =  findViewById(R.id.iv_to_top);
        chatList = findViewById(R.id.rv_msg);
        chatList.setHasFixedSize(true);

        chatList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        String liveStatus = TextUtils.isEmpty(notice)?"":notice;
        msgAdapter = new LiveMsgAdapter(this);
        chatList.setAdapter(msgAdapter);
        chatMessages = new ArrayList<>();
        // The chat list starts with one entry carrying the notice text, or an empty string when
        // none was passed, before any message arrives.
        LiveChatBean bean = buildChatMessage(0 , roomId , liveStatus , "公告" , "0");
        chatMessages.add(bean);
        msgAdapter.setNewData(chatMessages);
        // Shows the jump-to-latest button while the user has dragged back through history, and
        // hides it again once they scroll near the end.
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Only a drag by the user sets the lock; scrolling done by code leaves it
                        // unchanged.
                        scrollLocked = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager && scrollLocked  ) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    LogUtils.errorLong("LastVisible", "--:" + lastVisibleItem + "-->dy:" +dy +"--isUserDragging:" + scrollLocked);
                    // Example: with 20 messages the threshold is 15, so a last visible row of 14
                    // shows the button, while 15 or more hides it and clears the lock.
                    if ( lastVisibleItem < msgAdapter.getData().size() - 5) {
                        ivToTop.setVisibility(View.VISIBLE);
                    }else {
                        ivToTop.setVisibility(View.GONE);
                        scrollLocked = false;
                    }
                }
            }
        });
        ivToTop.setOnClickListener(this);


        comeInContainer = findViewById(R.id.anim_container);
        likeCountView = findViewById(R.id.tv_like_count);
        viewerCountView = findViewById(R.id.tv_look_count);
        heartLayout = findViewById(R.id.heart_layout);
        TextView tvLiveno = findViewById(R.id.tv_id);
        tvLiveno.setText("ID:" + liveNo);

        goodsCountView = findViewById(R.id.tv_goods_count);




        // With no product JSON the list stays null and the count view keeps its layout text; a
        // parse that yields null falls back to an empty list, so the count shows 0.
        if (!TextUtils.isEmpty(productIdsJson)){
            productIdList = (List<String>) GsonUtils.fromJsonType(productIdsJson,new TypeToken<ArrayList<String>>(){}.getType());
            if (productIdList==null)
                productIdList = new ArrayList<>();

            goodsCountView.setText(productIdList.size()+"");
        }



        goodsCardLayout = findViewById(R.id.ly_live_product);
        QMUIRelativeLayout qmuiLinearLayout = findViewById(R.id.ly_product);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        qmuiLinearLayout.setBorderWidth(0);
        goodsImage = findViewById(R.id.iv_show_goods);

        goodsNameView = findViewById(R.id.tv_show_good_name);
        goodsPriceView = findViewById(R.id.tv_show_good_price);

        // Tapping the product card opens the details of currentGoods, if one is set.
        goodsCardLayout.setOnClickListener(this);
        findViewById(R.id.tv_pusher_addgood).setOnClickListener(this);
        findViewById(R.id.tv_pusher_share).setOnClickListener(this);
        findViewById(R.id.tv_pusher_more).setOnClickListener(this);
    }



    @Override
    protected void onDestroy() {
        // Pending countdown ticks are dropped first, so none can run startLive after the activity
        // is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The role read from the Intent picks the cleanup: role 1 stops the push, role 2 releases
        // the player, any other value does neither.
        if (liveRole==1){
            stopPush();
        }
        else if (liveRole==2){
            releasePlayer();
        }

    }

    /**
     * Starts pushing to pushUrl; all visible live-state changes and the state 1 report wait for
     * the success callback, so a failed push leaves the screen as before.
     */
    private void startLive(){
        if (!TextUtils.isEmpty(pushUrl)){
            startPush(pushUrl, 2, new StreamCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The raw error text is shown for every error; only the codes listed below
                    // trigger further action.
                    ToastUtils.show(errorMsg);
                    switch (errorCode){
                        // these failures stop the push
                        case -1313:
                        case -1307:
                        case -1302:
                        case -1301:
                            ToastUtils.show("亲，您的手机网络不太顺畅哦~");
                            stopPush();
                            break;
                        // This code leaves the push running and only shows the temporary network
                        // banner.
                        case 1101:
                            showNetWarning();
                            break;
                    }
                }

                @Override
                public void onSuccess() {

                        // Marks the room live so back now asks for confirmation, starts the
                        // elapsed timer and swaps the start button for an end label on the back
                        // button.
                        isLiving = true;
                        startElapsedTimer();
                        lyLiveStatus.setBackgroundResource(R.drawable.shape_live_btn_bg_5);
                        viewDot.setVisibility(View.VISIBLE);
                        tvLiveStatus.setText("直播中");
                        startBlinkAnimation(viewDot);
                        btnStart.setVisibility(View.GONE);
                        btnBack.setText("结束直播");
                        tvNetWarning.setVisibility(View.GONE);
                        liveState = 1;
                        // Reports state 1 for this user and room; the matching report of state 2
                        // is made in showExitDialog.
                        livePresenter.submitLive(UserPreferences.getUserId(),roomId+"" , liveState+"");

                }
            });
        }else {
            ToastUtils.show("直播地址获取失败");
        }
    }

    /**
     * Shows the network banner for 5000 ms, then hides it.
     */
    private void showNetWarning(){
        // Returning while the banner is visible keeps one hide timer per showing instead of
        // stacking several.
        if (tvNetWarning.isShown()) return;
        tvNetWarning.setVisibility(View.VISIBLE);
        tvNetWarning.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNetWarning.setVisibility(View.GONE);
            }
        },5000);
    }



    @Override
    protected void onTimerTick(long interval) {
        super.onTimerTick(interval);
        // The same text later becomes the time value in the end-of-live summary built by
        // disconnectChat.
        tvTime.setText(DateUtils2.formatDuration(interval));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
               onBackPressed();
                break;
            case R.id.btn_start:
                // Example: the first tick shows 5 after 10 ms, and with 800 ms between ticks 1
                // shows at about 3210 ms, when startLive runs.
                if (!isCountingDown){
                    Message msg = countdownHandler.obtainMessage();
                    msg.obj = 5;
                    countdownHandler.sendMessageDelayed(msg,10);
                    isCountingDown = true;
                }

                break;
            case  R.id.switch_cam:
                  // Flips the flag first given to startLocalPreview before the camera switch is
                  // requested.
                  playEnabled = !playEnabled;
                  switchCamera();
                break;
            case R.id.tv_pusher_addgood:
                Intent intent = new Intent(this, SendTheBabyActivity.class);
                intent.putExtra("isSingleSelect", false);
                intent.putExtra("title", "添加宝贝");
                intent.putExtra("shopid",UserPreferences.getShopId());
                // The current list goes along with the request, and the picker's result comes back
                // in onActivityResult under request code 100.
                intent.putExtra("prid",(Serializable) productIdList);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_setting:
                showBeautySettings();

                break;
            case R.id.iv_to_top:
                // Jumps to the newest message and clears the lock, so the button stays hidden
                // until the user drags again.
                chatList.scrollToPosition(msgAdapter.getData().size() - 1);
                ivToTop.setVisibility(View.GONE);
                scrollLocked = false;
                break;
            case R.id.tv_pusher_share:
                showSendDialog(v,roomId);
                break;
            case R.id.ly_goods_list:
                // Empty until initData receives product JSON or a pick in onActivityResult
                // rebuilds it.
                if (TextUtils.isEmpty(productIdsJson)){
                    ToastUtils.show("获取产品失败");
                    return;
                }
                showGoodsPanel(v,roomId,"标记讲解");
                break;
            case R.id.ly_live_product:
                // Nothing opens until currentGoods has been set.
                if (currentGoods==null)
                    return;
               int pid = currentGoods.getId();
                Intent productIntent = new Intent(this, ProductdetailsActivity.class);
                productIntent.putExtra("id", pid);
                startActivity(productIntent);
                break;
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {
        // Runs for every operation result but posts the chat message only once liveState is 2,
        // which the exit dialog sets before its submitLive call.
        if(liveState==2)
        sendChatMessage(1 ,roomId , "" ,UserPreferences.getNickName() , UserPreferences.getUserId());
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> data) {
        // Code 0 is treated as success and the returned number replaces the goods count; otherwise
        // the server message is shown.
        if (data.getCode()==0){
            Integer num = data.getData();
            goodsCountView.setText(""+num);
        }else {
            ToastUtils.show(data.getMsg());
        }
    }

    @Override
    public void onBackPressed() {
        // Before going live, back finishes at once; while live it must go through the exit dialog.
        if (!isLiving){
            finish();
        }else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setMessage("当前正在直播，是否退出直播？").setCancelText("取消").setConfirmText("确定").setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onCancel() {
                dialogBuilder.dismiss();
            }

            @Override
            public void onConfirm() {
                // Order: stop the stream, show the summary through disconnectChat, then set state
                // 2 before submitLive, so any onOperationResult that follows finds state 2.
                stopPush();
                disconnectChat();
                liveState = 2;
                livePresenter.submitLive(UserPreferences.getUserId(),roomId+"" , liveState+"");
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.build().show();
    }

    protected void disconnectChat(){
        // Builds the end-of-live summary from the values on screen: the timer text, likeCount and
        // onlineCount formatted as plain integers; the dialog cannot be cancelled by back or
        // outside taps.
        FinishDetailDialogFragment fragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", tvTime.getText().toString().trim());
        bundle.putString("heartCount", String.format(Locale.CHINA,"%d",likeCount));
        bundle.putString("totalMemberCount", String.format(Locale.CHINA,"%d",onlineCount));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        if(fragment.isAdded()){
            fragment.dismiss();
        }else {
            fragment.show(getFragmentManager(),"");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent for request 100 is read, and an absent or empty mList leaves both
        // the list and the JSON unchanged.
        if (requestCode == 100 && data != null) {



            List<ShopProductBean.ListBean> mList= (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
            if (mList != null && mList.size() > 0) {
                if (productIdList == null)
                    productIdList = new ArrayList<>();
                // Each picked id is appended as a string and existing entries are kept, e.g. ["3"]
                // plus picks 5 and 7 gives ["3","5","7"].
                for (int i = 0; i < mList.size(); i++) {
                    int pid = mList.get(i).getId();
                    productIdList.add(pid+"");
                }
                Gson gson = new Gson();
                productIdsJson = gson.toJson(productIdList);
                // The whole rebuilt JSON is sent to setLiveCover, not only the newly picked ids.
                livePresenter .setLiveCover(UserPreferences.getUserId(), roomId + "", productIdsJson);
            }


        }
    }


    /**
     * Opens a bottom popup over lyParent with three sliders for whiteness, smoothing and
     * ruddiness.
     */
    private void showBeautySettings(){
        CommonPopWindow.newBuilder()
                .setView(R.layout.popup_beauty_setting)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())//设置 PopupWindow 背景
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽高
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.DialogAnimation)//设置窗口动画
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popup, View contentView, int layoutResId) {
                        switch (layoutResId){
                            case R.layout.popup_beauty_setting:
                                SeekBar seekSkin =  contentView.findViewById(R.id.seek_skin);
                                // Each slider starts from the level stored in the base class and
                                // sends every change straight to the beauty manager, so the
                                // preview updates while dragging.
                                seekSkin.setProgress(beautyWhiteness);
                                seekSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                       getBeautyManager().setWhitenessLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });

                                SeekBar seekBuffing =  contentView.findViewById(R.id.seek_buffing);
                                seekBuffing.setProgress(beautySmooth);
                                seekBuffing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        getBeautyManager().setBeautyLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                SeekBar seekEnhance =  contentView.findViewById(R.id.seek_enhance);
                                seekEnhance.setProgress(beautyRuddy);
                                seekEnhance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        getBeautyManager().setRuddyLevel(progress);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                break;
                        }

                    }
                })
                .build(this)
                .showAsBottom(lyParent);
    }


    /**
     * Hooks read by the base class: no loading view, no title, a transparent top bar and
     * activity_live_room as the content layout.
     */
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_room;
    }



    /**
     * Drives the countdown by posting itself one message per number, each carrying the next value.
     */
    private class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds a boxed int, set to 5 by the start button and to count - 1 here.
            int count = (int) msg.obj;
                tvCountTime.setText("" + count);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(800);
            tvCountTime.startAnimation(alphaAnimation);
            // Grows the number from half to double size around its centre over 800 ms, the same
            // gap as between ticks.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2.0f,
                    0.5f, 2.0f , Animation.RELATIVE_TO_SELF , 0.5f, Animation.RELATIVE_TO_SELF , 0.5f);

            scaleAnimation.setDuration(800);

            tvCountTime.startAnimation(scaleAnimation);

            // Example: a count of 3 schedules 2 after 800 ms, while a count of 1 queues nothing
            // more.
            if (count > 1) {
                Message subMsg = obtainMessage();
                subMsg.obj = count - 1;
                sendMessageDelayed(subMsg, 800);
            } else {
                // Last tick: hide the number, allow a new countdown and start the push.
                tvCountTime.setVisibility(View.GONE);
                isCountingDown = false;
                startLive();
            }
        }
    }
}
