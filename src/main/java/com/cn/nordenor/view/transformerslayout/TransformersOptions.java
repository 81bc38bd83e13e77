package com.cn.nordenor.view.transformerslayout;

/*SHELL*/
public class TransformersOptions {
}
