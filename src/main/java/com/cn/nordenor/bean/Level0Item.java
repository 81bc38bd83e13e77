/*
 * Defines the parent row of a two-level expandable list. Its Level1Item children are held by the
 * library superclass AbstractExpandableItem, and the row itself carries a title, an id and a Size
 * value that is set only through the constructor or setSize, not taken from the child list.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {


    public Level0Item(String colTitle, String colId, int size) {
        ColTitle = colTitle;
        ColId = colId;
        Size = size;
    }

    private int Size;
    private String ColTitle;
    private String ColId;
    public int getSize() {
        return Size;
    }
    public void setSize(int size) {
        Size = size;
    }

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

    /**
     * Type 0 marks a parent row, against 1 for Level1Item, so a multi-type adapter can choose the
     * layout for each row.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
