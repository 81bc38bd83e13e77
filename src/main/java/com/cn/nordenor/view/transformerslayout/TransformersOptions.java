/*
 * Immutable settings for TransformersLayout, made only through the nested Builder. Each setter
 * stores one value and returns the builder so calls can be chained, and build copies every builder
 * field into the final fields of a new options object. The row and column counts are clamped to at
 * least 1. The scroll bar sizes, margin and colors are stored exactly as given, with no range
 * check.
 */
package com.cn.nordenor.view.transformerslayout;

/**
 * TransformersLayout 的参数：行数、每屏列数、底部滚动条的尺寸与颜色（像素）。
 */
public class TransformersOptions {
    public final int lines;
    public final int spanCount;
    public final int scrollBarWidth;
    public final int scrollBarHeight;
    public final int scrollBarRadius;
    public final int scrollBarTopMargin;
    public final int scrollBarTrackColor;
    public final int scrollBarThumbColor;

    private TransformersOptions(Builder b) {
        lines = b.lines;
        spanCount = b.spanCount;
        scrollBarWidth = b.scrollBarWidth;
        scrollBarHeight = b.scrollBarHeight;
        scrollBarRadius = b.scrollBarRadius;
        scrollBarTopMargin = b.scrollBarTopMargin;
        scrollBarTrackColor = b.scrollBarTrackColor;
        scrollBarThumbColor = b.scrollBarThumbColor;
    }

    public static class Builder {
        /**
         * These are the defaults when a setter is not called: 2 lines, 5 columns per screen, and
         * the scroll bar sizes and margin listed below.
         */
        private int lines = 2;
        private int spanCount = 5;
        private int scrollBarWidth = 120;
        private int scrollBarHeight = 9;
        private int scrollBarRadius = 4;
        private int scrollBarTopMargin = 24;
        private int scrollBarTrackColor = 0xFFE5E5E5;
        private int scrollBarThumbColor = 0xFFE93B3D;

        public Builder lines(int lines) {
            // Zero or negative input is clamped, so lines(0) or lines(-3) stores 1 and the options
            // never hold fewer than one row.
            this.lines = Math.max(1, lines);
            return this;
        }

        public Builder spanCount(int spanCount) {
            // This is clamped the same way as lines, so spanCount(0) stores 1 and a column count
            // of zero never reaches the options.
            this.spanCount = Math.max(1, spanCount);
            return this;
        }

        public Builder scrollBarWidth(int width) {
            this.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            this.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(int radius) {
            this.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int margin) {
            this.scrollBarTopMargin = margin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            this.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            this.scrollBarThumbColor = color;
            return this;
        }

        public TransformersOptions build() {
            return new TransformersOptions(this);
        }
    }
}
