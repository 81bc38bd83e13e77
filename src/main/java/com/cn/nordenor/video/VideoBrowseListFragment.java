/*
 * Lists users tied to one video, twenty at a time, with a like button and a popup menu for chat
 * and hiding on each row. listType picks the request, in lazyLoad and on load-more alike: 1 uses
 * loadVideoBrowseList and any other value uses loadVideoBrowseMore. Both kinds of answer go
 * through handleVideoList. A child click records clickedPosition, and a like click also records
 * targetStatus. showBrowseResult and showBrowseDelete read these fields when the answer arrives,
 * so they act on the row clicked last. Clicking a row opens MeActivity for that user.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.VideoBrowseAdapter;
import com.cn.nordenor.contract.VideoBrowseView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.presenter.VideoBrowsePresenter;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.List;

public class VideoBrowseListFragment extends BaseFragment implements VideoBrowseView {
    private VideoBrowsePresenter presenter;
    private VideoBrowseAdapter adapter;
    /**
     * Sent as a string with every list request.
     */
    private int videoId;
    /**
     * Adapter index of the most recent child click, on either the like button or the menu. It is
     * set before any request and read by both result callbacks.
     */
    private int clickedPosition;
    /**
     * Like value sent by the last like click, 0 or 1. showBrowseResult uses it to choose the new
     * status.
     */
    private int targetStatus;
    private int page = 1;
    private String pageSize = "20";
    /**
     * Taken from the "type" argument: 1 selects loadVideoBrowseList, and every other value selects
     * loadVideoBrowseMore.
     */
    private int listType;
    private View emptyView;

    public static VideoBrowseListFragment newInstance(int videoid, int type) {
        VideoBrowseListFragment fragment = new VideoBrowseListFragment();
        Bundle args = new Bundle();
        args.putInt("videoid", videoid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_video_browse_list;
    }

    @Override
    protected void initViews(View view) {
        presenter = new VideoBrowsePresenter(this);
        videoId = getArguments().getInt("videoid");
        listType = getArguments().getInt("type");
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
        iv_image.setColorFilter(getResources().getColor(R.color.black_9));
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new VideoBrowseAdapter(this.getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the call, and handleVideoList lowers it again if the
                // request fails, so the next load-more asks for the same page.
                page++;
                if (listType == 1) {
                    presenter.loadVideoBrowseList("" + videoId, page + "", pageSize);
                } else {
                    presenter.loadVideoBrowseMore("" + videoId, page + "", pageSize);
                }
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBrowseBean b = VideoBrowseListFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(), true, b.getUserId() + ""));
            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final VideoBrowseBean bean = VideoBrowseListFragment.this.adapter.getData().get(position);
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.btn_status:
                        loadingDialog.show();
                        int oldStatus = bean.getStatus();
                        // Status 1 or 3 sends 0, and 0, 2 or any other value sends 1. The row's
                        // status is changed only in showBrowseResult, after success.
                        if (oldStatus == 1 || oldStatus == 3) {
                            targetStatus = 0;
                        } else {
                            targetStatus = 1;
                        }
                        presenter.submitVideoLike(bean.getUserId() + "", targetStatus + "");
                        break;
                    case R.id.iv_more:
                        // A new menu view and popup are built on each click, so the shield label
                        // matches the row's isShieldUser at the moment the menu opens.
                        View inflate = getLayoutInflater().inflate(R.layout.item_pop_user_menu, null);
                        TextView tv_chat = (TextView) inflate.findViewById(R.id.tv_chat);
                        TextView tv_shield = (TextView) inflate.findViewById(R.id.tv_shield);
                        tv_shield.setText(bean.getIsShieldUser() == 0 ? "不让TA看" : "恢复让TA看");
                        tv_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a chat with this row's user, with the shop extras sent
                                // empty.
                                final Intent intent = new Intent(VideoBrowseListFragment.this.getContext(), ChatActivity.class);
                                intent.putExtra("shopid", "");
                                intent.putExtra("toUserId", bean.getUserId() + "");
                                intent.putExtra("type", "1");
                                intent.putExtra("name", bean.getNickName());
                                intent.putExtra("head_img", bean.getHeadPicur());
                                intent.putExtra("shopNo", "");
                                intent.putExtra("shopName", "");
                                startActivity(intent);
                                // Dismisses the popup held in the field, which is the one just
                                // shown, since each menu click replaces it.
                                popup.dismiss();
                            }
                        });
                        tv_shield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the flag is 0, a confirm dialog showing the user's avatar
                                // appears, and submitVideoShare gets "0" only if the user
                                // confirms. Otherwise "1" is sent at once, with no dialog.
                                if (bean.getIsShieldUser() == 0) {
                                    QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
                                    builder.setLayout(R.layout.item_dialog_notify_sheild);
                                    final QMUIDialog qmuiDialog = builder.create();
                                    ImageView iv_avatar = (ImageView) qmuiDialog.findViewById(R.id.iv_avatar);
                                    GlideUtils.loadImageOrGif(getContext(), ImageUrlUtils.getImageUrl(bean.getHeadPicur()), iv_avatar);
                                    qmuiDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            qmuiDialog.dismiss();
                                        }
                                    });
                                    qmuiDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.submitVideoShare(bean.getUserId() + "", "0");
                                            qmuiDialog.dismiss();
                                        }
                                    });
                                    qmuiDialog.show();
                                } else {
                                    presenter.submitVideoShare(bean.getUserId() + "", "1");
                                }
                                // The popup closes right away in both branches; the confirm dialog
                                // stays open until one of its own buttons is pressed.
                                if (popup != null) {
                                    popup.dismiss();
                                }
                            }
                        });
                        popup = new QMUIPopup(getContext(), QMUIPopup.DIRECTION_NONE);
                        popup.setContentView(inflate);
                        popup.show(view);
                        break;
                }
            }

        });
    }

    /**
     * Latest menu popup. It is replaced each time a row's menu opens and is read by the chat and
     * shield handlers.
     */
    private com.qmuiteam.qmui.widget.popup.QMUIBasePopup popup;

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        // Same choice of request as on load-more, starting from the current page.
        if (listType == 1) {
            presenter.loadVideoBrowseList("" + videoId, page + "", pageSize);
        } else {
            presenter.loadVideoBrowseMore("" + videoId, page + "", pageSize);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showBrowseList(BaseResponse<List<VideoBrowseBean>> response) {
        // Both list callbacks share one handler, so paging works the same for either list type.
        handleVideoList(response);
    }

    /**
     * Shared by both list types. A nonempty page replaces the list on page 1 and appends after
     * that. An empty page 1 shows the empty view, an empty later page ends load-more, and a
     * nonzero code shows the message and, on a later page, fails load-more.
     */
    private void handleVideoList(BaseResponse<List<VideoBrowseBean>> response) {
        if (response.getCode() == 0) {
            List<VideoBrowseBean> data = response.getData();
            if (data != null && data.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                //没有数据
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showBrowseHistory(BaseResponse<List<VideoBrowseBean>> response) {
        handleVideoList(response);
    }

    @Override
    public void showBrowseResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // Reads the row at clickedPosition, the most recent child click.
            VideoBrowseBean b = adapter.getData().get(clickedPosition);
            int status = b.getStatus();
            // Unliking turns 1 into 2 and 3 into 0, and liking turns 0 into 3 and 2 into 1. For
            // example, a row at status 3 sends 0 and becomes 0 on success. Any other status stays
            // as it is, but the row is still redrawn.
            if (targetStatus == 0) {
                if (status == 1) {
                    b.setStatus(2);
                } else if (status == 3) {
                    b.setStatus(0);
                }
            } else {
                if (status == 0) {
                    b.setStatus(3);
                } else if (status == 2) {
                    b.setStatus(1);
                }
            }
            adapter.notifyItemChanged(clickedPosition);
        } else {
            // On failure, the row and its status stay unchanged.
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBrowseDelete(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            VideoBrowseBean b = adapter.getData().get(clickedPosition);
            // Toggles the hidden flag of the last-clicked row, so the next menu for it opens with
            // the other label. The row itself is not redrawn.
            b.setIsShieldUser(b.getIsShieldUser() == 0 ? 1 : 0);
        }
        // The server message is shown on success and on failure alike.
        ToastUtils.show(response.getMsg());
    }
}
