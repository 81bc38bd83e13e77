package com.cn.nordenor.view;

/*SHELL*/
public class SampleCoverVideo {
}
