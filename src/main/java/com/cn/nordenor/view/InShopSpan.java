package com.cn.nordenor.view;

/*SHELL*/
public class InShopSpan extends android.text.style.ReplacementSpan {
}
