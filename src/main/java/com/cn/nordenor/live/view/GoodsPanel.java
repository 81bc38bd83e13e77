package com.cn.nordenor.live.view;

/*SHELL*/
public class GoodsPanel {
}
