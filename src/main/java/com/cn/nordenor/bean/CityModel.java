/*
 * Holds the same three-level tree of named nodes as CityBean, except that every level carries an
 * int id beside its name and child list, not only the leaves. Every type is Serializable, so any
 * List stored in it must also be serializable for the object graph to serialize.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

    /**
     * Null until setData is called; the list is stored by reference, not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Defaults to 0 when not set, so this class alone cannot tell a missing id from a real 0.
         */
        private int id;
        private List<DataBean.ListBeanX> list;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<DataBean.ListBeanX> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBeanX> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Middle level of the tree; its list stays null when never set, so code walking the tree
         * has to check it before iterating.
         */
        public static class ListBeanX implements Serializable {

            private int id;
            private List<DataBean.ListBeanX.ListBean> list;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<DataBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<DataBean.ListBeanX.ListBean> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class ListBean implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
