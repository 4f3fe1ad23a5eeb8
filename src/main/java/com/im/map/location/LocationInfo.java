/*
 * Carries a chosen place between screens as a Parcelable and compares places by position alone.
 * Title, address, screenshot path and the choose flag travel with it but take no part in equals or
 * hashCode, so two differently named places at the same coordinates are equal. A fresh instance
 * has coordinates 0,0 and so reports isEmpty.
 */
package com.im.map.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个地点：名称、地址、经纬度，以及发送位置时附带的地图截图路径。
 */
public class LocationInfo implements Parcelable {
    private String title;
    private String address;
    private double latitude;
    private double longitude;
    private String imgPath;
    private boolean choose;

    public LocationInfo() {
    }

    public LocationInfo(String title, String address, double latitude, double longitude) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both in step.
     */
    protected LocationInfo(Parcel in) {
        title = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        imgPath = in.readString();
        // The boolean travels as a byte, with 1 for true.
        choose = in.readByte() != 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    /**
     * 还没有设置过经纬度
     */
    public boolean isEmpty() {
        // A place at exactly 0,0 also counts as empty.
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * 两个地点经纬度相同（相差不到 1e-6 度）就算同一处
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationInfo)) {
            return false;
        }
        LocationInfo other = (LocationInfo) o;
        // The tolerance applies to each axis: 31.2304 and 31.2304005 match, but 31.2304 and
        // 31.2305 do not.
        return Math.abs(latitude - other.latitude) < 1e-6 && Math.abs(longitude - other.longitude) < 1e-6;
    }

    @Override
    public int hashCode() {
        // Rounds each coordinate to five decimals before combining them: lat 31.2304 and lng
        // 121.4737 give 3123040 * 31 + 12147370 = 108961610.
        return (int) (Math.round(latitude * 1e5) * 31 + Math.round(longitude * 1e5));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(imgPath);
        dest.writeByte((byte) (choose ? 1 : 0));
    }
}
