package com.cn.nordenor.view.BadgeView;

/*SHELL*/
public interface Badge {
}
