/*
 * Carries an int code, an errmsg string and a DataBean holding one ID string. code is 0 and data
 * is null until they are set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class RefundDataModel implements Serializable {

    private int code;
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean implements Serializable {

        private String ID;

        /**
         * JavaBeans keeps "ID" as the property name here, because a name whose first two letters
         * are capitals is not lowercased.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
