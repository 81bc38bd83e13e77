/*
 * Base fragment that inflates its layout once and keeps it in rootView. On each onCreateView it
 * wraps the loading view with Gloading, builds the top bar and arms a one-time lazyLoad.
 * pendingLazyLoad is shared by onCreateView, setUserVisibleHint and onDestroyView. lazyLoad fires
 * when the fragment is both created and visible, whichever happens last, and at most once per view
 * creation. As in BaseActivity, the UiView callbacks only close loadingDialog.
 */
package com.cn.nordenor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.LoaddingDialog;
import com.cn.nordenor.view.loadding.Gloading;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class BaseFragment extends Fragment implements UiView {
    public static final String TAG = "BaseFragment";
    /**
     * 是否待加载
     * 在 onCreateView 为 true, 懒加载执行后或 onDestroyView 时为 false
     */
    private boolean pendingLazyLoad;
    private View rootView;
    public LoaddingDialog loadingDialog;
    protected QMUITopBar topBar;
    protected Gloading.Holder loadingHolder;
    protected LinearLayout titleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives onDestroyView, so a later onCreateView reuses the same tree. initViews
        // and initTopBar still run every time, which is why initTopBar checks for existing buttons
        // before adding them.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId2(), container, false);
        }
        View layout = rootView.findViewById(getLoadingViewId());
        if (layout != null) {
            // loadingHolder stays null if the layout has no view with getLoadingViewId. Its retry
            // action calls onRetry.
            loadingHolder = Gloading.getDefault().wrap(layout)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            onRetry();
                        }
                    });
        }
        // A new dialog is created on every onCreateView.
        loadingDialog = new LoaddingDialog(getContext());
        initViews(rootView);

        initTopBar(rootView);
        // Trace for a fragment held offscreen in a pager: the hint is false here, so the flag
        // stays true. When the user swipes to it, setUserVisibleHint(true) runs lazyLoad and
        // clears the flag. A fragment not in a pager keeps the default visible hint and loads
        // right here.
        pendingLazyLoad = true;
        // 如果此时已对用户可见，立即执行懒加载
        if (getUserVisibleHint()) {
            lazyLoad();
            pendingLazyLoad = false;
        }
        return rootView;
    }


    private void initTopBar(View rootView) {
         titleLayout = (LinearLayout) rootView.findViewById(R.id.layout_titlebar);
        View line = rootView.findViewById(R.id.topbar_line);
        topBar = (QMUITopBar) rootView.findViewById(R.id.topbar);
        if (topBar != null) {
            // The bar itself is always white; only titleLayout follows getTitleBarBackground.
            topBar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white));
            topBar.setTitle(TextUtils.isEmpty(getTitle3()) ? "" : getTitle3());
            // Looking up img_back inside the bar keeps a reused rootView from getting a second
            // back button.
            if (hasBackButton() && topBar.findViewById(R.id.img_back) == null) {
                topBar.addLeftImageButton(getBackIconRes(), R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back goes to the host activity's onBackPressed, not to the fragment.
                        getActivity().onBackPressed();
                    }
                });
            }
            if (hasMoreButton() && topBar.findViewById(R.id.more) == null) {
                topBar.addRightImageButton(getMoreIconRes(), R.id.more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(v);
                    }
                });
            }
            if (line != null) {
                line.setVisibility(isTopBarLineVisible() ? View.VISIBLE : View.GONE);
            }
            // The title bar container is styled only when a top bar was found.
            if (titleLayout != null) {
                titleLayout.setBackgroundResource(getTitleBarBackground());
            }
        }
    }
    protected int getTitleBarBackground() {
        return R.color.white;
    }

    /*
     * 由于该方法可能在 onCreateView 之前就被调用，我們將懒加载页面在 onCreateView 之后再进行
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 只有执行过 onCreateView 且尚未加载时，才在变为可见时执行 lazyLoad
        if (pendingLazyLoad && isVisibleToUser) {
            lazyLoad();
            pendingLazyLoad = false;
        }
    }

    /*
     * 数据懒加载，尽量保证该方法只被执行一次
     */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 视图销毁后不再执行懒加载
        pendingLazyLoad = false;
    }

    /**
     * @return 设置加载视图ID, 父类中初始化
     */
    protected abstract int getLoadingViewId();

    /**
     * 加载失败时会回调此方法，可在此方法实现重试加载的逻辑
     */
    protected void onRetry() {
    }

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId2();

    protected boolean hasBackButton() {
        return false;
    }

    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    protected boolean hasMoreButton() {
        return false;
    }

    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    protected boolean isTopBarLineVisible() {
        return true;
    }

    protected String getTitle3() {
        return null;
    }

    protected void onMoreClick(View v) {
    }

    @Override
    public void showNetworkException() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUnknownException() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showDataException(String errorMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingComplete() {
        // getActivity is checked because the fragment may already be detached when a request
        // completes.
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void Relogin(String msg) {
        ToastUtils.show(msg);
    }


}
