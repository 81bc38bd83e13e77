/*
 * Shows a bottom sheet of friends to @-mention, filtered by a search keyword and loaded 20 at a
 * time from AitFriendPresenter. Each edit of the search box or press of the search key resets to
 * page 1 and asks for data. Scrolling to the end of the list asks for the next page.
 * showAitFriends uses pageNum to replace or append rows, show the empty view, or end or roll back
 * paging. Tapping a row hands its AitFriendBean to the registered OnFriendSelectListener and
 * closes the sheet.
 */
package com.cn.nordenor.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AitFriendAdapter;
import com.cn.nordenor.contract.AitView;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AitFriendBean;
import com.cn.nordenor.presenter.AitFriendPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class AitFriendDialog extends BottomSheetDialogFragment implements AitView {
    private BottomSheetDialog dialog;

    private BottomSheetBehavior behavior;
    private AitFriendAdapter adapter;
    /**
     * The 1-based page last requested. loadFriends resets it to 1, the load-more listener raises
     * it, and a failed later page lowers it again; showAitFriends reads it to choose between
     * replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Kept as text because loadAitFriends takes every paging value as a string, as pageNum + ""
     * shows.
     */
    private String pageSize = "20";
    /**
     * Trimmed search text, sent with both the page-1 and the load-more requests, so later pages
     * keep the same filter.
     */
    private String keyword = "";
    private View emptyView;
    private final AitFriendPresenter presenter;
    public AitFriendDialog() {
        presenter = new AitFriendPresenter(this);
    }

    @Override
    public void Relogin(String msg) {

    }

    /**
     * May stay null; a tapped row then only closes the sheet.
     */
    private OnFriendSelectListener listener;
    public void setOnFriendSelectListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only once per fragment instance, so initViews and the first load are
        // not repeated when the dialog is requested again.
        if (dialog == null) {
            // DialogFragment reads the style when super.onCreateDialog builds the dialog, so it
            // must be set before that call.
            setStyle(STYLE_NORMAL, R.style.commentList);
            // The sheet is 70% of the value from QMUIDisplayHelper.getScreenHeight. For example, 2000 gives a height of 1400,
            // which is used for both the content and the peek height.
            int height = (int) (QMUIDisplayHelper.getScreenHeight(getContext()) * 0.7);
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            View layout = View.inflate(getContext(), R.layout.dialog_ait_friend, null);
            initViews(layout);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            dialog.setContentView(layout, params);
            setCancelable(true);

            // The sheet container is the parent that setContentView put the layout into, so the
            // behavior can only be looked up after that call.
            behavior = BottomSheetBehavior.from((View) layout.getParent());
            behavior.setPeekHeight(height);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the sheet always opens fully expanded; skipping the collapsed
        // state makes a downward drag hide the sheet instead of stopping at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    private void initViews(View layout) {
        EditText searchView = layout.findViewById(R.id.edit_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new page-1 request with the current text.
                keyword = s.toString().trim();
                loadFriends();
            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchView.getText().toString().trim();
                    loadFriends();
                    return true;
                }
                return false;
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView rv = layout.findViewById(R.id.rv_list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(llm);
        adapter = new AitFriendAdapter(getContext());
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Reads the row from the dialog's own adapter field, because the callback
                    // parameter shadows it; position indexes getData().
                    AitFriendBean item = AitFriendDialog.this.adapter.getData().get(position);
                    listener.onFriendSelected(item);
                }
                dismiss();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; showAitFriends lowers it again if the server reports
                // a non-zero code.
                pageNum++;
                presenter.loadAitFriends(keyword, pageNum + "", pageSize);
            }
        }, rv);
        loadFriends();

    }

    private void loadFriends() {
        pageNum = 1;
        presenter.loadAitFriends(keyword, pageNum + "", pageSize);
    }

    @Override
    public void showAitFriends(BaseResponse<List<AitFriendBean>> response) {
        // Code 0 is treated as success; any other code shows the server message.
        if(response.getCode() == 0) {
            List<AitFriendBean> list = response.getData();
            if(list != null && list.size() > 0) {
                // Page 1 replaces the rows, so a new keyword never mixes with old results; page 3,
                // for example, is appended below pages 1 and 2.
                if(pageNum == 1) {
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty page 1 clears the list and shows the empty view; an empty later page
                // ends load-more so no further pages are asked for.
                if(pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Only a failed later page is rolled back; for example, if page 3 fails, pageNum goes
            // back to 2, so the retry asks for page 3 again. A failed page 1 only shows the toast.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }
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


    public interface OnFriendSelectListener {
        void onFriendSelected(AitFriendBean item);
    }
}
