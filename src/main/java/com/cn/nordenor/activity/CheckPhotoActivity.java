/*
 * Shows the pictures passed in the intent extra "pictureList" in two views: a full-width pager of
 * PictureFragment pages, and a six-column thumbnail grid whose items can be dragged into a new
 * order. Clicking a grid item, swiping the pager and finishing a drag all move the pager and reset
 * which item is marked selected, so the two views stay in step. Pressing delete removes the item
 * at the current pager index. Going back posts a "refresh_list" MessageEvent carrying the grid's
 * list. The pager reads the pictureList field, which is reassigned from the grid adapter's data
 * after each drag.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.PhotoAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.fragment.PictureFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.QMUIInterpolatorStaticHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Source list for the pager; PictureFragmentAdapter reads its size and passes it to every
     * page.
     */
    private List<PiclistBean> pictureList;
    private PictureFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private LinearLayout pageTypeLayout;
    private TextView videoTab, picTab;
    /**
     * Holds only the first item's video URL, and is used only to decide whether the video/picture
     * tabs are shown.
     */
    private String videoUrl;
    private PhotoAdapter photoAdapter;
    /**
     * Index of the page the pager last reported as selected; delete removes the item at this
     * index. It stays 0 until a page change is reported.
     */
    private int currentPosition;

    /**
     * Returns an intent with no extras; the caller must add the "pictureList" extra, or
     * pictureList is left null.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CheckPhotoActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_photo;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "查看图片";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unchecked cast: the extra must be a serializable List of PiclistBean.
        pictureList = (List<PiclistBean>) getIntent().getSerializableExtra("pictureList");
        RelativeLayout topBanner = findViewById(R.id.ly_topbanner);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topBanner.getLayoutParams();
        // Sets the banner height to the screen width, so the pager area is square.
        lp.height = QMUIDisplayHelper.getScreenWidth(this);
        viewPager = findViewById(R.id.mViewPager);
        pagerAdapter = new PictureFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        pageTypeLayout = findViewById(R.id.ly_page_type);
        videoTab = findViewById(R.id.tv_video);
        picTab = findViewById(R.id.tv_pic);
        if (pictureList != null && pictureList.size() > 0) {
            // Only the first item starts selected. Only the first item's video URL is kept in
            // videoUrl.
            for (int i = 0; i < pictureList.size(); i++) {
                PiclistBean url = pictureList.get(i);
                if (i == 0) {
                    videoUrl = url.getVideoUrl();
                    url.setSelect(true);
                } else {
                    url.setSelect(false);
                }
            }
        }
        // Tabs show only when the first item's video URL is non-empty and there are at least
        // two items. This matches the tabs,
        // which send video to page 0 and pictures to page 1.
        if (!TextUtils.isEmpty(videoUrl) && pictureList.size() >= 2) {
            pageTypeLayout.setVisibility(View.VISIBLE);
        } else {
            pageTypeLayout.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        photoAdapter = new PhotoAdapter(this, pictureList);
        // The drag callback and ItemTouchHelper are bound to the adapter, and the helper is handed
        // to the adapter so its items can start drags.
        com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback mCallback = new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(photoAdapter);
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // START | END limits drags to sideways moves within the grid.
        mCallback.setDragMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        photoAdapter.enableDragItem(mItemTouchHelper);
        photoAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Drag feedback: the item scales to 1.1 over 250 ms, and the device vibrates for
                // 10 ms.
                viewHolder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(new AccelerateInterpolator()).setDuration(250).start();
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                View itemView = viewHolder.itemView;
                // If the item is already back at normal scale, the running animation is only
                // cancelled; otherwise the item shrinks back to 1 over 250 ms.
                if (itemView.getScaleX() == 1f && itemView.getScaleY() == 1f) {
                    itemView.animate().cancel();
                } else {
                    itemView.animate().scaleX(1f).scaleY(1f).setInterpolator(QMUIInterpolatorStaticHolder.DECELERATE_INTERPOLATOR).setDuration(250).start();
                }
                // Points the pager at the reordered grid list and rebuilds every page. The pager
                // then jumps to pos, the item's new index; for example, an item dropped at index 3
                // shows page 3.
                pictureList = photoAdapter.getData();
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(pos);
            }
        });
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PiclistBean> data = adapter.getData();
                // Marks only the tapped item as selected. If the page changes, setCurrentItem also
                // fires onPageSelected, which runs the same update again.
                updateSelection(position, data);
                viewPager.setCurrentItem(position);
                pagerAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so that delete knows which item to remove.
                currentPosition = position;
                // Page 0 is treated as the video page and highlights the video tab in red; any
                // other page highlights the picture tab. The tabs are restyled even when they are
                // hidden.
                if (position == 0) {
                    videoTab.setBackgroundResource(R.drawable.shape_theme_red);
                    videoTab.setTextColor(getResources().getColor(R.color.white));
                    picTab.setBackgroundResource(R.drawable.shape_theme_white);
                    picTab.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    videoTab.setBackgroundResource(R.drawable.shape_theme_white);
                    videoTab.setTextColor(getResources().getColor(R.color.black_333333));
                    picTab.setBackgroundResource(R.drawable.shape_theme_red);
                    picTab.setTextColor(getResources().getColor(R.color.white));
                }
                // Keeps the grid's highlighted thumbnail matched to the page that was swiped to.
                updateSelection(position, photoAdapter.getData());
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    /**
     * Sets select to true only at position and to false for every other item; a position outside
     * the list clears all of them. For example, position 2 in four items gives false, false, true,
     * false.
     */
    private void updateSelection(int position, List<PiclistBean> data) {
        for (int i = 0; i < data.size(); i++) {
            PiclistBean basePiclist = data.get(i);
            if (i == position) {
                basePiclist.setSelect(true);
            } else {
                basePiclist.setSelect(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video:
                // Tab clicks only move the pager; the tab colours change in onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_delete:
                // The empty check keeps remove from being called on an empty list.
                if (photoAdapter.getData().size() == 0) {
                    return;
                }
                photoAdapter.getData().remove(currentPosition);
                // The adapter's positions include header views, so the removed row's position is
                // offset by the header count.
                photoAdapter.notifyItemRemoved(currentPosition + photoAdapter.getHeaderLayoutCount());
                // Rebinds the rows after the removed one, because their indexes have moved down by
                // one. For example, with 5 items and currentPosition 1, 4 remain, and rows 1 to 3
                // are rebound.
                photoAdapter.notifyItemRangeChanged(currentPosition, photoAdapter.getData().size() - currentPosition);
                // Pages are rebuilt because getItemPosition returns POSITION_NONE.
                pagerAdapter.notifyDataSetChanged();
                // Deleting the last item closes the screen through onBackPressed, so the empty
                // list is still posted.
                if (photoAdapter.getData().size() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed(), so subscribers receive the final order
        // and deletions on every back press.
        MessageEvent messageEvent = new MessageEvent("refresh_list");
        messageEvent.setPiclist(photoAdapter.getData());
        EventBus.getDefault().post(messageEvent);
        super.onBackPressed();
    }

    private class PictureFragmentAdapter extends FragmentStatePagerAdapter {

        public PictureFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the current pictureList each time it is called, so reassigning the field after
            // a drag changes the page count.
            return pictureList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the whole list, its own index and the constant 1; the cast
            // requires pictureList to be an ArrayList at run time.
            return PictureFragment.newInstance((ArrayList<PiclistBean>) pictureList, position, 1);
        }

        // forces pages to be recreated after the list changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
