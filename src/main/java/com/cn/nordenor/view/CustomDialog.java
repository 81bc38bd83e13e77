/*
 * Dialog whose content is inflated from a layout given to its Builder. The constructor inflates
 * the layout, stores the view on the builder and applies the outside-touch setting. onCreate then
 * centres the window and applies the builder's width and height. findViewById and getView both
 * work on that inflated view.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以布局为内容的对话框：CustomDialog.Builder 设布局、宽高（dp 或 px，负数为 MATCH/WRAP）、主题与点外部是否关闭。
 * 子视图用 findViewById 取。
 */
public class CustomDialog extends Dialog {
    private final Builder builder;

    public CustomDialog(Builder builder) {
        // Uses the builder's style; when no style is set it is 0, and Dialog then uses the theme's
        // default dialog style.
        this(builder, builder.styleResId);
    }

    public CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.builder = builder;
        // Inflated without a parent, so the window size comes from the builder rather than from
        // the layout root.
        builder.view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The size is applied here, once the window exists, rather than in the constructor.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = builder.width;
            lp.height = builder.height;
            window.setAttributes(lp);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Searches only the inflated content view, not the dialog's window decor.
        return builder.view.findViewById(id);
    }

    public View getView() {
        return builder.view;
    }

    public static final class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Negative values are the MATCH_PARENT and WRAP_CONTENT constants, which are used as they
         * are.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int styleResId;
        private boolean cancelTouchout = true;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder widthdp(int dp) {
            // Negative input passes through as MATCH_PARENT (-1) or WRAP_CONTENT (-2); any other
            // value is converted from dp.
            this.width = dp < 0 ? dp : dp2px(dp);
            return this;
        }

        public Builder heightdp(int dp) {
            this.height = dp < 0 ? dp : dp2px(dp);
            return this;
        }

        public Builder widthpx(int px) {
            this.width = px;
            return this;
        }

        public Builder heightpx(int px) {
            this.height = px;
            return this;
        }

        public Builder style(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            this.cancelTouchout = cancel;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this, styleResId);
        }

        private int dp2px(int dp) {
            // Rounds to the nearest pixel, e.g. 45dp at density 1.5 is 67.5 + 0.5, giving 68px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
