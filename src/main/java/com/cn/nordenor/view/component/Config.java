package com.cn.nordenor.view.component;

/*SHELL*/
public class Config {
}
