package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

    private List<CityModel.DataBean> data;

    public List<CityModel.DataBean> getData() {
        return data;
    }

    public void setData(List<CityModel.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private List<CityModel.DataBean.ListBeanX> list;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<CityModel.DataBean.ListBeanX> getList() {
            return list;
        }

        public void setList(List<CityModel.DataBean.ListBeanX> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ListBeanX implements Serializable {

            private int id;
            private List<CityModel.DataBean.ListBeanX.ListBean> list;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<CityModel.DataBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<CityModel.DataBean.ListBeanX.ListBean> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class ListBean implements Serializable {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
