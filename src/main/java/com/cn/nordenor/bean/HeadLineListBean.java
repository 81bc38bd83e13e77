/*
 * Models entries grouped under an addtime string: a top-level data string plus a list of ListBeanX
 * groups, each holding its ListBean entries with a title, picture URL and link. Only the innermost
 * ListBean implements MultiItemEntity, so a multi-item adapter can display the entries but not the
 * groups. The MultiItemEntity import at the top serves that nested class.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class HeadLineListBean implements Serializable {

    private String data;
    private List<ListBeanX> list;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {

        /**
         * Kept as text; nothing here parses or orders it.
         */
        private String addtime;
        private List<ListBeanX.ListBean> list;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public List<ListBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<ListBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable, MultiItemEntity {

            /**
             * View type read by the multi-item adapter. It stays 0 until setItemType assigns one,
             * so entries never set share the layout registered for 0.
             */
            private int itemType;
            private String picurl;
            private String title;
            private String url;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
