package com.cn.nordenor.video.ait;

/*SHELL*/
public class AitRange {
}
