/*
 * Holds a list of spec groups under an int code. Each group (DataBean) has a spec_id, spec_name,
 * show/type flags and a list of SpecValuesBean values. Each value carries its own spec_id, ids,
 * display text, image, order, count and a type flag. Nothing links a value's spec_id to its
 * group's spec_id, and nothing sorts by spec_order, so callers must keep both consistent. Setters
 * store values unchanged.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class SpceModel implements Serializable {

    /**
     * Defaults to 0 and is not checked against data.
     */
    private int code;
    /**
     * A list of DataBean held directly, with no wrapper object in between. Null until setData.
     */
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
         * show and type are independent booleans, both false by default. Setting one does not
         * change the other.
         */
        private boolean show;
        /**
         * The group's spec_id is separate from each value's spec_id. Changing it here does not
         * update the values in spec_values.
         */
        private int spec_id;
        private String spec_name;
        /**
         * getSpec_values returns the stored list, so changes through it alter the group.
         */
        private List<DataBean.SpecValuesBean> spec_values;
        private boolean type;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public List<DataBean.SpecValuesBean> getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(List<DataBean.SpecValuesBean> spec_values) {
            this.spec_values = spec_values;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public static class SpecValuesBean implements Serializable {

            private String alias;
            /**
             * count is not set by either constructor and stays 0 until setCount is called.
             */
            private int count;
            private int spec_id;
            private String spec_image;
            /**
             * spec_order is only stored. Nothing here orders the list by it.
             */
            private int spec_order;
            /**
             * spec_private_value_id is a String, while spec_value_id is an int. The two are kept
             * separately.
             */
            private String spec_private_value_id;
            private String spec_props;
            private String spec_value;
            private int spec_value_id;
            /**
             * Read through isType() and defaults to false.
             */
            private boolean type;

            /**
             * All ints 0, all Strings null, type false.
             */
            public SpecValuesBean() {
            }

            /**
             * The first two int parameters are spec_value_id then spec_id. For example, new
             * SpecValuesBean(5, 2, ...) gives spec_value_id 5 and spec_id 2, so swapping them
             * compiles without error. count, spec_private_value_id and spec_props are left at 0,
             * null and null.
             */
            public SpecValuesBean(int spec_value_id, int spec_id, String spec_value, String alias, String spec_image, int spec_order, boolean type) {
                this.spec_value_id = spec_value_id;
                this.spec_id = spec_id;
                this.spec_value = spec_value;
                this.alias = alias;
                this.spec_image = spec_image;
                this.spec_order = spec_order;
                this.type = type;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getSpec_id() {
                return spec_id;
            }

            public void setSpec_id(int spec_id) {
                this.spec_id = spec_id;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public void setSpec_image(String spec_image) {
                this.spec_image = spec_image;
            }

            public int getSpec_order() {
                return spec_order;
            }

            public void setSpec_order(int spec_order) {
                this.spec_order = spec_order;
            }

            public String getSpec_private_value_id() {
                return spec_private_value_id;
            }

            public void setSpec_private_value_id(String spec_private_value_id) {
                this.spec_private_value_id = spec_private_value_id;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }

            public int getSpec_value_id() {
                return spec_value_id;
            }

            public void setSpec_value_id(int spec_value_id) {
                this.spec_value_id = spec_value_id;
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
