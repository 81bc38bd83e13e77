package com.cn.nordenor.view.decoration;

/*SHELL*/
public class MyDefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
}
