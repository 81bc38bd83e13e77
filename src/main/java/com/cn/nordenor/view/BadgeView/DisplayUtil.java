package com.cn.nordenor.view.BadgeView;

/*SHELL*/
public class DisplayUtil {
}
