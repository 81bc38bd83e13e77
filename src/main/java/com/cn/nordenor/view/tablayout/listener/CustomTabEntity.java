package com.cn.nordenor.view.tablayout.listener;

/*SHELL*/
public interface CustomTabEntity {
}
