/*
 * Holds one nearby point on the Baidu map so it can be passed between Android components as a
 * Parcelable. Fourteen string fields and a LatLng are written in a fixed order and read back in
 * the same order by the Parcel constructor, which CREATOR calls. Every field is public; xzmc,
 * hylx, distance, sfrw, rwnr, wrlx and location have only setters, so readers use the fields
 * directly.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Parcelable record for a nearby pollution source or task point on the Baidu map; the twin of
 * ANearbyModel. Its coordinates are in location.
 */
public class NearbyModel implements Parcelable {
    /**
     * The getters and setters below add no logic, so direct field access behaves the same.
     */
    public String xh;
    public String wrymc;
    public String wrydz;
    public String sfmc;//省份名称
    public String dsmc;//地市名称
    public String qxmc;//区县名称
    public String xzmc;//乡镇名称
    public String shxydm;
    public String hylx;
    /**
     * The distance is kept as text, as received, not as a number.
     */
    public String distance;
    public String sfdjc;//是否登记册对象
    public String sfrw;//是否任务
    public String rwnr;//任务内容
    public String wrlx;//污染类型
    /**
     * The position used for the map point. It may be null, and parcelling keeps it null.
     */
    public LatLng location;//地理位置

    /**
     * Leaves every field null until it is set.
     */
    public NearbyModel() {
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public void setWrymc(String wrymc) {
        this.wrymc = wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public void setWrydz(String wrydz) {
        this.wrydz = wrydz;
    }

    public String getSfmc() {
        return sfmc;
    }

    public void setSfmc(String sfmc) {
        this.sfmc = sfmc;
    }

    public String getDsmc() {
        return dsmc;
    }

    public void setDsmc(String dsmc) {
        this.dsmc = dsmc;
    }

    public String getQxmc() {
        return qxmc;
    }

    public void setQxmc(String qxmc) {
        this.qxmc = qxmc;
    }

    public void setXzmc(String xzmc) {
        this.xzmc = xzmc;
    }

    public String getShxydm() {
        return shxydm;
    }

    public void setShxydm(String shxydm) {
        this.shxydm = shxydm;
    }

    public void setHylx(String hylx) {
        this.hylx = hylx;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSfdjc() {
        return sfdjc;
    }

    public void setSfdjc(String sfdjc) {
        this.sfdjc = sfdjc;
    }

    public void setSfrw(String sfrw) {
        this.sfrw = sfrw;
    }

    public void setRwnr(String rwnr) {
        this.rwnr = rwnr;
    }

    public void setWrlx(String wrlx) {
        this.wrlx = wrlx;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xh);
        dest.writeString(wrymc);
        dest.writeString(wrydz);
        dest.writeString(sfmc);
        dest.writeString(dsmc);
        dest.writeString(qxmc);
        dest.writeString(xzmc);
        dest.writeString(shxydm);
        dest.writeString(hylx);
        dest.writeString(distance);
        dest.writeString(sfdjc);
        dest.writeString(sfrw);
        dest.writeString(rwnr);
        dest.writeString(wrlx);
        // writeParcelable records the class name before LatLng's data, and writes a null marker
        // when location is null. A missing location therefore comes back as null.
        dest.writeParcelable(location, flags);
    }

    /**
     * Public so that CREATOR and any other caller can rebuild a model from a Parcel positioned at
     * its start.
     */
    public NearbyModel(Parcel in) {
        xh = in.readString();
        wrymc = in.readString();
        wrydz = in.readString();
        sfmc = in.readString();
        dsmc = in.readString();
        qxmc = in.readString();
        xzmc = in.readString();
        shxydm = in.readString();
        hylx = in.readString();
        distance = in.readString();
        sfdjc = in.readString();
        sfrw = in.readString();
        rwnr = in.readString();
        wrlx = in.readString();
        // Passing LatLng's class loader lets readParcelable find the map SDK class when it
        // unparcels.
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds instances through this public static CREATOR field; newArray backs typed
     * arrays of models.
     */
    public static final Creator<NearbyModel> CREATOR = new Creator<NearbyModel>() {
        @Override
        public NearbyModel createFromParcel(Parcel in) {
            return new NearbyModel(in);
        }

        @Override
        public NearbyModel[] newArray(int size) {
            return new NearbyModel[size];
        }
    };
}
