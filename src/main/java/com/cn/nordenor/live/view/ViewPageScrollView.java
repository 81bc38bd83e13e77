/*
 * Horizontal scroll view that snaps between pages laid out in its single child container, each
 * page the width of the screen. Each measure pass rebuilds the page offsets from the container's
 * child count, and the first pass that finds children tries to jump to page 1. On release, a drag
 * longer than a quarter of the view's width moves one page in the drag direction, and a shorter
 * one snaps back. Page n sits at n times the screen width. currentPage is the page index shared by
 * the touch handling and selectPage.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.cn.nordenor.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

/**
 * Description : 横向分页ScrollView,由多个子项水平排列,每次只能显示某一整个子项,不能显示半个子项
 */
public class ViewPageScrollView extends HorizontalScrollView {
    //多少页
    private int childCount = 0;
    //整个容器
    private ViewGroup container = null;
    //按下时的X坐标
    private int downX = 0;
    //按下时的Y坐标
    private int downY = 0;
    //当前页序号
    private int currentPage = 0;
    //保存每一页的偏移量
    private ArrayList<Integer> pageOffsets = new ArrayList<>();
    //是否第一次加载
    private boolean firstLayout = true;

    private int[] locationBuffer = new int[4];

    public ViewPageScrollView(Context context){
        this(context,null);
    }

    public ViewPageScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView

            () {
        // Hides the horizontal scroll bar.
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure so the page list follows children added or removed later.
        getChildInfo();
    }

    /**
     * 功能: 获取子项数量并记录每一页的偏移量
     **/
    public void getChildInfo() {
        // Pages are the children of the first child, which must be a ViewGroup; with no child
        // nothing is recorded.
        container = ((ViewGroup) getChildAt(0));
        if (container != null) {
            childCount = container.getChildCount();
            pageOffsets.clear();
            if (childCount > 0) {
               LogUtils.errorLong("subChildCount：",""+ childCount );
                for (int i = 0; i < childCount; i++) {
                    // Each entry is the screen width, not the child's own width; with 3 pages on a
                    // 1080-pixel screen it stores 1080 three times, and page 2 sits at x=2160.
                    pageOffsets.add(QMUIDisplayHelper.getScreenWidth(this.getContext()));
                }
                if (firstLayout) {
                    // Tried once; selectPage accepts only pages strictly between the first and
                    // last, so with fewer than three children nothing moves, and firstLayout is
                    // cleared either way.
                    selectPage(1);
                    firstLayout = false;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded here too, because when a child consumes the down the DOWN
        // case in onTouchEvent does not run.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float deltaX = ev.getX() - downX;
                float beyond = Math.abs(deltaX);
                // With a 1080-pixel-wide view the limit is 270 (integer division); a release 300
                // pixels right of the down point goes back a page, and one 200 pixels away snaps
                // back.
                if (beyond > getWidth() / 4) {
                    if ((ev.getX() - downX) > 0) {
                        scrollToPrevious();
                    } else
                        scrollToNext();
                } else
                    scrollToCurrentPage();
                // Up and cancel are consumed here, so the superclass does not run its own fling
                // after the snap.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 功能: 滑回当前页
     **/
    private void scrollToCurrentPage() {
        // Bounds check in case the page list has shrunk below currentPage.
        if (currentPage < pageOffsets.size()) {
            this.smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
        }
    }

    /**
     * 功能: 滑到下一页
     **/
    private void scrollToNext() {
        // Stops at the last page, with no wrap-around.
        if (currentPage < childCount - 1) {
            currentPage++;
            smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
        }
    }

    /**
     * 功能: 滑到上一页
     **/
    private void scrollToPrevious() {
        // Stops at page 0.
        if (currentPage > 0) {
            currentPage--;
            smoothScrollTo(pageOffsets.get(currentPage) * currentPage, 0);
        }
    }

    /**
     * 功能: 滑到指定页
     **/
    public boolean selectPage(int page) {
        // Only pages between the first and last are accepted, 1 to 3 for five pages. The scroll is
        // posted so it runs later, and it reads currentPage only then, after the assignment below.
        if (page > 0 && page < childCount - 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(QMUIDisplayHelper.getScreenWidth(getContext()) * currentPage, 0);
                }
            });
            currentPage = page;
            return true;
        }
        return false;
    }
}
