/*
 * Holds an id, a title and a list of entries for a multi-row list; each entry implements
 * MultiItemEntity so the adapter library can pick a row layout from getItemType, using the outer
 * class's TYPE_ITEM_TOP or TYPE_ITEM.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HeadLineApplyBean {
    public static final int TYPE_ITEM_TOP = 1;
    public static final int TYPE_ITEM = 2;

    private int newsadid;
    private String title;
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public int getNewsadid() {
        return newsadid;
    }

    public void setNewsadid(int newsadid) {
        this.newsadid = newsadid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements MultiItemEntity {
        private int weizhi;
        private int bm_count;
        private double price;
        /**
         * Starts as TYPE_ITEM_TOP (1), so every entry reports the top layout until
         * setItemType(TYPE_ITEM) is called on it; the nested static class reads the outer constant
         * directly.
         */
        private int itemType = TYPE_ITEM_TOP;

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getBm_count() {
            return bm_count;
        }

        public void setBm_count(int bm_count) {
            this.bm_count = bm_count;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
