/*
 * Serializable holder of one list of ListBean entries, each pairing an int colId with a colTitle
 * string; the list is null until setList stores the given list by reference.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Reads 0 when never set.
         */
        private int colId;
        private String colTitle;

        public int getColId() {
            return colId;
        }

        public void setColId(int colId) {
            this.colId = colId;
        }

        public String getColTitle() {
            return colTitle;
        }

        public void setColTitle(String colTitle) {
            this.colTitle = colTitle;
        }
    }
}
