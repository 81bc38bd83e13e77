/*
 * Shows a bottom-sheet menu for another user's profile, built from the MeBean passed to the
 * constructor. The sheet has a nickname and ID header, a shield switch, and a four-column grid of
 * chat, report and block items. Taps on the switch or the block item go to an AccountPresenter
 * that holds this dialog as its OperateView. The two result callbacks then update the grid title
 * or the MeBean flag and post a MessageEvent on EventBus. onCreateDialog builds the sheet and its
 * behavior once, and onStart then uses that behavior to open the sheet fully expanded.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.MenuAdapter2;
import com.cn.nordenor.contract.OperateView;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DialogShareBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.AccountPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class MenuDialog extends BottomSheetDialogFragment implements OperateView {

    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior behavior;
    /**
     * Index of the last tapped grid item. showOperateResult uses it to find which item to retitle,
     * so it must be set before the block request is sent.
     */
    private int selectedPosition;//记得选中状态

    /**
     * Rebuilt in initViews and cleared first, so items never pile up when the views are created
     * again.
     */
    List<DialogShareBean> shareItems = new ArrayList<>();
    private MenuAdapter2 adapter;
    private final AccountPresenter presenter;
    private final MeBean meBean;

    /**
     * The MeBean is kept only in this field, not in fragment arguments. initViews skips all setup
     * when it is null.
     */
    public MenuDialog(MeBean meBean) {
        this.meBean = meBean;
        presenter = new AccountPresenter(this);
    }

    @Override
    public void Relogin(String result) {

    }

    @Override
    public void showDataException(String error) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showOperateResult(BaseResponse<BaseBean> baseResponse) {
        // Only a zero code changes the grid and posts the event; the toast with the server message
        // is shown in every case.
        if (baseResponse.getCode() == 0) {
            DialogShareBean bean = adapter.getData().get(selectedPosition);
            // The new title and the event position both come from meBean's block flag. For
            // example, a flag of 0 gives the title "解除拉黑" and an event position of 1, and a flag
            // of 1 gives "拉黑" and 0.
            int isBlockUser = meBean.getIsBlockUser();
            bean.setTitle(isBlockUser == 1?"拉黑":"解除拉黑");
            adapter.notifyDataSetChanged();

            MessageEvent event = new MessageEvent("even_black_user");
            event.setPosition(isBlockUser==0?1:0);
            EventBus.getDefault().post(event);
        }
        ToastUtils.show(baseResponse.getMsg());
    }

    @Override
    public void showRemoveResult(BaseResponse<BaseBean> baseResponse) {
        if (baseResponse.getCode() == 0) {
            // Flips the shield flag in place, 0 to 1 and any other value to 0, and posts the new
            // value as the event position. A nonzero code only shows the message.
            meBean.setIsShieldUser(meBean.getIsShieldUser()==0?1:0);
            MessageEvent event = new MessageEvent("even_shiel_user");
            event.setPosition(meBean.getIsShieldUser());
            EventBus.getDefault().post(event);
        }else{
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once and cached, so later calls return the same instance with the
        // same views and behavior.
        if (bottomSheetDialog == null) {

            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.dialog_dimenable);
            QMUIDisplayHelper.getScreenHeight(getContext());
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            final View view = View.inflate(getContext(), R.layout.dialog_menu, null);
            initViews(view);
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.setContentView(view, viewParams);
            // Makes the sheet container's background transparent so the layout's own background
            // shows.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

            setCancelable(true);

            // Looked up from the content view's parent once setContentView has placed the view in
            // the sheet. onStart depends on this field being set.
            behavior = BottomSheetBehavior.from((View) view.getParent());
        }
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded. Because the collapsed state is skipped, a downward drag
        // goes straight to hidden.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    private void initViews(View view) {
        // Without a MeBean nothing is bound and the adapter stays unset.
        if (meBean == null) return;

        TextView tvNickeName = view.findViewById(R.id.tv_nickname);
        tvNickeName.setText(meBean.getNickName());
        TextView tvId = view.findViewById(R.id.tv_id);
        tvId.setText("青木号:"+meBean.getUserName());
        SwitchCompat sw = view.findViewById(R.id.sw_switch);
        // The switch state is set before the listener is attached, so the initial value does not
        // send a request. Checked means a nonzero shield flag.
        sw.setChecked(meBean.getIsShieldUser() == 0?false:true);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked sends "0" and unchecked sends "1" as the second argument, with the user
                // ID converted to a string.
                presenter.unbindAccount(meBean.getUserId()+"",isChecked?"0":"1");
            }
        });

        shareItems.clear();
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_chat, "发私信"));
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_report, "举报"));
        // The third title follows the current block flag. The click handler below switches on
        // titles, so these strings must match its cases exactly.
        shareItems.add(new DialogShareBean(R.mipmap.img_menu_black, meBean.getIsBlockUser()==1?"解除拉黑":"拉黑"));

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        // Four columns, so the three items fit in one row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MenuAdapter2(getContext());
        rvList.setAdapter(adapter);
        adapter.setNewData(shareItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before dispatch so that a later block result can find this item.
                selectedPosition = position;
                String title = MenuDialog.this.adapter.getData().get(position).getTitle();
                switch (title) {
                    case "分享主页":
                        ToastUtils.show("分享主页");
                        break;
                    case "拉黑":
                    case "解除拉黑":
                        // An already blocked user is unblocked at once with "1". Otherwise a
                        // confirmation dialog is shown, and "0" is sent only after the user
                        // confirms.
                        if (meBean.getIsBlockUser() == 1) {//解除拉黑
                            presenter.bindAccount(meBean.getUserId()+"","1");
                        }else{//点击拉黑
                            DeleteVideoDialog deleteDialog = new DeleteVideoDialog("拉黑后，对方将无法搜索到你，也不能再给你发私信","确认拉黑");
                            deleteDialog.show(getActivity().getSupportFragmentManager(), "blackDialog");
                            deleteDialog.setConfirmListener(new DeleteVideoDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    presenter.bindAccount(meBean.getUserId()+"","0");
                                    deleteDialog.dismiss();
                                }
                            });
                        }
                        break;
                    case "发私信":
                        openChat(meBean);
                        break;
                    case "举报":
                        startActivity(VideoLiveReportActivity.createIntent(getContext(),0,1, meBean.getUserId() + ""));
                        break;
                }
                // The menu closes after every tap whatever the branch, including when the
                // confirmation dialog has just been shown.
                dismiss();
            }
        });

        view.findViewById(R.id.iv_menu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void openChat(MeBean bean) {
        if (bean == null) return;
        // ChatActivity receives the target shop and user IDs as strings. A null or empty shop name
        // is sent as an empty string.
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("shopid", bean.getShopId()+"");
        intent.putExtra("toUserId", bean.getUserId()+"");
        intent.putExtra("type", "1");
        intent.putExtra("name", bean.getNickName());
        intent.putExtra("head_img", bean.getHeadPicurl());
        intent.putExtra("shopNo", bean.getShopNo());
        intent.putExtra("shopName", TextUtils.isEmpty(bean.getShopName()) ? "" : bean.getShopName());
        startActivity(intent);
    }
}
