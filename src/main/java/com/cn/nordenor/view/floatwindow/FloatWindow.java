package com.cn.nordenor.view.floatwindow;

/*SHELL*/
public class FloatWindow {
}
