/*
 * Models a category tree. data holds a list of top columns (ListBeanXX), each with an id, a title,
 * an ad list and a list of ListBeanX groups. Each group lists ListBean entries, and each entry can
 * again hold a list of ListBeanX groups. That back-reference lets the tree nest to any depth, so
 * code walking it has to recurse on ListBean.getList until it meets null or an empty list. All
 * levels are Serializable, so the whole tree can be serialized together.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GetcategorylistModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean.ListBeanXX> list;

        public List<DataBean.ListBeanXX> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBeanXX> list) {
            this.list = list;
        }

        public static class ListBeanXX implements Serializable {

            private List<DataBean.ListBeanXX.AdListBean> ad_list;
            /**
             * colId is a String at this top level but an int in ListBeanX and ListBean, so
             * comparing ids across levels needs a conversion, for example "12" against 12.
             */
            private String colId;
            private String colTitle;
            private List<DataBean.ListBeanXX.ListBeanX> list;

            public List<DataBean.ListBeanXX.AdListBean> getAd_list() {
                return ad_list;
            }

            public void setAd_list(List<DataBean.ListBeanXX.AdListBean> ad_list) {
                this.ad_list = ad_list;
            }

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

            public List<DataBean.ListBeanXX.ListBeanX> getList() {
                return list;
            }

            public void setList(List<DataBean.ListBeanXX.ListBeanX> list) {
                this.list = list;
            }

            /**
             * Declares no fields, so each element of ad_list carries no data of its own.
             */
            public static class AdListBean implements Serializable {
            }

            /**
             * A group inside a top column; its ListBean children are the next level down.
             */
            public static class ListBeanX implements Serializable {

                private int colId;
                private String colTitle;
                private List<DataBean.ListBeanXX.ListBeanX.ListBean> list;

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

                public List<DataBean.ListBeanXX.ListBeanX.ListBean> getList() {
                    return list;
                }

                public void setList(List<DataBean.ListBeanXX.ListBeanX.ListBean> list) {
                    this.list = list;
                }

                public static class ListBean implements Serializable {

                    private int colId;
                    private String colTitle;
                    /**
                     * Refers back to the ListBeanX type, which makes the structure recursive; a
                     * null or empty list here ends that branch.
                     */
                    private List<DataBean.ListBeanXX.ListBeanX> list;
                    private String pictureSmall;
                    /**
                     * position is text, so if entries are compared by it as text, "10" sorts
                     * before "9".
                     */
                    private String position;

                    /**
                     * Leaves every field at its default: 0 for colId and null for the rest.
                     */
                    public ListBean() {
                    }

                    /**
                     * The parameter order (title, id, picture, list, position) differs from the
                     * field order. Because colTitle, pictureSmall and position are all Strings,
                     * swapping two of them still compiles, for example passing position where
                     * pictureSmall belongs.
                     */
                    public ListBean(String colTitle, int colId, String pictureSmall, List<DataBean.ListBeanXX.ListBeanX> list, String position) {
                        this.colTitle = colTitle;
                        this.colId = colId;
                        this.pictureSmall = pictureSmall;
                        this.list = list;
                        this.position = position;
                    }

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

                    public List<DataBean.ListBeanXX.ListBeanX> getList() {
                        return list;
                    }

                    public void setList(List<DataBean.ListBeanXX.ListBeanX> list) {
                        this.list = list;
                    }

                    public String getPictureSmall() {
                        return pictureSmall;
                    }

                    public void setPictureSmall(String pictureSmall) {
                        this.pictureSmall = pictureSmall;
                    }

                    public String getPosition() {
                        return position;
                    }

                    public void setPosition(String position) {
                        this.position = position;
                    }
                }
            }
        }
    }
}
