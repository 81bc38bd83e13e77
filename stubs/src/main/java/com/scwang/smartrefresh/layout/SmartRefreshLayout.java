/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout holding one content view and a
 * header above it. Pulling the content down past the header's height (or autoRefresh()) refreshes and calls the
 * refresh listener; pulling it up at its end loads more and calls the load-more listener. finishRefresh and
 * finishLoadMore close them again; the enable switches turn the parts on and off.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected int mReboundDuration = 250;
    protected int mHeaderHeight;
    protected int mFooterHeight;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterTranslationContent = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableNestedScroll = false;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mEnableFooterFollowWhenNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    protected RefreshHeader mRefreshHeader;
    protected View mContent;
    protected int[] mPrimaryColors;

    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;
    protected ValueAnimator mReboundAnimator;

    protected final int mTouchSlop;
    protected float mTouchY;
    protected boolean mIsBeingDragged;
    protected int mTouchSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
        setClipToPadding(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) {
                    mRefreshHeader = (RefreshHeader) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RefreshHeader) {
            return;
        }
        if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no header in the layout this stub adds a ClassicsHeader; SmartRefreshLayout uses an
        // app-wide header creator if one is set, else a BezierRadarHeader.
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshHeader)) {
                    mContent = child;
                    break;
                }
            }
        }
        if (mPrimaryColors != null && mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReboundAnimator != null) {
            mReboundAnimator.removeAllListeners();
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int childWidth = getChildMeasureSpec(widthMeasureSpec, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.AT_MOST));
                if (child.getMeasuredHeight() > 0) {
                    mHeaderHeight = Math.max(child.getMeasuredHeight(), mHeaderHeight > 0 ? Math.min(mHeaderHeight, dp(100)) : 0);
                }
            } else {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeight = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidth, childHeight);
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = mContent != null ? mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() : 0;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = maxChildHeight + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int h = child.getMeasuredHeight();
                child.layout(0, -h, child.getMeasuredWidth(), 0);
            } else {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    // ---------------------------------------------------------------- touch

    protected View findScrollableView(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.support.v7.widget.RecyclerView
                || view instanceof android.support.v4.view.ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected boolean canContentScrollUp() {
        View target = mContent == null ? null : findScrollableView(mContent);
        if (target == null) {
            target = mContent;
        }
        return target != null && target.canScrollVertically(-1);
    }

    protected boolean canContentScrollDown() {
        View target = mContent == null ? null : findScrollableView(mContent);
        if (target == null) {
            target = mContent;
        }
        return target != null && target.canScrollVertically(1);
    }

    protected boolean isLoadMoreAllowed() {
        return mEnableLoadMore && !mFooterNoMoreData && mLoadMoreListener != null && !mEnablePureScrollMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    protected void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (!mIsBeingDragged && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && mEnableRefresh && !canContentScrollUp()) {
                mIsBeingDragged = true;
                mTouchY += mTouchSlop;
            } else if (dy < 0 && isLoadMoreAllowed() && !canContentScrollDown()) {
                mIsBeingDragged = true;
                mTouchY -= mTouchSlop;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                if (!mIsBeingDragged) {
                    return true;
                }
                // Pulling is linear here: at the defaults a 300px finger move gives 150px of
                // spinner, cut off hard at mHeaderHeight × 2.5 (250dp for a 100dp header);
                // SmartRefreshLayout damps the pull gradually past the header height instead of
                // stopping it.
                float dy = (ev.getY() - mTouchY) * mDragRate + mTouchSpinner;
                int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
                int spinner = (int) Math.max(-mFooterHeight * 2f, Math.min(dy, maxDrag));
                if (spinner > 0 && !mEnableRefresh) {
                    spinner = 0;
                }
                if (spinner < 0 && !isLoadMoreAllowed()) {
                    spinner = 0;
                }
                moveSpinner(spinner, true);
                if (spinner > 0) {
                    notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0, null);
                }
                return true;
            default:
                return mIsBeingDragged;
        }
    }

    // ---------------------------------------------------------------- moving and states

    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) {
            boolean translate = spinner >= 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mContent.setTranslationY(translate ? spinner : 0);
        }
        if (mRefreshHeader != null && spinner >= 0) {
            View header = mRefreshHeader.getView();
            header.setTranslationY(spinner);
            int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderMoving(mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDrag);
            }
        }
    }

    protected void animSpinner(int endSpinner, @Nullable final Runnable then) {
        if (mReboundAnimator != null) {
            mReboundAnimator.removeAllListeners();
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
        if (mSpinner == endSpinner) {
            if (then != null) {
                then.run();
            }
            return;
        }
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        mReboundAnimator.setDuration(mReboundDuration);
        mReboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mReboundAnimator = null;
                if (then != null) {
                    then.run();
                }
            }
        });
        mReboundAnimator.start();
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null && (state.isHeader() || state == RefreshState.None)) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    protected void startRefresh() {
        notifyStateChanged(RefreshState.Refreshing);
        animSpinner(mHeaderHeight, null);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        // Without a refresh listener the header stays open until finishRefresh is called;
        // SmartRefreshLayout closes it by itself after a few seconds when neither this nor a
        // multi-purpose listener is set.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null && mOnMultiPurposeListener != mRefreshListener) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    protected void startLoadMore() {
        notifyStateChanged(RefreshState.Loading);
        // Only the content moves up by mFooterHeight (60dp by default): this stub has no footer
        // view, while SmartRefreshLayout shows a footer in that space, a default one if none is
        // set.
        animSpinner(-mFooterHeight, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mOnMultiPurposeListener != null && mOnMultiPurposeListener != mLoadMoreListener) {
            mOnMultiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            super.removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.addView(view, 0, lp);
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // Stored only; this stub never reads it, while SmartRefreshLayout uses it to start loading
        // more by itself when the list is scrolled to its end.
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        // Stored only; SmartRefreshLayout uses it to keep the footer following the content once
        // everything has been loaded.
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored only; SmartRefreshLayout uses it to let the content bounce past its edges after a
        // fling, which this stub never does.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        // In this stub pure scroll mode only blocks load more (see isLoadMoreAllowed) and pulling
        // down still refreshes; SmartRefreshLayout turns off both and keeps only the elastic
        // over-scroll drag.
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        // Stored only; SmartRefreshLayout uses it to scroll the content after a load finishes so
        // new items come into view.
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // Stored only; SmartRefreshLayout uses it to let the content be dragged elastically past
        // its edges.
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // Stored only; this stub takes no part in nested scrolling, which SmartRefreshLayout
        // supports when this is on.
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load more on unless it was switched off by hand. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(@ColorInt int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        final int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** Ends refreshing after delayed ms: the header shows the outcome, then closes. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int duration = 0;
                if (mRefreshHeader != null) {
                    duration = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null) {
                        mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
                    }
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                if (mState == RefreshState.RefreshFinish) {
                                    notifyStateChanged(RefreshState.None);
                                }
                            }
                        });
                    }
                }, Math.max(0, duration));
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    /** Ends loading more after delayed ms; with noMoreData no further load more is asked for. */
    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mFooterNoMoreData = true;
                }
                if (mState != RefreshState.Loading) {
                    return;
                }
                notifyStateChanged(RefreshState.LoadFinish);
                animSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            notifyStateChanged(RefreshState.None);
                        }
                    }
                });
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Opens the header and refreshes, as if pulled, after delayed ms. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !isLoadMoreAllowed()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
