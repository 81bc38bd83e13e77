package com.cn.nordenor.view.loadding;

/*SHELL*/
public class Gloading {
}
