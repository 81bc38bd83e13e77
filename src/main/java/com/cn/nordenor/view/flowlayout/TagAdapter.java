package com.cn.nordenor.view.flowlayout;

/*SHELL*/
public class TagAdapter {
}
