/*
 * Picks a video player in a RecyclerView to auto-play once scrolling stops. The host forwards
 * scroll callbacks: onScrolled records the visible range and count, and onScrollStateChanged on
 * idle runs checkAndPlay. checkAndPlay finds the first fully shown player among the first
 * visibleCount children and, if its state allows, posts an AutoPlayTask 400 ms later. The task
 * plays only if the player's vertical centre still lies between screenTop and screenBottom.
 * pendingTask is shared by checkAndPlay and the task, so at most one task waits at a time.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class ScrollPlayHelper {
    private final int playerViewId;
    /**
     * Looked up inside the item root found by playerViewId.
     */
    private int playerResId = 0;
    private int firstVisible = 0;
    private int lastVisible = 0;
    /**
     * Stays 0 until onScrolled is first called, so checkAndPlay scans nothing before that.
     */
    private int visibleCount = 0;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the helper must be built on
     * a thread that has one, normally the UI thread that owns the views.
     */
    private Handler handler = new Handler();
    private AutoPlayTask pendingTask;

    private int screenTop;
    private int screenBottom;

    /**
     * @param playerViewId 视频播放器所在RecyclerView Item根布局
     * @param playerResId  视频播放器布局ID
     * @param screenTop    自动播放区域的上边界（屏幕坐标）
     * @param screenBottom 自动播放区域的下边界（屏幕坐标）
     */
    public ScrollPlayHelper(int playerViewId, int playerResId, int screenTop, int screenBottom) {
        this.playerViewId = playerViewId;
        this.playerResId = playerResId;
        this.screenTop = screenTop;
        this.screenBottom = screenBottom;
    }


    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                checkAndPlay(recyclerView);
                break;
        }
    }

    public void onScrolled(RecyclerView recyclerView, int firstVisible, int lastVisible, int visibleCount) {
        // Only records the values; nothing is triggered here, and equal values skip the writes.
        if (this.firstVisible == firstVisible && this.lastVisible == lastVisible && this.visibleCount == visibleCount) {
            return;
        } else {
            this.firstVisible = firstVisible;
            this.lastVisible = lastVisible;
            this.visibleCount = visibleCount;
        }
    }

    /**
     * 检查需要播放的视频项
     */
    void checkAndPlay(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        GSYBaseVideoPlayer targetPlayer;
        boolean canPlay = false;
        targetPlayer = null;
        // Indexes the LayoutManager's attached children by position on screen, not adapter
        // positions. firstVisible and lastVisible are not read here.
        for (int i = 0; i < visibleCount; i++) {
            // Items whose root lacks playerViewId, or indexes past the attached children, are
            // skipped.
            if (layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(playerViewId) == null) {
                continue;
            }
            // The view found by playerResId is cast to GSYBaseVideoPlayer; a view of another type
            // throws ClassCastException.
            GSYBaseVideoPlayer standardGSYVideoPlayer = (GSYBaseVideoPlayer) layoutManager.getChildAt(i).findViewById(playerViewId).findViewById(playerResId);
            if (standardGSYVideoPlayer != null) {
                Rect rect = new Rect();
                standardGSYVideoPlayer.getLocalVisibleRect(rect);
                int videoViewHeight = standardGSYVideoPlayer.getHeight();
                // Top 0 and bottom equal to the height means the player is fully visible
                // vertically. For example, a 600 px player clipped by 50 px at the top has
                // rect.top 50 and is rejected.
                if (rect.top == 0 && rect.bottom == videoViewHeight) {//如果该view在屏幕中完整显示
                    // 只有状态为0或7的播放器才可以自动播放
                    canPlay = (standardGSYVideoPlayer.getCurrentPlayer().getCurrentState() == 0
                            || standardGSYVideoPlayer.getCurrentPlayer().getCurrentState() == 7);
                    if (canPlay) {
                        targetPlayer = standardGSYVideoPlayer;
                    }
                    // The loop stops at the first fully visible player even when it cannot play,
                    // so players further down are not tried.
                    break;
                }
            }
        }
        if (targetPlayer != null && canPlay) {
            if (pendingTask != null) {
                GSYBaseVideoPlayer pendingPlayer = pendingTask.player;
                // The same player is already scheduled, so the existing timer is kept instead of
                // restarting the delay.
                if (pendingPlayer == targetPlayer) {
                    return;
                }
                // A different target cancels the older task, so only the newest one can start a
                // player.
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            pendingTask = new AutoPlayTask(targetPlayer);
            // The task runs after 400 ms; another idle check before then may replace it.
            handler.postDelayed(pendingTask, 400);
        }
    }

    private class AutoPlayTask implements Runnable {
        GSYBaseVideoPlayer player;

        public AutoPlayTask(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // The slot is cleared only if it still holds this task, so a newer task scheduled in
            // the meantime stays tracked.
            if (pendingTask == this) {
                pendingTask = null;
            }
            if (player != null) {

                //如果自动播放的Item在控制区域内，则播放，否则等待下一次自动播放
                int[] location = new int[2];
                player.getLocationOnScreen(location);
                // Example: screen y 1000 and height 400 give a centre of 1200. With bounds 200 and
                // 1500 it plays; otherwise it waits for the next idle check.
                int centerY = location[1] + player.getHeight() / 2;
                boolean inScreen = centerY >= screenTop && centerY <= screenBottom;
                if (inScreen) {
                    startPlay(player, player.getContext());
                }
            }
        }
    }

    private void startPlay(GSYBaseVideoPlayer player, Context context) {
        player.startPlayLogic();
    }

}
