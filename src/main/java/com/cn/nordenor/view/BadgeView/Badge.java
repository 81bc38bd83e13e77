/*
 * Declares a fluent count-badge API: each setter returns the badge so calls can chain, bindTarget
 * attaches it to a view, and hide removes it from sight.
 */
package com.cn.nordenor.view.BadgeView;

import android.view.View;

/**
 * 角标：绑定到目标视图右上等位置，显示数字（0 不显示，超过 99 显示 99+）。
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    /**
     * In QBadgeView, a true isDpValue or isSpValue flag converts the value from dp or sp;
     * otherwise the value is taken as pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge bindTarget(View targetView);

    void hide(boolean animate);
}
