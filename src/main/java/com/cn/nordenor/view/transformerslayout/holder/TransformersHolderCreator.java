package com.cn.nordenor.view.transformerslayout.holder;

/*SHELL*/
public interface TransformersHolderCreator {
}
