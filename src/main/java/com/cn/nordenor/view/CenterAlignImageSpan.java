package com.cn.nordenor.view;

/*SHELL*/
public class CenterAlignImageSpan extends android.text.style.ImageSpan {
}
