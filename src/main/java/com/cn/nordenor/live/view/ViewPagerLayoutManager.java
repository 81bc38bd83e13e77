package com.cn.nordenor.live.view;

/*SHELL*/
public class ViewPagerLayoutManager extends android.support.v7.widget.LinearLayoutManager {
}
