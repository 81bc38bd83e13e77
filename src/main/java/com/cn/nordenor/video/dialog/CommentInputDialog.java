/*
 * Drives a comment input sheet in which the keyboard and an emoji panel take turns and @-mentions
 * are picked in AitFriendDialog. initViews reads the values saved by the constructor back from the
 * arguments bundle. It then wires a text watcher, a keyboard listener, the emoji toggle and a
 * delayed step that focuses the box and applies the input mode. A picked friend is inserted as
 * colored text, and an AitSpan is recorded in editText.spans; the watcher drops or stretches these
 * spans as the text around them changes. Submitting sends the plain and the formatted text to
 * VideoPublishPresenter, and showCommentAdd passes a successful result on and closes the sheet.
 */
package com.cn.nordenor.video.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.VideoPublishPresenter;
import com.cn.nordenor.keyboard.util.KeyboardPanelUtils;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.video.ait.AitEditText;
import com.cn.nordenor.video.ait.AitItem;
import com.cn.nordenor.video.ait.AitSpan;
import com.cn.nordenor.video.ait.AitRange;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Iterator;
import java.util.List;

/**
 * Bottom sheet for writing a comment on targetId, as a reply to parentId, with an emoji panel and
 * @-mentions. On success it reports to OnCommentSubmitListener and closes. The lint check is
 * suppressed because the fragment takes constructor arguments. They are kept in the arguments too,
 * so a sheet the platform makes anew comments on the same target.
 */
