/*
 * Tree of named areas. The root has a name and a list of ListBean nodes, and each ListBean has a
 * name, a bandcode and its own list of ListBean children. The type sets no limit on depth, so code
 * that reads the tree has to walk it recursively.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {

    /**
     * Null until set; an unset root has no children to walk.
     */
    private List<ListBean> list;
    private String name;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ListBean implements Serializable {

        private String bandcode;
        /**
         * Refers back to its own type; recursion over the tree should stop where this list is null
         * or empty.
         */
        private List<ListBean> list;
        private String name;

        public String getBandcode() {
            return bandcode;
        }

        public void setBandcode(String bandcode) {
            this.bandcode = bandcode;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
