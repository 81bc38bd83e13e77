/*
 * Defines a child row under Level0Item in the expandable list, holding only a title and an id.
 * getItemType returns 1, so the adapter can tell it apart from the type-0 parent.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item implements MultiItemEntity {
    public Level1Item(String colTitle, String colId) {
        ColTitle = colTitle;
        ColId = colId;
    }

    private String ColTitle;
    private String ColId;

    public String getColTitle() {
        return ColTitle;
    }

    public void setColTitle(String colTitle) {
        ColTitle = colTitle;
    }

    public String getColId() {
        return ColId;
    }

    public void setColId(String colId) {
        ColId = colId;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
