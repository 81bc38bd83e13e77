package com.cn.nordenor.view;

/*SHELL*/
public class WrapContentLinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
}
