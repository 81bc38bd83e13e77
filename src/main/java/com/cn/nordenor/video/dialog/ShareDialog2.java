/*
 * Builds a bottom sheet for one video and connects three horizontal lists to an
 * AttentionPresenter. initViews fills the action row at once from the video and the stored user
 * id. It then asks the presenter for the followed-user list and for share info, and the presenter
 * answers through the AttentionView callbacks, which fill the friend and share rows or flip one
 * action item. A tap on the action row records selectedPosition, which the later result callbacks
 * read to find the item to relabel. Sharing loads an icon with Glide, shrinks it with
 * compressBitmap and passes the bytes to WXShare, while an optional ShareListener hears about
 * shares, deletes and state changes.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShareAdapter;
import com.cn.nordenor.adapter.ShareFriendAdapter;
import com.cn.nordenor.contract.AttentionView;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShareAllModel;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.AttentionPresenter;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.WXShare;
import com.cn.nordenor.utils.file.DownloadCallback;
import com.cn.nordenor.utils.file.DownloadManager;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.view.LoaddingDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for one video. It has a friend row for sending the video in a private message, a
 * share row filled from the share info, and an action row that depends on whether the current user
 * owns the video. The video is supplied through the constructor and kept in the arguments too, so
 * a sheet the platform makes anew shows the same video.
 */
@SuppressLint("ValidFragment")
public class ShareDialog2 extends BottomSheetDialogFragment implements View.OnClickListener, AttentionView {
    /**
     * Replaced in initViews by the copy held in the arguments, so the constructor value matters
     * only until the views are built.
     */
    private VideoListBean2 video;
    /**
     * Created in both constructors with this sheet as its view, so presenter results come back to
     * the show methods below.
     */
    private AttentionPresenter presenter;
    private ShareFriendAdapter friendAdapter;
    /**
     * Cached so repeated onCreateDialog calls return the same dialog without inflating and wiring
     * the views again.
     */
    private BottomSheetDialog bottomSheetDialog;
    private ShareAdapter shareAdapter;
    /**
     * Holds the action row, whose items the result callbacks relabel in place at selectedPosition.
     */
    private ShareAdapter bottomAdapter;
    private TextView titleView;
    /**
     * bottomLayout holds the share and action rows and inputLayout holds the send button; one of
     * them is shown, chosen by whether any friend is selected.
     */
    private View bottomLayout, inputLayout;
    /**
     * Stays null until showShareAll gets a code 0 response; a share tap before then only shows a
     * failure toast.
     */
    private ShareAllModel shareModel;
    private WXShare wxShare;
    private LoaddingDialog loadingDialog;
    /**
     * Index of the last tapped action item. The result callbacks relabel whatever item sits at
     * this index, so a second tap before the first result arrives changes which item gets updated.
     */
    private int selectedPosition;

    public ShareDialog2(VideoListBean2 videoBean2) {
        this.video = videoBean2;
        // The JSON dump of the whole video is only logged; nothing reads it back.
        LogUtils.errorLong("视频列表信息", "VideoListBean：" + new Gson().toJson(videoBean2));
        presenter = new AttentionPresenter(this);
        Bundle args = new Bundle();
        // Stored under the "video" key that initViews reads, so the sheet can be rebuilt from its
        // arguments through the no-argument constructor.
        args.putSerializable("video", videoBean2);
        setArguments(args);
    }

