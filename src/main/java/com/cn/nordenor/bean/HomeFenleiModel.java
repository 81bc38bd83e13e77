/*
 * Models a two-level category list: a code, a DataBean with a list of top ListBean entries, and
 * under each entry a list of child entries that hold only an id and a title. The children carry no
 * list of their own, so the tree stops at two levels.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFenleiModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int colId;
            private String colTitle;
            /**
             * Typed as the child class nested in ListBeanX, not as this ListBean. The two classes
             * share a simple name but are distinct types, so a top entry cannot be put in this
             * list.
             */
            private List<DataBean.ListBeanX.ListBean> list;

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

            public List<DataBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<DataBean.ListBeanX.ListBean> list) {
                this.list = list;
            }
        }

        /**
         * Declares no members besides its nested ListBean, so it serves only as the enclosing
         * scope that gives the child type its name DataBean.ListBeanX.ListBean.
         */
        public static class ListBeanX implements Serializable {

            public static class ListBean implements Serializable {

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
    }
}
