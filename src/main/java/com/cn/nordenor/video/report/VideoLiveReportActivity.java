/*
 * First step of the report flow: the user picks one violation type for a live room, private
 * message, video or comment. On start it shows a notice dialog and asks LivePresenter for the
 * reason list for the given type. The result arrives in onStringListLoaded and fills reportTypes,
 * which backs the adapter. Tapping a row marks it as the only selected one, and the next button
 * forwards that reason with roomId, type and userId to VideoLiveReport2Activity.
 */
package com.cn.nordenor.video.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报：选择违规类型
 */
public class VideoLiveReportActivity extends BaseActivity implements LiveRoomView {

    private int type;
    private int roomId;
    private String userId;

    /**
     * Stays null until a row is tapped, which is what the next button checks.
     */
    private String selectedReason;

    private LiveReportAdapter reportAdapter;

    private FeedbackPopup feedbackPopup;
    /**
     * This list object is handed to the adapter, so adapter positions and indices here refer to
     * the same rows.
     */
    private List<LiveReportTypeBean> reportTypes = new ArrayList<>();

    private LivePresenter presenter;

    public static Intent createIntent(Context context, int roomId, int type, String userId) {
        Intent intent = new Intent(context, VideoLiveReportActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    protected String getTitle2() {
        return getReportTypeName(type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (feedbackPopup != null)
            feedbackPopup.hideMenu();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered so that a successful submit on the second screen closes this screen too.
        AppManager.getInstance().addActivity(this);

        roomId = getIntent().getIntExtra("roomId", 0);
        // The fallback is the field's current value, which is still 0 here, so a missing extra
        // gives the live-report title.
        type = getIntent().getIntExtra("type", type);
        userId = getIntent().getStringExtra("userId");

        presenter = new LivePresenter(this);
        // The request is sent before the list view is set up; the list is filled only when
        // onStringListLoaded is called.
        loadingDialog.show();
        presenter.loadLiveCategories(type + "");

        RecyclerView recyclerView = findViewById(R.id.rv_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportAdapter = new LiveReportAdapter();
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single choice: tapping position 2 of 4 rows checks row 2, unchecks rows
                // 0, 1 and 3, and stores row 2's reason.
                for (int i = 0; i < reportTypes.size(); i++) {
                    LiveReportTypeBean bean = reportTypes.get(i);
                    if (position == i) {
                        bean.setCheck(true);
                        selectedReason = bean.getReason();
                    } else {
                        bean.setCheck(false);
                    }
                }
                // Refreshes the whole list because up to two rows change state at once.
                reportAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtils.show("请选择一项违规类型");
                } else {
                    // The reason text itself is passed on, and the next screen sends it as the
                    // report category.
                    startActivity(VideoLiveReport2Activity.createIntent(VideoLiveReportActivity.this, selectedReason, roomId, type, userId));
                }
            }
        });

        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);
        initTopBar();
    }

    /**
     * Builds and shows a notice dialog on every start, rather than setting up a top bar.
     */
    private void initTopBar() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_live_report)
                .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(false);
        CustomDialog dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // Builds the message from three text segments with set colours, so the part about
        // screenshots stands out.
        tvTitle.setText(
                SpanTextBuilder.create(this, "举报中需要")
                        .append("相关截图").setForegroundColor(getResources().getColor(R.color.AppRed))
                        .append("作为凭证\n请事先准备").setForegroundColor(getResources().getColor(R.color.black_3)).build()
        );

        QMUIRoundButton btnCancel = (QMUIRoundButton) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setChangeAlphaWhenPress(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling both closes the dialog and leaves the report flow.
                onBackPressed();
            }
        });
        QMUIRoundButton btnSure = (QMUIRoundButton) dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> response) {
        // Only code 0 with a non-empty list replaces the rows, so an empty list keeps whatever was
        // shown before.
        if (response.getCode() == 0) {
            List<String> data = response.getData();
            if (data != null && data.size() > 0) {
                reportTypes.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Each reason starts unchecked, and any previous choice in selectedReason is
                    // kept as it was.
                    LiveReportTypeBean bean = new LiveReportTypeBean(false, data.get(i));
                    reportTypes.add(bean);
                }
                reportAdapter.setNewData(reportTypes);
            }
        } else {
            // On a non-zero code, the server message is shown and the list stays as it was.
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * Only onStringListLoaded reacts to presenter results on this screen; the other LiveRoomView
     * callbacks are left empty.
     */
    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {
    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> response) {
    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {
    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {
    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> response) {
    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> response) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_report;
    }

    /**
     * Same mapping as on the second screen: 0 to 3 give the titles, and any other value gives an
     * empty string.
     */
    public String getReportTypeName(int type) {
        switch (type) {
            case 0:
                return "直播举报";
            case 1:
                return "私信举报";
            case 2:
                return "视频举报";
            case 3:
                return "评论举报";
            default:
                return "";
        }
    }
}
