/*
 * Shows one loading state at a time as an image over a message, in a centered vertical panel.
 * setStatus picks the image, text, visibility and tap handling, and in the failed state a tap runs
 * the retry task. Message visibility is set separately by setMsgViewVisibility, and setStatus
 * leaves it as it was.
 */
package com.cn.nordenor.view.loadding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.AppUtils;

/**
 * With only this code constructor, the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {
    private final ImageView mImageView;
    private final TextView mTextView;
    private final Runnable mRetryTask;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // attachToRoot true puts the layout's children into this panel, so the lookups below find
        // the image and text.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_status, this, true);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mRetryTask = retryTask;
        setBackgroundColor(0xfff0f0f0);
    }

    public void setMsgViewVisibility(boolean visibility) {
        mTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Defaults are the loading image, blank text, visible and no listener, and an unknown status
     * keeps them. The listener is reset on every call, so a view that leaves the failed state no
     * longer retries on tap.
     */
    public void setStatus(int status) {
        int imgId = R.drawable.loading;
        int visibility = VISIBLE;
        int textId = R.string.str_none;
        OnClickListener onClickListener = null;

        switch (status) {
            case Gloading.STATUS_LOADING: // 加载中
                textId = R.string.loading;
                break;
            case Gloading.STATUS_LOAD_SUCCESS: // 加载成功
                visibility = GONE;
                break;
            case Gloading.STATUS_LOAD_FAILED: // 加载失败
                Boolean isConnected = AppUtils.isNetworkConnected(getContext());
                // A null connectivity result counts as connected and gives the general failure
                // text.
                textId = isConnected != null && !isConnected ? (R.string.load_failed_no_network) : R.string.load_failed;
                onClickListener = this;
                imgId = R.drawable.img_nulldata;
                break;
            case Gloading.STATUS_EMPTY_DATA: // 无数据
                textId = R.string.empty;
                imgId = R.drawable.img_nulldata;
                break;
            default:
                break;
        }
        mImageView.setImageResource(imgId);
        setOnClickListener(onClickListener);
        mTextView.setText(textId);
        setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }
}
