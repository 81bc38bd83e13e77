package com.cn.nordenor.view;

/*SHELL*/
public class RadiusCircleBackgroundSpan extends android.text.style.ReplacementSpan {
}
