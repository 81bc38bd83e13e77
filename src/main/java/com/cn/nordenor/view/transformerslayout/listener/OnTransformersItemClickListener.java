package com.cn.nordenor.view.transformerslayout.listener;

/*SHELL*/
public interface OnTransformersItemClickListener {
}
