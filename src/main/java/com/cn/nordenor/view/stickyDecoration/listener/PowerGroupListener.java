package com.cn.nordenor.view.stickyDecoration.listener;

/*SHELL*/
public interface PowerGroupListener {
}
