package com.cn.nordenor.view.itemMask;

/*SHELL*/
public class ItemLongClickMaskHelper {
}
