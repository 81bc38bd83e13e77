/*
 * Declares only nested types: the outer class and DataBean have no fields. The data sits in
 * ListBeanX, a column with an id, a title and a list of ListBean children, each child again
 * holding an id and a title. Building an instance means creating the nested classes directly,
 * since nothing in the outer types holds or returns them.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDataModel implements Serializable {

    public static class DataBean implements Serializable {

        public static class ListBeanX implements Serializable {

            private int colId;
            private String colTitle;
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

            public static class ListBean implements Serializable {

                /**
                 * Here colId is a String, while ListBeanX keeps colId as an int, so matching a
                 * child to its parent by id needs a conversion, such as Integer.parseInt on the
                 * child's value.
                 */
                private String colId;
                private String colTitle;

                public String getColId() {
                    return colId;
                }

                public void setColId(String colId) {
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
