/*
 * First step of a video report: it shows a notice that screenshots will be needed, loads the
 * report reasons through LivePresenter.loadLiveTags and lets the user pick one. onStringListLoaded
 * turns each returned string into an unchecked LiveReportTypeBean. The item click keeps one entry
 * checked and records its text in selectedReason. The next button passes that text and the room id
 * to LiveReport2Activity. The screen registers with EventBusHelper, so a successful submission on
 * the second step closes it too.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.LiveReportAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveReportTypeBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class LiveReportActivity extends BaseActivity implements LiveRoomView {

    private FeedbackPopup morePopup;
    /**
     * Backing list shown by reasonAdapter; after a tap, only the item at that position is checked.
     */
    private List<LiveReportTypeBean> reasonList = new ArrayList<>();
    private LiveReportAdapter reasonAdapter;
    /**
     * Text of the chosen reason. It stays null until the user taps an item, and while it is empty
     * the next step is blocked.
     */
    private String selectedReason;

    private LivePresenter presenter;

    /**
     * Defaults to 0 when no "roomId" extra is given, and is passed on unchanged to step two.
     */
    private int roomId;

    public static Intent newIntent(Context context, int roomId) {
        Intent intent = new Intent(context, LiveReportActivity.class);
        intent.putExtra("roomId", roomId);
        return intent;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (morePopup != null) morePopup.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBusHelper.getInstance().addActivity(this);
        roomId = getIntent().getIntExtra("roomId", 0);
        presenter = new LivePresenter(this);
        loadingDialog.show();
        // The reasons are handled in onStringListLoaded, the only list callback this screen fills
        // in.
        presenter.loadLiveTags();

        RecyclerView reasonView = (RecyclerView) findViewById(R.id.rv_reason);
        reasonView.setLayoutManager(new LinearLayoutManager(this));
        reasonView.setHasFixedSize(true);

        reasonAdapter = new LiveReportAdapter();
        reasonView.setAdapter(reasonAdapter);

        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the loop walks every entry, checks the one at the tapped position
                // and unchecks the rest. Tapping position 2 of four leaves only index 2 checked
                // and stores its text.
                for (int i = 0; i < reasonList.size(); i++) {
                    LiveReportTypeBean typeBean = reasonList.get(i);
                    if (position == i) {
                        typeBean.setCheck(true);
                        selectedReason = typeBean.getReason();
                    } else {
                        typeBean.setCheck(false);
                    }
                }
                // Hands the same list back to the adapter so it redraws the check marks.
                reasonAdapter.setNewData(reasonList);
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty reason shows a hint instead of moving on.
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtils.show("请选择一项违规类型");
                } else {
                    //下一步
                    startActivity(LiveReport2Activity.newIntent(LiveReportActivity.this, selectedReason, roomId));
                }
            }
        });

        // The popup is anchored on the reason list and is opened from the more button in
        // onMoreClick.
        morePopup = new FeedbackPopup(this, reasonView, 1);

        initTopBar();
    }

    /**
     * Shows a 260dp-wide notice dialog when the screen opens; touching outside does not dismiss
     * it.
     */
    private void initTopBar() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_live_report)
                .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(false);
        CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();


        TextView tvTitle1 = dialog.findViewById(R.id.tv_title);
        // The text is built from three spans: the lead text, then "相关截图" coloured AppRed, then the
        // rest coloured black_333333.
        tvTitle1.setText(SpanTextBuilder.create(this, "举报中需要")
                .append("相关截图").setForegroundColor(getResources().getColor(R.color.AppRed))
                .append("作为凭证\n请事先准备").setForegroundColor(getResources().getColor(R.color.black_333333))
                .build());

        QMUIRoundButton cancelButton = (QMUIRoundButton) dialog.findViewById(R.id.btn_cancel);
        cancelButton.setChangeAlphaWhenPress(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the notice closes both the dialog and this screen.
                dialog.dismiss();
                onBackPressed();
            }
        });

        QMUIRoundButton sureButton = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        sureButton.setChangeAlphaWhenPress(true);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only closes the dialog and leaves the reason list usable.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> baseResponse) {
        // Code 0 with a non-empty list rebuilds all entries, unchecked and in server order. An
        // empty list keeps the current entries, and any other code shows the server message.
        if (baseResponse.getCode() == 0) {
            List<String> list = baseResponse.getData();
            if (list != null && list.size() > 0) {
                reasonList.clear();
                for (int i = 0; i < list.size(); i++) {
                    LiveReportTypeBean liveReportTypeBean = new LiveReportTypeBean(false, list.get(i));
                    reasonList.add(liveReportTypeBean);
                }
                reasonAdapter.setNewData(reasonList);
            }
        } else {
            ToastUtils.show(baseResponse.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected String getTitle2() {
        return "视频举报";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * Only onStringListLoaded is used here, so the other LiveRoomView callbacks have empty bodies.
     */
    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> baseResponse) {

    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> baseResponse) {

    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> baseResponse) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> baseResponse) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> baseResponse) {

    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> baseResponse) {

    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> baseResponse) {

    }
}
