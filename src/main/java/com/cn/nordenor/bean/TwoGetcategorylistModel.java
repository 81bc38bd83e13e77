/*
 * Models a category-tree response: a status code and an error message around a DataBean whose list
 * holds top-level categories (ListBeanX). Each category carries its own sub-entries, ad banners
 * and brands. The sub-entries (ListBean) repeat the title, id and picture fields but leave their
 * own ad_list and list untyped, so the typed tree stops two levels down. Every class implements
 * Serializable and only stores and returns values, with no parsing, defaulting or validation.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in this class or its nested ones, so Java serialization derives
 * one from the class structure. Adding, removing or retyping a field makes instances serialized
 * earlier fail to read back.
 */
public class TwoGetcategorylistModel implements Serializable {

    /**
     * Left at 0 when the source has no code, so a caller cannot tell a missing code from a real 0.
     */
    private int code;
    /**
     * Null until set, so getData().getList() throws a NullPointerException when no data arrived.
     */
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Stored as received; nothing here checks it against how many levels the list actually
         * nests.
         */
        private int deep;
        private List<ListBeanX> list;

        public int getDeep() {
            return deep;
        }

        public void setDeep(int deep) {
            this.deep = deep;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Field names start with capitals (ColTitle, ColId). JavaBeans introspection still names
         * the properties colTitle and colId from the getters, while anything that matches on field
         * names sees the capitalised form.
         */
        public static class ListBeanX implements Serializable {

            private String ColTitle;
            private int ColId;
            private String PictureSmall;
            /**
             * Three lists with different element types. Each stays null when absent, so callers
             * must null-check before iterating.
             */
            private List<AdListBean> ad_list;
            private List<ListBean> list;
            private List<BrandListBean> BrandList;

            public List<BrandListBean> getBrandList() {
                return BrandList;
            }

            public void setBrandList(List<BrandListBean> BrandList) {
                this.BrandList = BrandList;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public int getColId() {
                return ColId;
            }

            public void setColId(int ColId) {
                this.ColId = ColId;
            }

            public String getPictureSmall() {
                return PictureSmall;
            }

            public void setPictureSmall(String PictureSmall) {
                this.PictureSmall = PictureSmall;
            }

            public List<AdListBean> getAd_list() {
                return ad_list;
            }

            public void setAd_list(List<AdListBean> ad_list) {
                this.ad_list = ad_list;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Shares its simple name with ThematicVideoGoodsBean.ListBean but is an unrelated
             * nested type that mirrors the first three fields of ListBeanX.
             */
            public static class ListBean implements Serializable {

                private String ColTitle;
                private int ColId;
                private String PictureSmall;
                /**
                 * ad_list and list are Object here rather than typed lists, so deeper levels come
                 * back untyped. For Java serialization to succeed, whatever is stored in them must
                 * itself be Serializable; otherwise writing the model throws
                 * NotSerializableException.
                 */
                private Object ad_list;
                private Object list;

                public String getColTitle() {
                    return ColTitle;
                }

                public void setColTitle(String ColTitle) {
                    this.ColTitle = ColTitle;
                }

                public int getColId() {
                    return ColId;
                }

                public void setColId(int ColId) {
                    this.ColId = ColId;
                }

                public String getPictureSmall() {
                    return PictureSmall;
                }

                public void setPictureSmall(String PictureSmall) {
                    this.PictureSmall = PictureSmall;
                }

                public Object getAd_list() {
                    return ad_list;
                }

                public void setAd_list(Object ad_list) {
                    this.ad_list = ad_list;
                }

                public Object getList() {
                    return list;
                }

                public void setList(Object list) {
                    this.list = list;
                }
            }

            public static class AdListBean implements Serializable {

                private int id;
                private int columnid;
                private String adname;
                /**
                 * hits is an untyped Object while the other counters are ints, so it holds
                 * whatever value was set and needs a type check before arithmetic.
                 */
                private Object hits;
                private String adurl;
                private String adimg;
                /**
                 * addtime is a plain String; no date parsing or format check happens here.
                 */
                private String addtime;
                /**
                 * Stored as given; no code here sorts any list by it.
                 */
                private int orders;
                /**
                 * m_adurl and m_adimg are stored beside adurl and adimg with separate accessors;
                 * no code here chooses between the two pairs.
                 */
                private String m_adurl;
                private String m_adimg;

                public String getM_adurl() {
                    return m_adurl;
                }

                public void setM_adurl(String m_adurl) {
                    this.m_adurl = m_adurl;
                }

                public String getM_adimg() {
                    return m_adimg;
                }

                public void setM_adimg(String m_adimg) {
                    this.m_adimg = m_adimg;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getColumnid() {
                    return columnid;
                }

                public void setColumnid(int columnid) {
                    this.columnid = columnid;
                }

                public String getAdname() {
                    return adname;
                }

                public void setAdname(String adname) {
                    this.adname = adname;
                }

                public Object getHits() {
                    return hits;
                }

                public void setHits(Object hits) {
                    this.hits = hits;
                }

                public String getAdurl() {
                    return adurl;
                }

                public void setAdurl(String adurl) {
                    this.adurl = adurl;
                }

                public String getAdimg() {
                    return adimg;
                }

                public void setAdimg(String adimg) {
                    this.adimg = adimg;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public int getOrders() {
                    return orders;
                }

                public void setOrders(int orders) {
                    this.orders = orders;
                }
            }

            public static class BrandListBean implements Serializable {

                /**
                 * Url is an Object, so the same Serializable rule as for the untyped fields of
                 * ListBean applies to it.
                 */
                private Object Url;
                /**
                 * Type is an int with no range check; getType and setType pass it through
                 * unchanged.
                 */
                private int Type;
                private String BrandName;
                private int Orders;
                private String LogoPic;
                private int ColumnId;
                private int BrandId;

                public int getColumnId() {
                    return ColumnId;
                }

                public void setColumnId(int ColumnId) {
                    this.ColumnId = ColumnId;
                }

                public int getBrandId() {
                    return BrandId;
                }

                public void setBrandId(int BrandId) {
                    this.BrandId = BrandId;
                }

                public Object getUrl() {
                    return Url;
                }

                public void setUrl(Object Url) {
                    this.Url = Url;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String BrandName) {
                    this.BrandName = BrandName;
                }

                public int getOrders() {
                    return Orders;
                }

                public void setOrders(int Orders) {
                    this.Orders = Orders;
                }

                public String getLogoPic() {
                    return LogoPic;
                }

                public void setLogoPic(String LogoPic) {
                    this.LogoPic = LogoPic;
                }

            }
        }
    }
}
