/*
 * Acts as an InputFilter that checks the text an edit would produce rather than only the inserted
 * characters. Returning null accepts the edit and returning "" rejects it.
 */
package com.cn.nordenor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：最多两位小数，不能以小数点开头，结果不得超过上限。
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private final double maxValue;

    public DecimalInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * An unparseable limit becomes Double.MAX_VALUE, which in practice removes the upper bound.
     */
    public DecimalInputFilter(String maxValue) {
        double max;
        try {
            max = Double.parseDouble(maxValue);
        } catch (Exception e) {
            max = Double.MAX_VALUE;
        }
        this.maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text is built from the field before the edit, the inserted range, and the
        // field after it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty()) {
            // An empty result, such as deleting everything, is always allowed.
            return null;
        }
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0) {
            if (result.indexOf('.', dot + 1) >= 0) {
                return "";
            }
            if (result.length() - dot - 1 > DECIMAL_DIGITS) {
                return "";
            }
        }
        // A leading zero must be followed by a dot, so "05" is rejected and "0.5" is allowed.
        if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            return "";
        }
        try {
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            // Text that Double cannot parse is rejected, such as a lone "-" or letters.
            return "";
        }
        return null;
    }
}
