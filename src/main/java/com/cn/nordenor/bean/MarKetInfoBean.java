/*
 * Describes one app-market entry by name, package name and icon, and can be passed through a
 * Parcel. Only the two strings are written to the parcel, so an object rebuilt by CREATOR has a
 * null appIcon.
 */
package com.cn.nordenor.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MarKetInfoBean implements Parcelable {

    private String marketName;
    private String marketPackageName;
    private Drawable appIcon;

    public MarKetInfoBean() {
    }

    public MarKetInfoBean(String marketName, String marketPackageName, Drawable appIcon) {
        this.marketName = marketName;
        this.marketPackageName = marketPackageName;
        this.appIcon = appIcon;
    }

    /**
     * Reads the values in the same order writeToParcel writes them, name then package name.
     * Changing either order on its own would swap the two values.
     */
    protected MarKetInfoBean(Parcel in) {
        marketName = in.readString();
        marketPackageName = in.readString();
    }

    public static final Creator<MarKetInfoBean> CREATOR = new Creator<MarKetInfoBean>() {
        @Override
        public MarKetInfoBean createFromParcel(Parcel in) {
            return new MarKetInfoBean(in);
        }

        @Override
        public MarKetInfoBean[] newArray(int size) {
            return new MarKetInfoBean[size];
        }
    };

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketPackageName() {
        return marketPackageName;
    }

    public void setMarketPackageName(String marketPackageName) {
        this.marketPackageName = marketPackageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The icon is left out: a Drawable is not Parcelable, so it cannot be written with these
        // Parcel calls.
        dest.writeString(marketName);
        dest.writeString(marketPackageName);
    }
}
