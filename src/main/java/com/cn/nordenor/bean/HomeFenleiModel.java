package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFenleiModel implements Serializable {

    private int code;
    private HomeFenleiModel.DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public HomeFenleiModel.DataBean getData() {
        return data;
    }

    public void setData(HomeFenleiModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<HomeFenleiModel.DataBean.ListBean> list;

        public List<HomeFenleiModel.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<HomeFenleiModel.DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int colId;
            private String colTitle;
            private List<HomeFenleiModel.DataBean.ListBeanX.ListBean> list;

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

            public List<HomeFenleiModel.DataBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<HomeFenleiModel.DataBean.ListBeanX.ListBean> list) {
                this.list = list;
            }
        }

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
