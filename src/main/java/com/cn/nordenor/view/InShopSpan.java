/*
 * Clickable text span that opens the shop home screen for its stored shop number, passing it as
 * the "shopNo" extra.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cn.nordenor.activity.ShopHomeActivity;

/**
 * "进店"链接：点击打开该店铺首页。
 */
public class InShopSpan extends ClickableSpan {
    private final Context context;
    private final String shopNo;

    public InShopSpan(Context context, String shopNo) {
        this.context = context;
        this.shopNo = shopNo;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so neither the underline nor the link colour is applied, and the
        // text keeps its own paint colour.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null or empty shop number makes the click do nothing.
        if (TextUtils.isEmpty(shopNo)) {
            return;
        }
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra("shopNo", shopNo);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
