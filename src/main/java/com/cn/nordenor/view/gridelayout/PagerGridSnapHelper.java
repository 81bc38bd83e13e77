package com.cn.nordenor.view.gridelayout;

/*SHELL*/
public class PagerGridSnapHelper extends android.support.v7.widget.SnapHelper {
}
