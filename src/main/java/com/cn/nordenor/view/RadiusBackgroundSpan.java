package com.cn.nordenor.view;

/*SHELL*/
public class RadiusBackgroundSpan extends android.text.style.ReplacementSpan {
}
