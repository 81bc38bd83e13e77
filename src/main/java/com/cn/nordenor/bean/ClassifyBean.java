/*
 * Holds a nested category structure: a deep int and a list of ListBeanXX entries. Each entry has
 * ad entries, brand entries, a select flag and a list of ListBeanX sub-entries, which in turn hold
 * ListBean leaves. ListBeanX also implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-item adapter can read getItemType to pick a
 * layout for each entry. All levels are Serializable; int fields default to 0 and lists to null.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {

    /**
     * Stored as given; nothing here checks it against how deep the lists actually nest.
     */
    private int deep;
    private List<ListBeanXX> list;

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public List<ListBeanXX> getList() {
        return list;
    }

    public void setList(List<ListBeanXX> list) {
        this.list = list;
    }

    /**
     * Top-level entry; its colId, colTitle and pictureSmall trio also appears on ListBeanX and
     * ListBean, so the same three fields occur at all three levels.
     */
    public static class ListBeanXX implements Serializable {

        private List<ListBeanXX.AdListBean> ad_list;
        private List<ListBeanXX.BrandListBean> brandList;
        private int colId;
        private String colTitle;
        private List<ListBeanXX.ListBeanX> list;
        private String pictureSmall;
        /**
         * Defaults to false and changes only through setSelect; nothing here clears other entries
         * when one is selected, so any single-selection rule has to be kept by the code that calls
         * setSelect.
         */
        private boolean select;

        public List<ListBeanXX.AdListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<ListBeanXX.AdListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public List<ListBeanXX.BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<ListBeanXX.BrandListBean> brandList) {
            this.brandList = brandList;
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

        public List<ListBeanXX.ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX.ListBeanX> list) {
            this.list = list;
        }

        public String getPictureSmall() {
            return pictureSmall;
        }

        public void setPictureSmall(String pictureSmall) {
            this.pictureSmall = pictureSmall;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Pairs adurl with m_adimg as plain strings, with no URL validation.
         */
        public static class AdListBean implements Serializable {

            private String adurl;
            private String m_adimg;

            public String getAdurl() {
                return adurl;
            }

            public void setAdurl(String adurl) {
                this.adurl = adurl;
            }

            public String getM_adimg() {
                return m_adimg;
            }

            public void setM_adimg(String m_adimg) {
                this.m_adimg = m_adimg;
            }
        }

        /**
         * brandId defaults to 0 when absent; brandName and logoPic default to null.
         */
        public static class BrandListBean implements Serializable {

            private int brandId;
            private String brandName;
            private String logoPic;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getLogoPic() {
                return logoPic;
            }

            public void setLogoPic(String logoPic) {
                this.logoPic = logoPic;
            }
        }

        /**
         * Implementing MultiItemEntity lets adapters from the BaseRecyclerViewAdapterHelper
         * library ask each entry for its view type.
         */
        public static class ListBeanX implements Serializable, MultiItemEntity {

            private int colId;
            private String colTitle;
            /**
             * Nothing in this class fills this in: it stays 0 until setItemType runs, so every
             * entry left unset reports the same view type.
             */
            private int itemType;
            private List<ListBeanXX.ListBeanX.ListBean> list;
            /**
             * An int held beside the String pictureSmall; neither value is derived from the other.
             */
            private int picRes;
            private String pictureSmall;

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

            /**
             * Returns the stored value unchanged, without deriving it from colId or any other
             * field.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public List<ListBeanXX.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<ListBeanXX.ListBeanX.ListBean> list) {
                this.list = list;
            }

            public int getPicRes() {
                return picRes;
            }

            public void setPicRes(int picRes) {
                this.picRes = picRes;
            }

            public String getPictureSmall() {
                return pictureSmall;
            }

            public void setPictureSmall(String pictureSmall) {
                this.pictureSmall = pictureSmall;
            }

            /**
             * Leaf level holding only colId, colTitle and pictureSmall, with no child list or item
             * type of its own.
             */
            public static class ListBean implements Serializable {

                private int colId;
                private String colTitle;
                private String pictureSmall;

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

                public String getPictureSmall() {
                    return pictureSmall;
                }

                public void setPictureSmall(String pictureSmall) {
                    this.pictureSmall = pictureSmall;
                }
            }
        }
    }
}