@SuppressLint("ValidFragment")
public class CommentInputDialog extends BottomSheetDialogFragment implements View.OnClickListener
        , VideoManageView, AitFriendDialog.OnFriendSelectListener
        , EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private View rootView;


    private KPSwitchPanelLinearLayout emojiPanelLayout;
    private FrameLayout emojiContainer;
    private ImageButton emojiToggleButton;
    private AitEditText editText;
    private View submitView;
    private LinearLayout inputLayout;

    /**
     * True while the emoji panel, not the keyboard, is meant to be showing. The toggle button
     * flips it, and setEmojiPanelShown sets it from the keyboard state.
     */
    private boolean emojiShown;
    /**
     * Runs the delayed focus step; onDestroyView clears its pending callbacks.
     */
    private Handler handler;
    /**
     * Returned by KeyboardUtils.attach and removed from the content view's ViewTreeObserver in
     * onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private int targetId;
    private int parentId;
    private int commentType;
    private final VideoPublishPresenter presenter;
    private String hintText;
    /**
     * 1 starts with the emoji panel shown and the keyboard hidden, 2 opens the friend picker at
     * once, and any other value just leaves the keyboard up.
     */
    private int inputMode;
    private OnCommentSubmitListener submitListener;
    public void setOnCommentSubmitListener(OnCommentSubmitListener listener) {
        this.submitListener = listener;
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(editText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(editText);
    }


    /**
     * Copies each value into a field and into the arguments bundle; the keys must match the ones
     * initViews reads back.
     */
    public CommentInputDialog(boolean emojiShown, int targetId, int parentId, int commentType, String hintText, int mode) {
        this.emojiShown = emojiShown;
        this.targetId = targetId;
        this.parentId = parentId;
        this.commentType = commentType;
        this.hintText = hintText;
        this.inputMode = mode;
        presenter = new VideoPublishPresenter(this);
        Bundle args = new Bundle();
        args.putBoolean("emojiShown", emojiShown);
        args.putInt("targetId", targetId);
        args.putInt("parentId", parentId);
        args.putInt("commentType", commentType);
        args.putString("hintText", hintText);
        args.putInt("mode", mode);
        setArguments(args);
    }

    /**
     * Leaves every field at its default; initViews fills them from the arguments bundle.
     */
    public CommentInputDialog() {
        presenter = new VideoPublishPresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once, so the sheet callback is registered only once.
        if (dialog == null) {
            setStyle(STYLE_NORMAL, R.style.commentInput);
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

            rootView = View.inflate(getContext(), R.layout.dialog_comment_input, null);
            dialog.setContentView(rootView);

            setCancelable(true);

            behavior = BottomSheetBehavior.from((View) rootView.getParent());
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Every state change is pushed straight back to STATE_COLLAPSED, so the sheet
                    // returns to its collapsed position after any drag.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        Editable text = editText.getText();
        // Puts the cursor at the end of the text, or at 0 when it is empty, and then hides the
        // emoji panel.
        editText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        KeyboardPanelUtils.hidePanel(emojiPanelLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.dialog_comment_input, null);
        initViews(rootView);
        return rootView;
    }


    private void initViews(View layout) {
        // The values come from the bundle, not from the fields, so these keys must match the ones
        // written by the six-argument constructor.
        Bundle args = getArguments();
        emojiShown = args.getBoolean("emojiShown");
        targetId = args.getInt("targetId");
        parentId = args.getInt("parentId");
        commentType = args.getInt("commentType");
        hintText = args.getString("hintText");
        inputMode = args.getInt("mode");
        //表情区容器
        emojiPanelLayout = (KPSwitchPanelLinearLayout) layout.findViewById(R.id.emoji_list_layout);
        emojiContainer = (FrameLayout) layout.findViewById(R.id.emojicons);

        inputLayout = (LinearLayout) layout.findViewById(R.id.ly_input);
        //输入框
        editText = (AitEditText) layout.findViewById(R.id.comment_input);
        editText.setHint(hintText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs only when the edit starts inside the existing text, not when it appends at
                // the end. For example, replacing 2 characters at index 5 with 1 calls
                // updateSpansOnEdit(5, 7, -1).
                if (start < editText.getText().length()) {
                    updateSpansOnEdit(start, start + count, after - count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // typing '@' opens the friend picker and removes the typed character
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    // For a single inserted character, start is its index in the new text.
                    char c = s.toString().charAt(start);
                    int selectionStart = editText.getSelectionStart();
                    if (c == '@') {
                        // The picker is a child fragment, and this sheet is its listener, so the
                        // chosen friend comes back through onFriendSelected.
                        AitFriendDialog dialog = new AitFriendDialog();
                        dialog.show(getChildFragmentManager(), "aitdialog");
                        dialog.setOnFriendSelectListener(CommentInputDialog.this);
                        KeyboardUtils.hideKeyboard(editText);
                        // Deletes the character just before the cursor, the '@' just typed, so
                        // only the mention from the picker is inserted.
                        editText.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The visibility checks make the animations
                // run only when the text goes from blank to non-blank or back: for 300 ms the
                // input widens by 40dp while the submit view shrinks to 0 and then goes GONE, or
                // the reverse, with the submit view made visible as its animation starts.
                if(TextUtils.isEmpty(s.toString().trim())) {
                    if(submitView.getVisibility() == View.VISIBLE) {
                        CommonUtils.animateWidth(inputLayout, 300, inputLayout.getWidth(), inputLayout.getWidth() + QMUIDisplayHelper.dp2px(getContext(), 40), null);
                        CommonUtils.animateWidth(submitView, 300, submitView.getWidth(), 0, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                submitView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        });
                    }
                } else {
                    if(submitView.getVisibility() != View.VISIBLE) {
                        CommonUtils.animateWidth(inputLayout, 300, inputLayout.getWidth(), inputLayout.getWidth() - QMUIDisplayHelper.dp2px(getContext(), 40), null);
                        CommonUtils.animateWidth(submitView, 300, 0, QMUIDisplayHelper.dp2px(getContext(), 40), new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                submitView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            }
        });
        emojiToggleButton = (ImageButton) layout.findViewById(R.id.emoji_keyboard_toggle);
        // Looked up after the watcher is added; the watcher reads it only when the text changes.
        submitView = layout.findViewById(R.id.comment_submit);
        submitView.setOnClickListener(this);
        // The @ button opens the same picker as typing '@', through showAitDialog.
        layout.findViewById(R.id.btn_ait).setOnClickListener(this);

        //判断键盘是否显示
        keyboardListener = KeyboardUtils.attach(getActivity(), emojiPanelLayout, new KeyboardUtils.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean visible) {
                // A visible keyboard hides the emoji panel, and a hidden keyboard shows it.
                setEmojiPanelShown(visible);
            }
        });
        //监听emoji切换按钮
        emojiToggleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts when the finger lifts. If the emojis are showing, it brings the keyboard
                // back; otherwise it hides the keyboard and shows the emoji container. Returning
                // false leaves the touch to the button's normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiShown) {
                        KeyboardUtils.showKeyboard(editText);
                    } else {
                        KeyboardUtils.hideKeyboard(editText);
                    }
                    emojiShown = !emojiShown;
                    emojiToggleButton.setImageResource(emojiShown ? R.mipmap.cqb : R.mipmap.bxy);
                    emojiContainer.setVisibility(emojiShown ? View.VISIBLE : View.GONE);
                }
                return false;
            }
        });


        //初始化表情区
        showEmojiFragment(false);
        //初始化键盘
        KeyboardUtils.showKeyboard(editText);

        handler = new Handler();
        // The focus and mode step runs 200 ms after the views are set up, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获得焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();

                switch (inputMode) {
                    case 1:
                        // Mode 1: the emoji panel is shown and the keyboard opened above is hidden
                        // again.
                        setEmojiPanelShown(false);

                        KeyboardUtils.hideKeyboard(editText);
                        break;
                    case 2:
                        showAitDialog();
                        break;
                    default:
                        break;
                }
            }
        }, 200);
    }

    /**
     * visible is the keyboard state: true hides the emoji container and clears emojiShown, false
     * shows it and sets emojiShown; the toggle icon is switched to match.
     */
    private void setEmojiPanelShown(boolean visible) {
        if (visible) {
            emojiToggleButton.setImageResource(R.mipmap.bxy);
            emojiShown = false;
        } else {
            emojiToggleButton.setImageResource(R.mipmap.cqb);
            emojiShown = true;
        }
        emojiContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFriendSelected(AitFriendBean item) {
        insertAitItem(item);
    }

    /**
     * Inserts showText at the cursor, colors it and records an AitSpan holding uploadText. For
     * example, with the cursor at 3 and a showText 5 characters long, the new span covers 3 to 8.
     * A picked AitFriendBean arrives here as an AitItem.
     */
    private void insertAitItem(AitItem item) {
        if (item == null) return;
        String showText = item.showText();
        String uploadText = item.uploadFormatText();
        int color = item.color();

        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        // The end is computed from the cursor before the insert moves it.
        int end = start + showText.length();

        editable.insert(start, showText);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Exclusive at both ends, so text typed right before or after the mention is not colored.
        editable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AitSpan span = new AitSpan(start, end);
        span.setUploadText(uploadText);
        editText.spans.add(span);
    }

    // drops the spans covered by the edit and shifts the ones that end behind it
    private void updateSpansOnEdit(int editStart, int editEnd, int lengthDiff) {
        Iterator<AitSpan> iter = editText.spans.iterator();
        while (iter.hasNext()) {
            AitRange range = iter.next();

            // isWithin decides whether a span lies inside the replaced range; such a span is
            // removed.
            if (range.isWithin(editStart, editEnd)) {
                iter.remove();
            } else if (range.getEnd() >= editEnd) {
                // A span ending at or after editEnd gets lengthDiff passed to shiftEnd. For
                // example, deleting 2 characters at 4 to 6 passes -2 to a span that ends at 15.
                range.shiftEnd(lengthDiff);
            }
        }
    }


    //显示表情区
    private void showEmojiFragment(boolean showDelete) {
        // Replaces whatever is in R.id.emojicons. commitAllowingStateLoss lets the commit proceed
        // even after the fragment's state has been saved.
        EmojiconsFragment fragment = EmojiconsFragment.newInstance(showDelete);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        KeyboardPanelUtils.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Drops the pending focus step, so it cannot touch views after they are destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        // Removes the listener that KeyboardUtils.attach added, from the activity's content view.
        getActivity().findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ait:
                showAitDialog();
                break;
            case R.id.comment_submit:
                // The plain text is used both for the emptiness check and as the comment body; the
                // formatted text with the mentions is sent alongside it.
                String commentText = AitTextFormatter.getPlainText(editText);
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtils.show("留下你的精彩评论吧");
                    return;
                }

                String filterAitText = AitTextFormatter.getFormattedText(editText);
                // The target and parent ids and the comment type are sent as strings, with the
                // user id and token taken from UserPreferences.
                presenter.addVideoComment(UserPreferences.getUserId(), commentText, targetId+"", parentId+"", commentType+""
                        , UserPreferences.getToken(), filterAitText);
                break;
        }
    }

    private void showAitDialog() {
        // Same picker as the '@' path, but the keyboard and the text are left untouched.
        AitFriendDialog dialog = new AitFriendDialog();
        dialog.show(getChildFragmentManager(), "aitdialog");
        dialog.setOnFriendSelectListener(CommentInputDialog.this);
    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showShareResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDeleteResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {
        if (response.getCode() == 0) {
            VideoAddCommentBean data = response.getData();
            // A success with no data does nothing, and the sheet stays open.
            if (data == null) return;
            if(submitListener != null) {
                submitListener.onCommentAdded(data);
            }
            dismiss();
        } else {
            // On a server error the sheet stays open with the text kept, so it can be submitted
            // again.
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showReportResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showDataException(String msg) {
    }

    @Override
    public void showLoadingComplete() {
    }


    public interface OnCommentSubmitListener {
        void onCommentAdded(VideoAddCommentBean data);
    }
}
