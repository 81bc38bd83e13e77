/*
 * Shows one product review in full and lets the signed-in user praise it, reply to it and remove
 * replies. initData binds the header views, wires up the reply list and sends two presenter
 * requests. showCommentDetails renders the review into the list header, and showCommitItem renders
 * the first page of replies. Praise, delete and send actions go through the presenter. The praise
 * and delete callbacks then patch local counters and rows instead of refetching, while a sent
 * reply reloads page one. The fields keyboardVisible, emojiconsVisible, replyToName and
 * clickedPosition carry input and selection state between the click handlers, the keyboard
 * listener and those callbacks.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CommentDetailAdapter;
import com.cn.nordenor.adapter.CommentDetailsPicAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.contract.CommentView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommentItem;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.GoodsCommentPresenter;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the CommentView the presenter reports to. It is also the listener for the emoji grid
 * and its backspace key, and both of those edit inputEditText.
 */
public class CommentDetailsActivity extends BaseActivity implements View.OnClickListener, CommentView,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Track whether the soft keyboard and the emoji panel are up. The toggle button and the
     * keyboard listener read both flags to decide which one to show, so each is updated alongside
     * the matching visibility change.
     */
    private boolean keyboardVisible;
    private boolean emojiconsVisible;
    private FrameLayout emojiconsContainer;
    private ImageView emojiToggleButton;
    private SmartRefreshLayout refreshLayout;
    private GoodsCommentPresenter presenter;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView viewCountView;
    private TextView praiseCountView;
    private TextView contentView;
    private RecyclerView picListView;
    private LinearLayout replyLayout;
    private TextView replyTextView;
    private LinearLayout replySecLayout;
    private TextView replySecTextView;
    private LinearLayout addToLayout;
    private TextView addToTextView;
    private RecyclerView addToListView;
    private ImageView goodsImageView;
    private TextView goodsTitleView;
    private TextView goodsPriceView;
    private RecyclerView listView;
    private View emptyView;
    /**
     * Page of replies last requested, starting at 1. Load-more raises it before the request, and
     * showCommitItem steps it back if that page comes back null. pageSize is passed to the
     * presenter as text.
     */
    private int pageIndex = 1;
    private String pageSize = "10";
    /**
     * Product id taken from the review details. It stays 0 until showCommentDetails runs, so
     * tapping the product row earlier opens the product page with id 0.
     */
    private int goodsId;
    private TextView attrView;
    private CommentDetailAdapter commentAdapter;
    private LinearLayout inputBar;
    private EmojiconEditText inputEditText;
    /**
     * Id of the review shown, read from the commentId extra (0 if absent). It keys every presenter
     * request on this screen.
     */
    private int commentId;
    /**
     * Set from the isComment extra; when true, the reply input opens as soon as the screen is
     * built.
     */
    private boolean openCommentInput;
    private TextView commentMarkView;
    /**
     * Adapter data index of the reply whose praise or delete button was last tapped. The reply
     * praise and delete callbacks look up the row with it.
     */
    private int clickedPosition;
    private TextView commentCountView;
    /**
     * Total praise count, and whether the current user has praised the review (0 means not, any
     * other value means praised). Both are seeded by showCommentDetails and changed locally by the
     * praise callbacks.
     */
    private int praiseCount;
    private int praiseStatus;
    private TextView praiseTextView;
    private LinearLayout commentLayout;
    /**
     * Reply total shown in the header label. It is raised after a reply is sent and lowered after
     * one is deleted, without refetching.
     */
    private int totalCommentCount;
    /**
     * Nickname of the reply being answered; empty means the new reply targets the review itself.
     * It travels inside CommentItem and is cleared whenever the input closes or a reply is posted.
     */
    private String replyToName = "";
    /**
     * Popup opened by the top bar's more button. It is created at the end of initData, hence the
     * null check in onMoreClick.
     */
    private FeedbackPopup layoutHelper;
    /**
     * Video data parsed from the review's content_serv JSON. It holds both the main video and the
     * follow-up (zj) video used by the two media lists.
     */
    private MyAppraiseModel.AllVideoBean videoBean;
    /**
     * Raw screen coordinates of the latest touch, refreshed in dispatchTouchEvent for every event.
     */
    private int rawTouchX;
    private int rawTouchY;

    /**
     * Carries no extras, so a screen opened with this intent alone shows review id 0 and does not
     * open the input.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CommentDetailsActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected String getTitle2() {
        return "评价详情";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    /**
     * Lets the base class handle the click first, then opens the feedback popup once it exists.
     */
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (layoutHelper != null) {
            layoutHelper.show();
        }
    }

    /**
     * The header is bound before it is added to the adapter, so the fields that showCommentDetails
     * fills already point at its views. The editor, input bar and emoji container are looked up
     * before the first load and before the keyboard listener is registered.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        commentId = getIntent().getIntExtra("commentId", 0);
        openCommentInput = getIntent().getBooleanExtra("isComment", false);
        presenter = new GoodsCommentPresenter(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The pull-to-refresh header shows the last update time through DynamicTimeFormat.
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        // A pull reloads only the review details, not the reply list. The spinner stops in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadComments(UserPreferences.getUserId(), "" + commentId);
            }
        });
        // Shown as a list footer when the review has no replies. showCommitItem and
        // showCommentDelete add and remove it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_commnet, null);
        View headerView = getLayoutInflater().inflate(R.layout.item_head_comment_detail, null);
        bindHeaderViews(headerView);
        listView = findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(CommentDetailsActivity.this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations switched off above, notifyDataSetChanged after a praise redraws
        // rows without a cross-fade. The header takes RecyclerView position 0.
        // setHeaderFooterEmpty keeps the header and footer shown alongside the adapter's empty
        // state.
        commentAdapter = new CommentDetailAdapter(this);
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setHeaderFooterEmpty(true, true);
        listView.setAdapter(commentAdapter);
        // Load-more raises pageIndex first so the request asks for the next page. showCommitItem
        // undoes the raise when that page comes back null.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.loadCommitItem(UserPreferences.getUserId(), "" + commentId, "" + pageIndex, pageSize);
            }
        }, listView);
        // Tapping a reply opens the input and makes that reply's author the reply target, shown in
        // the hint.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommitItemBean.ListBean listBean = (CommitItemBean.ListBean) commentAdapter.getData().get(position);
                initTopBar();
                replyToName = listBean.getNickname();
                inputEditText.setHint("回复" + replyToName + "：");
            }
        });
        // clickedPosition is stored before the switch so the later praise or delete callback can
        // find the same row.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommitItemBean.ListBean listBean = (CommitItemBean.ListBean) commentAdapter.getData().get(position);
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_praise:
                        if (DoubleUtils.isFastDoubleClick()) {
                            // 快速点击
                            return;
                        }
                        // The request body is the user id plus this reply's id as JSON. A
                        // likecount of 0 means the user has not praised this reply yet, which
                        // selects removeComment; otherwise reportComment is called.
                        PraiseBean praiseBean = new PraiseBean(UserPreferences.getUserId(), "" + listBean.getId());
                        String json = new Gson().toJson(praiseBean);
                        loadingDialog.show();
                        if (listBean.getLikecount() == 0) {
                            presenter.removeComment(json);
                        } else {
                            presenter.reportComment(json);
                        }
                        break;
                    // Nothing is sent here; deletion waits for the user to confirm in the dialog.
                    case R.id.tv_delete:
                        int deleteId = listBean.getId();
                        if (DoubleUtils.isFastDoubleClick()) {
                            // 快速点击
                            return;
                        }
                        showDeleteDialog(deleteId);
                        break;
                    default:
                        break;
                }
            }
        });
        // Any finger-down on the list closes the reply input: the bottom bar returns, the reply
        // target and hint reset, and the emoji panel and keyboard hide. Resize mode is restored
        // for the next time the keyboard opens. Returning false leaves the event to the list, so
        // scrolling and item clicks still work.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputBar.getVisibility() == View.VISIBLE) {
                        inputBar.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.VISIBLE);
                        replyToName = "";
                        inputEditText.setHint("点击输入回复");
                    }
                    if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                        emojiconsContainer.setVisibility(View.GONE);
                        emojiconsVisible = false;
                        emojiToggleButton.setImageResource(R.drawable.img_chat_em);
                    }
                    ClipboardUtils.hideKeyboard(CommentDetailsActivity.this, inputEditText);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                return false;
            }
        });
        praiseTextView = findViewById(R.id.tv_praise);
        commentLayout = findViewById(R.id.ly_comment);
        inputBar = findViewById(R.id.ln_input);
        inputEditText = findViewById(R.id.editEmojicon);
        emojiconsContainer = findViewById(R.id.emojicons);
        TextView sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        findViewById(R.id.ly_praise).setOnClickListener(this);
        findViewById(R.id.ly_to_comment).setOnClickListener(this);
        emojiToggleButton = findViewById(R.id.iv_face_normal);
        emojiToggleButton.setOnClickListener(this);
        // Both requests go out together. The details fill the header and the reply list fills page
        // one, each through its own callback.
        loadingDialog.show();
        presenter.loadComments(UserPreferences.getUserId(), "" + commentId);
        presenter.loadCommitItem(UserPreferences.getUserId(), "" + commentId, "" + pageIndex, pageSize);
        // Loads the emoji grid into its container up front, so the toggle later only has to change
        // visibility.
        showEmojiconFragment(false);
        // The emoji panel is sized to the measured keyboard height, so swapping between the two
        // keeps the input bar at the same place.
        KeyboardUtils.registerKeyboardListener(CommentDetailsActivity.this, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardVisible = true;
                setViewHeight(emojiconsContainer, keyboardHeight);
                // 显示键盘时隐藏表情框
                if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                    emojiconsContainer.setVisibility(View.GONE);
                    emojiconsVisible = false;
                }
                emojiToggleButton.setImageResource(R.drawable.img_chat_em);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // When the keyboard goes away, the panel appears only if the user picked emoji.
                // This is how the toggle swaps the keyboard for the panel.
                keyboardVisible = false;
                if (emojiconsVisible) {
                    emojiconsContainer.setVisibility(View.VISIBLE);
                    emojiToggleButton.setImageResource(R.drawable.img_jianpan);
                } else {
                    emojiconsContainer.setVisibility(View.GONE);
                    emojiToggleButton.setImageResource(R.drawable.img_chat_em);
                }
            }
        });
        // Opens the input straight away when the screen was started with isComment true.
        if (openCommentInput) {
            initTopBar();
        }
        layoutHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    /**
     * Asks for confirmation before deleting a reply. Only the positive button shows the loading
     * dialog and calls submitComment with the reply id and user id; cancel just closes the dialog.
     */
    private void showDeleteDialog(final int deleteCommentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentDetailsActivity.this)
                .setMessage("亲，确认删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadingDialog.show();
                        presenter.submitComment("" + deleteCommentId, UserPreferences.getUserId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Puts a fresh emoji grid in the emojicons container, passing useSystemDefault to the fragment
     * as is. commitAllowingStateLoss lets the swap run even after the activity state has been
     * saved, where a plain commit would throw.
     */
    private void showEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault)).commitAllowingStateLoss();
    }

    /**
     * Changes only the height of the view's existing layout params. Reassigning them makes the new
     * size apply on the next layout pass.
     */
    private void setViewHeight(ViewGroup view, int keyboardHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = keyboardHeight;
        view.setLayoutParams(params);
    }

    /**
     * Caches the header's views in fields for showCommentDetails, looking them up inside the
     * inflated header itself. The product row is the only header view given a click listener.
     */
    private void bindHeaderViews(View headerView) {
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        timeView = headerView.findViewById(R.id.tv_commnet_time);
        viewCountView = headerView.findViewById(R.id.tv_look);
        praiseCountView = headerView.findViewById(R.id.tv_praise_count);
        contentView = headerView.findViewById(R.id.tv_commnet_content);
        picListView = headerView.findViewById(R.id.rv_pic);
        replyLayout = headerView.findViewById(R.id.ly_reply);
        replyTextView = headerView.findViewById(R.id.tvReturnContext);
        replySecLayout = headerView.findViewById(R.id.ly_reply_sec);
        replySecTextView = headerView.findViewById(R.id.tvReturnContext_sec);
        addToLayout = headerView.findViewById(R.id.ly_addto);
        addToTextView = headerView.findViewById(R.id.tv_addto_content);
        addToListView = headerView.findViewById(R.id.rv_add_to);
        goodsImageView = headerView.findViewById(R.id.iv_goods);
        goodsTitleView = headerView.findViewById(R.id.tv_good_title);
        goodsPriceView = headerView.findViewById(R.id.tv_goods_price);
        attrView = headerView.findViewById(R.id.tv_attr);
        commentMarkView = headerView.findViewById(R.id.tv_comment_mark);
        commentCountView = headerView.findViewById(R.id.tv_comment_count);
        headerView.findViewById(R.id.ly_goods).setOnClickListener(this);
    }

    /**
     * Handles the product row, the bottom bar's praise and reply buttons, the send button and the
     * emoji toggle. Ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_goods:
                Intent intent = new Intent(CommentDetailsActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", goodsId);
                startActivity(intent);
                break;
            case R.id.ly_praise:
                if (DoubleUtils.isFastDoubleClick()) {
                    // 快速点击
                    return;
                }
                // A praiseStatus of 0 means the review is not yet praised, which selects
                // deleteComment; otherwise hideComment is called. No loading dialog is shown here,
                // unlike the reply praise.
                PraiseBean praiseBean = new PraiseBean(UserPreferences.getUserId(), "" + commentId);
                String json = new Gson().toJson(praiseBean);
                if (praiseStatus == 0) {
                    presenter.deleteComment(json);
                } else {
                    presenter.hideComment(json);
                }
                break;
            case R.id.ly_to_comment:
                initTopBar();
                break;
            case R.id.btn_send:
                if (DoubleUtils.isFastDoubleClick()) {
                    // 快速点击
                    return;
                }
                // Text that is only whitespace is empty after trim and stops with a prompt. The
                // JSON holds the user id, review id, text and replyToName, which is empty for a
                // reply to the review itself.
                String commentContent = inputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtils.show("请输入回复内容");
                    return;
                }
                CommentItem commentItem = new CommentItem(UserPreferences.getUserId(), commentId, commentContent, replyToName);
                String comment = new Gson().toJson(commentItem);
                LogUtils.errorLong("评论内容", "comment:" + comment);
                loadingDialog.show();
                presenter.markCommentRead(comment);
                break;
            case R.id.iv_face_normal:
                // Showing the panel sets ADJUST_NOTHING so the window does not shrink when the
                // keyboard is then hidden, and the panel takes the keyboard's place. Hiding the
                // panel restores ADJUST_RESIZE and brings the keyboard back if it is not already
                // up. The icon shows the mode the next tap switches to.
                if (!emojiconsVisible) {
                    emojiconsContainer.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    emojiconsVisible = true;
                    if (keyboardVisible) {
                        ClipboardUtils.hideKeyboard(this, inputEditText);
                    }
                    emojiToggleButton.setImageResource(R.drawable.img_jianpan);
                } else {
                    emojiconsContainer.setVisibility(View.GONE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojiconsVisible = false;
                    if (!keyboardVisible) {
                        ClipboardUtils.showKeyboard(this, inputEditText);
                    }
                    emojiToggleButton.setImageResource(R.drawable.img_chat_em);
                }
                break;
        }
    }

    /**
     * Swaps the bottom bar for the input bar and raises the keyboard for the editor. The emoji
     * panel is closed because the keyboard takes its place.
     */
    private void initTopBar() {
        // 唤醒键盘
        inputBar.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        showKeyboard(inputEditText);
        if (emojiconsContainer.getVisibility() == View.VISIBLE) {
            emojiconsContainer.setVisibility(View.GONE);
            emojiconsVisible = false;
        }
    }

    /**
     * 唤醒软键盘
     *
     * @param mEditText 要获取焦点的输入框控件
     */
    public void showKeyboard(final EditText mEditText) {
        // The 200 ms delay lets focus be requested after the input bar has just been made visible.
        // Once the keyboard is shown, the cursor moves to the end of any existing text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
                mEditText.setSelection(mEditText.getText().length());
            }
        }, 200);
    }

    @Override
    public void showCommodity(CommodityModel commodityModel) {

    }

    @Override
    public void showWaitComments(WaitCommnetBean waitCommnetBean) {

    }

    /**
     * Besides the base class work, ends the pull-to-refresh animation, which is how a refresh
     * started from initData finishes.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * On code 0, adds one praise and marks the review as praised locally with the filled icon and
     * red text; for example, 4 becomes "5人觉得很赞". setBounds is needed because setCompoundDrawables
     * draws a drawable at its own bounds, which start empty.
     */
    @Override
    public void showCommentResult(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            // 点赞成功
            praiseCount = praiseCount + 1;
            praiseStatus = 1;
            praiseCountView.setText(praiseCount + "人觉得很赞");
            Drawable dr = getResources().getDrawable(R.drawable.comment_praise_big_sel);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            praiseTextView.setCompoundDrawables(dr, null, null, null);
            praiseTextView.setTextColor(getResources().getColor(R.color.AppRed));
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    /**
     * Mirror of showCommentResult. On code 0 it takes one praise away and restores the plain icon
     * and dark text, e.g. 5 becomes 4. Any other code shows the server message.
     */
    @Override
    public void showCommentSubmit(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            // 取消点赞成功
            praiseCount = praiseCount - 1;
            praiseStatus = 0;
            praiseCountView.setText(praiseCount + "人觉得很赞");
            Drawable dr = getResources().getDrawable(R.drawable.comment_praise_big);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            praiseTextView.setCompoundDrawables(dr, null, null, null);
            praiseTextView.setTextColor(getResources().getColor(R.color.black_333333));
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    /**
     * Only the first element is used; null or an empty list leaves the header unchanged.
     */
    @Override
    public void showCommentDetails(List<CommentDetailsBean> bean) {
        if (bean == null) return;
        if (bean.size() > 0) {
            CommentDetailsBean commentDetailsBean = bean.get(0);
            goodsId = commentDetailsBean.getGoods_id();
            totalCommentCount = commentDetailsBean.getAllcommentscount();
            // A count of 0 shows the bare label; any other value is added in brackets, e.g. 12
            // gives 全部评论(12).
            if (totalCommentCount == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论" + "(" + totalCommentCount + ")");
            }
            String head_url = commentDetailsBean.getHead_url();
            String nickname = commentDetailsBean.getNickname();
            String addtime = commentDetailsBean.getAddtime();
            String content_goods = commentDetailsBean.getContent_goods();
            String reply = commentDetailsBean.getReply();
            String content_sec = commentDetailsBean.getContent_sec();
            String reply_sec = commentDetailsBean.getReply_sec();
            String productname = commentDetailsBean.getProductname();
            double shop_price = commentDetailsBean.getShop_price();
            String product_attr = commentDetailsBean.getProduct_attr();
            String pic = commentDetailsBean.getPic();
            String content_sec_pic = commentDetailsBean.getContent_sec_pic();
            String product_img = commentDetailsBean.getProduct_img();
            goodsTitleView.setText(TextUtils.isEmpty(productname) ? "" : productname);
            // The price is a double, so it prints in Java's default form: 12.5 shows as ￥12.5 and
            // 12 as ￥12.0.
            goodsPriceView.setText("￥" + shop_price);
            GlideUtils.loadImageOrGif(this, ImageUrlUtils.getImageUrl(product_img) + AppConstants.IMAGE_SIZE, goodsImageView);
            if (TextUtils.isEmpty(product_attr)) {
                attrView.setVisibility(View.GONE);
            } else {
                attrView.setVisibility(View.VISIBLE);
                attrView.setText("规格：" + product_attr);
            }
            // A missing avatar URL is passed on as empty text, with the default head image as the
            // placeholder.
            GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(head_url) ? "" : head_url), avatarView,
                    R.drawable.img_head_moren);
            if (!TextUtils.isEmpty(nickname)) {
                // Masks the nickname down to its first and last characters around four asterisks.
                // Alice becomes A****e, and a one-character name X becomes X****X.
                String newName = nickname.substring(0, 1) + "****" + nickname.substring(nickname.length() - 1, nickname.length());
                nicknameView.setText(newName);
            } else {
                nicknameView.setText("****");
            }
            // Parsed with the full timestamp pattern and shown as month-day only.
            String commentTime = TextUtils.isEmpty(addtime) ? "" : DateUtils.formatDate("MM-dd",
                    DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", addtime));
            timeView.setText(commentTime);
            contentView.setText(TextUtils.isEmpty(content_goods) ? "" : content_goods);
            if (!TextUtils.isEmpty(reply)) {
                replyLayout.setVisibility(View.VISIBLE);
                replyTextView.setText(reply);
            } else {
                replyLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(reply_sec)) {
                replySecLayout.setVisibility(View.VISIBLE);
                replySecTextView.setText(reply_sec);
            } else {
                replySecLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(content_sec)) {
                addToLayout.setVisibility(View.GONE);
            } else {
                addToLayout.setVisibility(View.VISIBLE);
                addToTextView.setText(content_sec);
            }
            // content_serv is JSON describing the review's videos; it is parsed only when present.
            String video = commentDetailsBean.getContent_serv();
            if (!TextUtils.isEmpty(video)) {
                videoBean = GsonUtils.fromJson2(video, MyAppraiseModel.AllVideoBean.class);
            }
            List<LocalMedia> picList = new ArrayList<>();
            // Each comma-separated image path becomes one LocalMedia. When a main video exists it
            // is inserted at index 0, so paths a,b plus a video give [video, a, b], and the video
            // is item 0 in the preview.
            if (!TextUtils.isEmpty(pic)) {
                String[] array;
                if (pic.contains(",")) {
                    array = pic.split(",");
                } else {
                    array = new String[]{pic};
                }
                for (int i = 0; i < array.length; i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(ImageUrlUtils.getImageUrl(array[i]));
                    picList.add(media);
                }
                if (videoBean != null && videoBean.getVideourl() != null) {
                    LocalMedia media = new LocalMedia();
                    // 2 marks a video entry
                    media.setMimeType(2);
                    media.setCutPath(videoBean.getPicurl());
                    media.setPath(ImageUrlUtils.getImageUrl(videoBean.getVideourl()));
                    picList.add(0, media);
                }
                picListView.setVisibility(View.VISIBLE);
                setupPicList(picList, picListView);
            } else {
                // With no images, the list still shows when there is a main video, holding that
                // video alone.
                if (videoBean != null && videoBean.getVideourl() != null) {
                    // 只有视频
                    picListView.setVisibility(View.VISIBLE);
                    LocalMedia media = new LocalMedia();
                    media.setMimeType(2);
                    media.setCutPath(videoBean.getPicurl());
                    media.setPath(ImageUrlUtils.getImageUrl(videoBean.getVideourl()));
                    picList.add(0, media);
                    setupPicList(picList, picListView);
                } else {
                    picListView.setVisibility(View.GONE);
                }
            }
            // 追加评论
            List<LocalMedia> addToPicList = new ArrayList<>();
            if (!TextUtils.isEmpty(content_sec_pic)) {
                String[] array;
                if (content_sec_pic.contains(",")) {
                    array = content_sec_pic.split(",");
                } else {
                    array = new String[]{content_sec_pic};
                }
                for (int i = 0; i < array.length; i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(ImageUrlUtils.getImageUrl(array[i]));
                    addToPicList.add(media);
                }
                if (videoBean != null && videoBean.getZj_videourl() != null) {
                    LocalMedia media = new LocalMedia();
                    media.setMimeType(2);
                    media.setCutPath(videoBean.getZj_picurl());
                    media.setPath(ImageUrlUtils.getImageUrl(videoBean.getZj_videourl()));
                    addToPicList.add(0, media);
                }
                addToListView.setVisibility(View.VISIBLE);
                setupPicList(addToPicList, addToListView);
            } else {
                if (videoBean != null && videoBean.getZj_videourl() != null) {
                    LocalMedia media = new LocalMedia();
                    media.setMimeType(2);
                    media.setCutPath(videoBean.getZj_picurl());
                    media.setPath(ImageUrlUtils.getImageUrl(videoBean.getZj_videourl()));
                    addToPicList.add(0, media);
                    setupPicList(addToPicList, addToListView);
                } else {
                    addToListView.setVisibility(View.GONE);
                }
            }
            String browseCount = commentDetailsBean.getHits();
            // Total praise and the user's own praise flag reseed the fields that the praise
            // callbacks change, so every details load replaces the locally adjusted values.
            praiseCount = commentDetailsBean.getAlllikecount();
            praiseStatus = commentDetailsBean.getLikecount();
            if (praiseStatus == 0) {
                Drawable dr = getResources().getDrawable(R.drawable.comment_praise_big);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                praiseTextView.setCompoundDrawables(dr, null, null, null);
                praiseTextView.setTextColor(getResources().getColor(R.color.black_333333));
            } else {
                Drawable dr = getResources().getDrawable(R.drawable.comment_praise_big_sel);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                praiseTextView.setCompoundDrawables(dr, null, null, null);
                praiseTextView.setTextColor(getResources().getColor(R.color.AppRed));

            }
            praiseCountView.setText(praiseCount + "人觉得很赞");
            viewCountView.setText(browseCount);
            // hits is text. An empty value shows 0 viewers; otherwise, for example, 37 shows
            // 37人浏览.
            viewCountView.setText(TextUtils.isEmpty(browseCount) ? "0人浏览" : browseCount + "人浏览");
            // The star rating picks the label: exactly 3 is neutral, above 3 (e.g. 5) positive,
            // and anything lower (e.g. 1) negative.
            int markValue = commentDetailsBean.getStar_intro();
            if (markValue == 3) {
                commentMarkView.setText("已中评");
            } else if (markValue > 3) {
                commentMarkView.setText("已好评");
            } else {
                commentMarkView.setText("已差评");
            }
        }
    }

    /**
     * Each call installs a new vertical layout manager and adapter on the given list. Nested
     * scrolling is off so the list moves with the outer reply list. A tap opens the preview with
     * the whole list and the tapped index, so index 0 is the video when one was inserted.
     */
    private void setupPicList(final List<LocalMedia> picList, RecyclerView picRecyclerView) {
        picRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setNestedScrollingEnabled(false);
        CommentDetailsPicAdapter picAdapter = new CommentDetailsPicAdapter(this, picList);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(CommentDetailsActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) picList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * On a null response for a load-more page, pageIndex steps back so the next attempt asks for
     * the same page, and load-more is marked failed. On page one nothing changes.
     */
    @Override
    public void showCommitItem(CommitItemBean commitItemBean) {
        if (commitItemBean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                commentAdapter.loadMoreFail();
            }
            return;
        }
        List<CommitItemBean.ListBean> commitItemList = commitItemBean.getList();
        if (commitItemList != null && commitItemList.size() > 0) {
            // Page one replaces the data and turns off load-more when the rows do not fill the
            // screen; later pages append. Any empty footer is removed once rows exist.
            if (pageIndex == 1) {
                commentAdapter.setNewData(commitItemList);
                commentAdapter.disableLoadMoreIfNotFullPage(listView);
            } else {
                commentAdapter.addData(commitItemList);
            }
            commentAdapter.loadMoreComplete();
            if (commentAdapter.getFooterLayoutCount() > 0) {
                commentAdapter.removeFooterView(emptyView);
            }
        } else {
            // With no rows, page one shows the empty footer, removing it first so a second copy is
            // not added; a later page marks the end of the list.
            if (pageIndex == 1) {
                if (commentAdapter.getFooterLayoutCount() > 0) {
                    commentAdapter.removeFooterView(emptyView);
                }
                commentAdapter.addFooterView(emptyView);
            } else {
                commentAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * On code 0, clears and closes the input and resets the reply target. It then reloads replies
     * from page one so the new reply appears, and raises the header count by one locally. Any
     * other code shows the server message and keeps the typed text.
     */
    @Override
    public void showCommentAction(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            inputEditText.setText("");
            ClipboardUtils.hideKeyboard(this, inputEditText);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (emojiconsContainer.getVisibility() == View.VISIBLE) {
                emojiconsContainer.setVisibility(View.GONE);
                emojiconsVisible = false;
            }
            // 刷新
            replyToName = "";
            inputEditText.setHint("点击输入回复");
            pageIndex = 1;
            presenter.loadCommitItem(UserPreferences.getUserId(), "" + commentId, "" + pageIndex, pageSize);
            totalCommentCount = totalCommentCount + 1;
            // 评论成功更新评论数
            if (totalCommentCount == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论" + "(" + totalCommentCount + ")");
            }
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    /**
     * Response to submitComment (a reply deleted). On success the row goes, the empty footer appears when no rows
     * are left, and the total drops by one.
     */
    @Override
    public void showCommentDelete(BaseResponse<BaseBean> baseResponse) {
        // The removal position is shifted by the header count because the header holds
        // RecyclerView position 0 while getData() starts at the first reply; e.g. data index 2 is
        // list position 3.
        if (baseResponse.getCode() == 0) {
            commentAdapter.getData().remove(clickedPosition);
            commentAdapter.notifyItemRemoved(clickedPosition + commentAdapter.getHeaderLayoutCount());
            if (commentAdapter.getData().size() == 0) {
                if (commentAdapter.getFooterLayoutCount() > 0) {
                    commentAdapter.removeFooterView(emptyView);
                }
                commentAdapter.addFooterView(emptyView);
            }
            // Lowers the local total by one; at 0, the label loses its bracketed count.
            totalCommentCount = totalCommentCount - 1;
            // 刷新评论数
            if (totalCommentCount == 0) {
                commentCountView.setText("全部评论");
            } else {
                commentCountView.setText("全部评论" + "(" + totalCommentCount + ")");
            }
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    public void showCommentReply(BaseResponse<BaseBean> baseResponse) {
        // On code 0, marks the tapped reply as praised by the user (likecount 1) and adds one to
        // its total, e.g. alllike 2 becomes 3, then redraws every row.
        if (baseResponse.getCode() == 0) {
            CommitItemBean.ListBean listBean = (CommitItemBean.ListBean) commentAdapter.getData().get(clickedPosition);
            int praiseCount = listBean.getAlllike() + 1;
            listBean.setLikecount(1);
            listBean.setAlllike(praiseCount);
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    public void showCommentStatus(BaseResponse<BaseBean> baseResponse) {
        // Reverse of showCommentReply: sets likecount to 0 and removes one praise, e.g. 3 becomes
        // 2.
        if (baseResponse.getCode() == 0) {
            CommitItemBean.ListBean listBean = (CommitItemBean.ListBean) commentAdapter.getData().get(clickedPosition);
            int praiseCount = listBean.getAlllike() - 1;
            listBean.setLikecount(0);
            listBean.setAlllike(praiseCount);
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    /**
     * Inserts the tapped emoji into the reply editor; the backspace handler below deletes from the
     * same editor.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEditText);
    }

    /**
     * Records the raw screen position of each touch, then passes the event on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rawTouchX = (int) ev.getRawX();
        rawTouchY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * If a video is in full screen, back only leaves full screen; otherwise the screen closes
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Video playback follows the activity lifecycle: paused in onPause, resumed in onResume, and
     * all players released in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

}