    public ShareDialog2() {
        presenter = new AttentionPresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            // setStyle runs before super.onCreateDialog because the superclass builds the dialog
            // with the theme set at that moment.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.commentList);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View view = View.inflate(getContext(), R.layout.dialog_share, null);
            initViews(view);
            bottomSheetDialog.setContentView(view);
            // The platform's sheet container gets a transparent background, so only the inflated
            // layout's own background shows.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources()
                    .getColor(R.color.transparent));
            setCancelable(true);
        }
        return bottomSheetDialog;
    }

    private void initViews(View view) {
        // The video is read again from the arguments, which the one-argument constructor filled
        // and which stay with the fragment when the platform rebuilds it.
        video = (VideoListBean2) getArguments().getSerializable("video");
        loadingDialog = new LoaddingDialog(getActivity());
        RecyclerView rvFriend = view.findViewById(R.id.rv_friend);
        rvFriend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        friendAdapter = new ShareFriendAdapter(getContext());
        rvFriend.setAdapter(friendAdapter);
        // A tap toggles only the tapped friend's selection. Example: with friends A and B and none
        // chosen, tapping B selects it and swaps the lower rows for the send layout; tapping B
        // again clears it, and since no friend is left selected the rows come back.
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<AttentionListBean> data = friendAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        AttentionListBean attentionListBean = data.get(i);
                        if (position == i) {
                            attentionListBean.setSel(!attentionListBean.isSel());
                        }
                    }
                    //判断是否有选中的，有就现实发送按钮，没有现实分享列表
                    boolean flag = false;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSel()) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        inputLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        inputLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    // Full refresh so every item redraws its selected state.
                    friendAdapter.notifyDataSetChanged();
                }
            }
        });

        RecyclerView rvShare = view.findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(getContext());
        rvShare.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Items are matched by their visible title, so these labels must stay equal to the
                // ones built in showShareAll.
                DialogShareBean item = shareAdapter.getData().get(position);
                if (shareModel == null) {
                    ToastUtils.show("分享失败");
                    return;
                }
                String text = item.getTitle();
                switch (text) {
                    case "微信好友":
                        // For share type 2 a WeChat friend gets a mini program instead of a web
                        // page; channel 0 is passed for friends and 1 for moments.
                        if (shareModel.getSharetype() != 2) {
                            shareWebPage(shareModel.getShareTitle(), shareModel.getShareIconUrl(), shareModel.getShareLinkUrl(), shareModel.getShareText(),
                                    0);
                        } else {
                            shareMiniProgram(0, shareModel.getMiniprogramType(), shareModel.getWebpageUrl(),
                                    shareModel.getUserName(), shareModel.getPath(),
                                    shareModel.isWithShareTicket(), shareModel.getShareIconUrl(), shareModel.getShareTitle(), shareModel.getShareText());
                        }
                        break;
                    case "朋友圈":
                        shareWebPage(shareModel.getShareTitle(), shareModel.getShareIconUrl(), shareModel.getShareLinkUrl(), shareModel.getShareText(),
                                1);
                        break;
                }

                // Reached after any item once shareModel is set, and before the icon has loaded,
                // so the listener is told before the share is actually handed to WXShare.
                if (listener != null) {
                    listener.onShared();
                }
            }
        });
        RecyclerView bottomRv = view.findViewById(R.id.rv_bottom);
        bottomRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomAdapter = new ShareAdapter(getContext());
        bottomRv.setAdapter(bottomAdapter);
        List<DialogShareBean> dataList = new ArrayList<>();
        // Ownership is a string comparison of the stored user id with the video's user id.
        // Non-owners get report, save, collect and copy link; owners get save, collect, delete,
        // copy link and pin, in that order.
        if (video != null && !UserPreferences.getUserId().equals(video.getUserId() + "")) {
            dataList.add(new DialogShareBean(R.mipmap.img_share_report, "举报"));
        }
        dataList.add(new DialogShareBean(R.mipmap.img_share_download, "保存本地"));
        // The collect item starts from the video's own flag; later results only swap the item's
        // label and icon, not this flag.
        dataList.add(new DialogShareBean(video.isCollection() ? R.mipmap.img_share_collected : R.mipmap.img_share_colletc,
                video.isCollection() ? "取消收藏" : "收藏"));

        if (video != null && UserPreferences.getUserId().equals(video.getUserId() + "")) {
            dataList.add(new DialogShareBean(R.mipmap.img_share_delete, "删除"));
        }
        dataList.add(new DialogShareBean(R.mipmap.img_share_cp_url, "复制链接"));

        if (video != null && UserPreferences.getUserId().equals(video.getUserId() + "")) {
            // A topping of 0 offers pinning; any other value offers unpinning.
            dataList.add(new DialogShareBean(video.getTopping() == 0 ? R.mipmap.img_share_top_nol : R.mipmap.img__share_top_sel,
                    video.getTopping() == 0 ? "置顶" : "取消置顶"));
        }
        bottomAdapter.setNewData(dataList);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Saved before dispatch so the result callback can find this item again.
                selectedPosition = position;
                DialogShareBean item = bottomAdapter.getData().get(position);
                String text = item.getTitle();

                // Dispatch is by label, so the callbacks must write labels from this same set when
                // they flip an item.
                switch (text) {
                    case "收藏":
                        if (video == null) {
                            return;
                        }
                        // Collect and uncollect taps go to different presenter calls; the item is
                        // relabeled only when a result callback reports code 0.
                        presenter.removeAttention(video.getId() + "");
                        break;
                    case "取消收藏":
                        presenter.checkAttention(video.getId() + "");
                        break;
                    case "删除":
                        if (listener != null) {
                            listener.onDelete();
                        }
                        // The listener is told before the sheet closes, and no presenter call is
                        // made here; the delete itself is left to the listener.
                        dismiss();
                        break;
                    case "置顶":
                    case "取消置顶":
                        if (video == null) {
                            return;
                        }
                        // One presenter call serves both labels: "1" when the item reads pin, "0"
                        // when it reads unpin.
                        presenter.unfollowUser(video.getId() + "", "置顶".equals(text) ? "1" : "0");
                        break;
                    case "保存本地":
                        if (video == null) {
                            return;
                        }
                        saveVideo();
                        break;
                    case "复制链接":
                        // Copies the video's own URL, not the share link from shareModel.
                        ClipboardUtils.copyTextAndSave(getContext(), video.getVideoUrl(), "复制成功!");
                        break;
                    case "举报":
                        if (video == null) {
                            return;
                        }
                        startActivity(VideoLiveReportActivity.createIntent(getContext(), video.getId(), 2, video.getUserId() + ""));
                        break;
                }
            }
        });

        // Requests the first page of 20 followed users; showAttentionList fills the friend row
        // from the answer.
        presenter.loadAttentionList(UserPreferences.getUserId(), "0", "", "1", "20");

        // Assigned after the click listeners are set; the friend listener reads these fields only
        // when a friend is tapped.
        bottomLayout = view.findViewById(R.id.ly_bottom);
        inputLayout = view.findViewById(R.id.ly_input);
        ImageView thumbView = view.findViewById(R.id.iv_thumb);
        if (video != null) {
            String picUrl = video.getPicUrl();
            GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(picUrl), thumbView);

            // Share info is requested and WXShare is built only when a video is present, so
            // without one the share row stays empty.
            presenter.loadShareInfo("10", video.getId() + "");
            wxShare = new WXShare(getContext());
        }
        titleView = view.findViewById(R.id.tv_title);
        QMUIRoundButton btnSend = view.findViewById(R.id.btn_send);
        btnSend.setChangeAlphaWhenPress(true);
        btnSend.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void saveVideo() {
        loadingDialog.show();
        // Saves into the public Movies directory type; the loading dialog stays up until the first
        // callback.
        DownloadManager.getInstance().download(video.getVideoUrl(), getContext(), Environment.DIRECTORY_MOVIES, new DownloadCallback() {
            @Override
            public void onResult(int type, Object result, int progress, long total, long writed) {
                // Closed on every callback, whatever its type, so a progress report also hides it.
                loadingDialog.dismiss();
                // type 1: the download finished
                if (type == 1) {
                    if (result instanceof File) {
                        ToastUtils.show("视频保存成功至\n" + ((File) result).getAbsolutePath());
                    } else if (result instanceof Uri) {
                        Uri uri = (Uri) result;
                        ToastUtils.show("视频保存成功");
                    }
                }
            }
        });

    }

    private void shareMiniProgram(int type, int miniProgramType,
                                  String webpageUrl, String userName,
                                  String path, boolean withShareTicket,
                                  String shareIconUrl, String shareTitle, String shareDescription) {
        // Unlike shareWebPage, the icon is not resized here and may stay up to about 128 KB after
        // compression.
        RequestOptions options = new RequestOptions();

        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        Glide.with(getContext()).asBitmap().load(ImageUrlUtils.getImageUrl(shareIconUrl)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                // The bytes are produced in the Glide callback, which can run after the sheet has
                // already closed.
                byte[] bytes = compressBitmap(bitmap, 128);
                wxShare.shareMiniProgram(type, miniProgramType,
                        webpageUrl, userName,
                        path, withShareTicket, bytes, TextUtils.isEmpty(shareTitle) ? "" : shareTitle,
                        TextUtils.isEmpty(shareDescription) ? "" : shareDescription);
            }
        });

        // The sheet closes as soon as the icon load starts; the share itself happens later in
        // onResourceReady.
        dismiss();
    }

    /**
     * Tries PNG first, then JPEG at falling quality until the size fits. Size is counted in whole
     * kilobytes by integer division, so with maxKb 128 an output of 132,000 bytes counts as 128
     * and is accepted. Quality steps 100, 90 and down to 20; when options reaches 10 the loop
     * stops and the quality 20 JPEG is returned even if still over the limit.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG ignores the quality value, so the first attempt is lossless and often the largest.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > maxKb) {
            if (options == 10) {
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();

    }

    private void shareWebPage(String shareTitle, String shareIconUrl, String shareLinkUrl, String shareDescription, int type) {
        RequestOptions options = new RequestOptions();

        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        // The icon is scaled to 200 by 200 before compression, which helps it meet the 32 KB limit
        // passed below.
        options.override(200, 200);
        Glide.with(getContext()).asBitmap().load(ImageUrlUtils.getImageUrl(shareIconUrl)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                byte[] bytes = compressBitmap(bitmap, 32);

                wxShare.shareWebPage(type, shareLinkUrl,
                        bytes, shareTitle, TextUtils.isEmpty(shareDescription) ? "" : shareDescription);
            }
        });
        // As in shareMiniProgram, the sheet closes before the icon arrives.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_send:
                if (video == null) {
                    return;
                }
                // Selected friends' user ids become a JSON string array, for example ["12","40"],
                // sent with the video id in one presenter call; with no friend selected the array
                // is empty and is still sent.
                List<AttentionListBean> data = friendAdapter.getData();
                if (data != null && data.size() > 0) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        AttentionListBean attentionListBean = data.get(i);
                        if (attentionListBean.isSel()) {
                            ids.add(attentionListBean.getUserId() + "");
                        }
                    }

                    presenter.followUser(video.getId() + "", new Gson().toJson(ids));
                }
                break;
        }
    }

    /**
     * This and the other empty callbacks below leave the sheet unchanged, and none of them closes
     * the loading dialog.
     */
    @Override
    public void Relogin(String loginOut) {

    }

    @Override
    public void showAttentionList(BaseResponse<List<AttentionListBean>> attentionListBeanBaseResponse) {
        // A non-zero code is ignored here. On code 0 the list is shown even when null or empty,
        // but the title changes only when at least one friend came back.
        if (attentionListBeanBaseResponse.getCode() == 0) {
            List<AttentionListBean> data = attentionListBeanBaseResponse.getData();
            if (data != null && data.size() > 0) {
                titleView.setText("私信给朋友");
            }
            friendAdapter.setNewData(data);
        }
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {
        // The sheet closes only on code 0, while the server message is shown in every case.
        if (response.getCode() == 0) {
            dismiss();
        }

        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showUnfollowResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        // The video's topping value is not changed here. Both the label and the icon are picked
        // from the item's current label and swapped for the item at selectedPosition.
        if (baseBeanBaseResponse.getCode() == 0) {
            DialogShareBean dialogShareBean = bottomAdapter.getData().get(selectedPosition);
            boolean pinned = "置顶".equals(dialogShareBean.getTitle());
            dialogShareBean.setTitle(pinned ? "取消置顶" : "置顶");
            dialogShareBean.setImgRes(pinned ? R.mipmap.img__share_top_sel : R.mipmap.img_share_top_nol);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onToppingChanged();
            }
            // The event carries no position, unlike the two collect results below.
            EventBus.getDefault().post(new MessageEvent("even_delete_video"));
        } else {
            ToastUtils.show(baseBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void showCancelResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        if (baseBeanBaseResponse.getCode() == 0) {
            // Marks the item at selectedPosition as collected, whatever item that index holds.
            DialogShareBean dialogShareBean = bottomAdapter.getData().get(selectedPosition);
            dialogShareBean.setTitle("取消收藏");
            dialogShareBean.setImgRes(R.mipmap.img_share_collected);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onCollectChanged();
            }
            MessageEvent messageEvent = new MessageEvent("even_delete_video");
            // Both collect results post the same event with position 4; the pin result posts it
            // without a position.
            messageEvent.setPosition(4);
            EventBus.getDefault().post(messageEvent);
        } else {
            ToastUtils.show(baseBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void showDataException(String errorMsg) {

    }

    @Override
    public void showBlockResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        if (baseBeanBaseResponse.getCode() == 0) {
            // The reverse of showCancelResult: the item at selectedPosition goes back to the
            // collect label and icon.
            DialogShareBean dialogShareBean = bottomAdapter.getData().get(selectedPosition);
            dialogShareBean.setTitle("收藏");
            dialogShareBean.setImgRes(R.mipmap.img_share_colletc);
            bottomAdapter.notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onCollectChanged();
            }
            MessageEvent messageEvent = new MessageEvent("even_delete_video");
            messageEvent.setPosition(4);
            EventBus.getDefault().post(messageEvent);
        } else {
            ToastUtils.show(baseBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void showShareAll(BaseResponse<ShareAllModel> shareAllModelBaseResponse) {
        if (shareAllModelBaseResponse.getCode() == 0) {
            // Kept for later share clicks; which rows appear depends only on its share type.
            shareModel = shareAllModelBaseResponse.getData();

            int sharetype = shareModel.getSharetype();
            List<DialogShareBean> shareList = new ArrayList<>();
            // moments sharing is not offered for share type 2
            if (sharetype != 2)
                shareList.add(new DialogShareBean(R.mipmap.img_share_wx_circle, "朋友圈"));

            // WeChat friends is listed for every share type, after moments when moments is
            // offered.
            shareList.add(new DialogShareBean(R.mipmap.img_share_wx, "微信好友"));

            shareAdapter.setNewData(shareList);


        } else {
            ToastUtils.show(shareAllModelBaseResponse.getMsg());
        }
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    /**
     * Callbacks for whoever opens the sheet; each is optional, since every call site checks the
     * listener for null.
     */
    public interface ShareListener {
        void onShared();

        void onDelete();

        void onCollectChanged();

        void onToppingChanged();
    }

    /**
     * A new instance, including one rebuilt from its arguments, starts with no listener until
     * setListener is called.
     */
    private ShareListener listener;

    public void setListener(ShareListener shareListener) {
        this.listener = shareListener;
    }
}
