// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth): the look of the
// auth page, kept as named settings.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Builder builder) {
        // Values are only stored under their keys, and nothing here draws a page from them. The
        // SDK's config styles its one-click login screen.
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder setAppPrivacyOne(String name, String url) {
            settings.put("appPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            settings.put("appPrivacyTwo", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            settings.put("appPrivacyColor", new int[]{baseColor, protocolColor});
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            settings.put("switchAccHidden", hidden);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            settings.put("logBtnToastHidden", hidden);
            return this;
        }

        public Builder setNavTextSizeDp(int size) {
            settings.put("navTextSizeDp", size);
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            settings.put("navReturnImgDrawable", drawable);
            return this;
        }

        public Builder setNavColor(int color) {
            settings.put("navColor", color);
            return this;
        }

        public Builder setNavTextColor(int color) {
            settings.put("navTextColor", color);
            return this;
        }

        public Builder setWebNavColor(int color) {
            settings.put("webNavColor", color);
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable drawable) {
            settings.put("webNavReturnImgDrawable", drawable);
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            settings.put("webNavTextColor", color);
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            settings.put("webNavTextSizeDp", size);
            return this;
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            settings.put("logoImgDrawable", drawable);
            return this;
        }

        public Builder setLogoWidth(int width) {
            settings.put("logoWidth", width);
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType scaleType) {
            settings.put("logoScaleType", scaleType);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            settings.put("checkedImgDrawable", drawable);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            settings.put("uncheckedImgDrawable", drawable);
            return this;
        }

        public Builder setLightColor(boolean light) {
            settings.put("lightColor", light);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            settings.put("vendorPrivacyPrefix", prefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            settings.put("vendorPrivacySuffix", suffix);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            settings.put("logBtnBackgroundPath", path);
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            settings.put("screenOrientation", orientation);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
