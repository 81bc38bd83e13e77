package com.cn.nordenor.activity;

/**
 * The products of a flash-sale project that has already started. It is the project list screen
 * (tabs for products that can be enrolled and products already enrolled, editing through the SKU
 * popup); callers pass only the project "id", so no activityId or discount applies.
 */
public class ActivityProjectListIngActivity extends ActivityProjectListActivity {

    @Override
    protected String getTitle2() {
        return "限时抢购（进行中）";
    }
}
