/*
 * Reply carrying a status code and a list of attribute definitions. Each DataBean has an int
 * attr_id plus String attr_name, attr_input_type, attr_type and attr_values, stored exactly as
 * set. Alongside them it stores mTime1, mTime2, myName, type1 and type2, which this class only
 * holds. Unset, the strings are null and the two booleans false.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddCommodityItemDataModel implements Serializable {

    private int code;
    /**
     * Null until set; callers check it before iterating.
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

    /**
     * Static and Serializable, so entries can be serialized together with the reply or on their
     * own.
     */
    public static class DataBean implements Serializable {

        private int attr_id;
        private String attr_input_type;
        private String attr_name;
        private String attr_type;
        /**
         * A single String; this class does not split it into separate values.
         */
        private String attr_values;
        private String mTime1;
        private String mTime2;
        private String myName;
        private boolean type1;
        private boolean type2;

        public int getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(int attr_id) {
            this.attr_id = attr_id;
        }

        public String getAttr_input_type() {
            return attr_input_type;
        }

        public void setAttr_input_type(String attr_input_type) {
            this.attr_input_type = attr_input_type;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        public String getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(String attr_values) {
            this.attr_values = attr_values;
        }

        /**
         * The lowercase m in getmTime1 makes JavaBeans introspection report the property as
         * mTime1, which matches the field name; getMTime1 would instead give MTime1.
         */
        public String getmTime1() {
            return mTime1;
        }

        public void setmTime1(String mTime1) {
            this.mTime1 = mTime1;
        }

        public String getmTime2() {
            return mTime2;
        }

        public void setmTime2(String mTime2) {
            this.mTime2 = mTime2;
        }

        public String getMyName() {
            return myName;
        }

        public void setMyName(String myName) {
            this.myName = myName;
        }

        /**
         * Boolean getters use the is prefix, so introspection sees a property named type1.
         */
        public boolean isType1() {
            return type1;
        }

        public void setType1(boolean type1) {
            this.type1 = type1;
        }

        public boolean isType2() {
            return type2;
        }

        public void setType2(boolean type2) {
            this.type2 = type2;
        }
    }
}
