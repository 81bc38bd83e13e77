/*
 * Holds a double percent, a picture string and a title. It separately declares TaskBean, a static
 * nested record with an int imgRes, progress text, an int status and three title strings. The
 * outer class has no TaskBean field, so a TaskBean is built and serialized on its own rather than
 * through this bean.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class ChaDianLifeBean implements Serializable {

    /**
     * A raw double with no range check; this class fixes no scale for it, so values such as 150.0
     * or -1.0 are stored as given.
     */
    private double percent;
    private String picurl;
    private String title;

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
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

    public static class TaskBean implements Serializable {

        private int imgRes;
        /**
         * progress is text while status is an int, and nothing here derives one from the other.
         */
        private String progress;
        private String ssubTitle;
        private int status;
        private String subTitle;
        private String title;

        public int getImgRes() {
            return imgRes;
        }

        public void setImgRes(int imgRes) {
            this.imgRes = imgRes;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getSsubTitle() {
            return ssubTitle;
        }

        public void setSsubTitle(String ssubTitle) {
            this.ssubTitle = ssubTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
