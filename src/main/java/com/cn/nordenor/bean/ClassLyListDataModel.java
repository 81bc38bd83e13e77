/*
 * Holds an int code and a list of DataBean groups. Each group has a name, an img_type int, a
 * boolean type flag and a list of ListBean items, and each item pairs an attr_value string with
 * its own type flag. Both flags are mutable through public setters and default to false.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ClassLyListDataModel implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Defaults to 0 when not set, and no allowed range is enforced.
         */
        private int img_type;
        private List<DataBean.ListBean> list;
        private String name;
        private boolean type;

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public static class ListBean implements Serializable {

            private String attr_value;
            /**
             * This flag is separate from the enclosing group's type flag; setting one never
             * changes the other.
             */
            private boolean type;

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }
        }
    }
}
