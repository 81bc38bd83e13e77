/*
 * Wraps an int code with a list of DataBean entries, each holding one searchname string. code is 0
 * and data is null until they are set.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class RsModel implements Serializable {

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
         * This is the only field of each entry, so the list amounts to a sequence of names.
         */
        private String searchname;

        public String getSearchname() {
            return searchname;
        }

        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }
    }
}
