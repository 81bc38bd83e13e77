package com.cn.nordenor.view.floatwindow;

/*SHELL*/
public interface IFloatWindow {
}
